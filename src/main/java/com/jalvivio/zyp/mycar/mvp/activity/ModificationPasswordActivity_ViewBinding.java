/*
 * Sets ModificationPasswordActivity's button, phone field, retry text and code field from a source
 * view. Clicks on both the button and the retry text go to onViewClicked through debouncing
 * listeners. unbind clears the fields, detaches both listeners, and may run only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class ModificationPasswordActivity_ViewBinding implements Unbinder {
  private ModificationPasswordActivity target;

  private View btnForgetpwdView;

  private View tvRetryView;

  public ModificationPasswordActivity_ViewBinding(ModificationPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModificationPasswordActivity_ViewBinding(final ModificationPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field, after castView checks it is a
    // Button, and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_forgetpwd, "field 'btn_forgetpwd' and method 'onViewClicked'");
    target.btn_forgetpwd = Utils.castView(view, R.id.btn_forgetpwd, "field 'btn_forgetpwd'", Button.class);
    // Kept so unbind can detach this listener.
    btnForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_forgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetPhone, "field 'et_forgetPhone'", EditText.class);
    // Same lookup, cast and listener pattern as the submit button, checked against TextView.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'onViewClicked'");
    target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked as TextView to match the field type; an EditText also passes, since EditText extends
    // TextView.
    target.et_forget_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_forget_verifyCode, "field 'et_forget_verifyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ModificationPasswordActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_forgetpwd = null;
    target.et_forgetPhone = null;
    target.tv_retry = null;
    target.et_forget_verifyCode = null;

    // Detaching the listeners stops the views from calling into the released activity.
    btnForgetpwdView.setOnClickListener(null);
    btnForgetpwdView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
