/*
 * Fills the activity's two text view fields from the given source view, looking each one up by id
 * as a TextView; unbind() leaves the fields as they are.
 */
package com.zaldara.xixicount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutXixicountActivity_ViewBinding implements Unbinder {
  public AboutXixicountActivity_ViewBinding(AboutXixicountActivity target, View source) {
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvUpdatelog = Utils.findRequiredViewAsType(source, R.id.tv_update_log, "field 'tvUpdatelog'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
