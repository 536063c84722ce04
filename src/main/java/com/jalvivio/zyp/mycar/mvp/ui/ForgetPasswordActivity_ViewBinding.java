/*
 * Binds ForgetPasswordActivity's four ButterKnife fields to the views found by their ids, and
 * clears them again on unbind.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With only the activity given, lookups search its window's decor view, the root of the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // identifies the field in that error.
    target.input_modication_phone = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'input_modication_phone'", EditText.class);
    target.input_modication_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'input_modication_password'", EditText.class);
    target.input_modication_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'input_modication_verification_code'", EditText.class);
    target.btn_modication_getVerification = Utils.findRequiredViewAsType(source, R.id.btn_getVerification, "field 'btn_modication_getVerification'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; the fields are nulled
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_modication_phone = null;
    target.input_modication_password = null;
    target.input_modication_verification_code = null;
    target.btn_modication_getVerification = null;
  }
}
