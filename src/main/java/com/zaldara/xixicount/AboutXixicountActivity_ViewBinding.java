package com.zaldara.xixicount;

import android.view.View;
import android.widget.TextView;

import b.b.a_2;

import butterknife.Unbinder;

public class AboutXixicountActivity_ViewBinding implements Unbinder {
  /**
   * Finds both text views by id in source and assigns them to target. The string names the field
   * for lookup messages.
   */
  public AboutXixicountActivity_ViewBinding(AboutXixicountActivity target, View source) {
    target.tvUserAgreement = a_2.a(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvUpdatelog = a_2.a(source, R.id.tv_update_log, "field 'tvUpdatelog'", TextView.class);
  }
}
