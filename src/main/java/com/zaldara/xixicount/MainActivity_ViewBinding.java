/*
 * Fills MainActivity's eight bound view fields: the constructor finds each id inside the source
 * view and casts it to the field's type, and unbind has no work to do.
 */
package com.zaldara.xixicount;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws an error naming the quoted field when an id is absent or its
   * view has another type, so every one of these ids must be in the bound layout.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.btnGame = Utils.findRequiredViewAsType(source, R.id.btn_game, "field 'btnGame'", Button.class);
    target.btnLength = Utils.findRequiredViewAsType(source, R.id.btn_length, "field 'btnLength'", Button.class);
    target.btnRunner = Utils.findRequiredViewAsType(source, R.id.btn_runner, "field 'btnRunner'", Button.class);
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btn_color, "field 'btnColor'", Button.class);
    target.btnPicker = Utils.findRequiredViewAsType(source, R.id.btn_picker, "field 'btnPicker'", Button.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
