/*
 * Binds HistoryActivity's list field: the constructor finds R.id.lv_gameinfo in the source view as
 * a ListView, and unbind does nothing.
 */
package com.zaldara.xixicount;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    target.lvGameinfo = Utils.findRequiredViewAsType(source, R.id.lv_gameinfo, "field 'lvGameinfo'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
