/*
 * Finds each of XixiCount's ten bound views by id inside the source view and assigns it, cast to
 * the field's declared type, to that field; unbind has nothing to release.
 */
package com.zaldara.xixicount;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XixiCount_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an error naming the quoted field if its id is missing or of another type,
   * so the layout must hold all ten views, with lv_runner being a CornerListView.
   */
  public XixiCount_ViewBinding(XixiCount target, View source) {
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'timeView'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.btnCountAll = Utils.findRequiredViewAsType(source, R.id.btn_countall, "field 'btnCountAll'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnResult = Utils.findRequiredViewAsType(source, R.id.btn_result, "field 'btnResult'", Button.class);
    target.lvRunner = Utils.findRequiredViewAsType(source, R.id.lv_runner, "field 'lvRunner'", CornerListView.class);
    target.gvRunner = Utils.findRequiredViewAsType(source, R.id.gv_runner, "field 'gvRunner'", GridView.class);
    target.ivPullDown = Utils.findRequiredViewAsType(source, R.id.iv_pull_down, "field 'ivPullDown'", ImageView.class);
    target.ivPullUp = Utils.findRequiredViewAsType(source, R.id.iv_pull_up, "field 'ivPullUp'", ImageView.class);
    target.llPull = Utils.findRequiredViewAsType(source, R.id.ll_pull, "field 'llPull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
