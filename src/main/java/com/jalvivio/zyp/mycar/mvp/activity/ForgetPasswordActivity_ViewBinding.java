/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under the source view, stores the typed view in the activity field,
 * and sends clicks on the submit button and the retry label to onViewClicked through debouncing
 * listeners. unbind reverses this and may run only once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBtnForgetpwd;

  private View viewTvRetry;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_forgetpwd, "field 'btn_forgetpwd' and method 'onViewClicked'");
    target.btn_forgetpwd = Utils.castView(view, R.id.btn_forgetpwd, "field 'btn_forgetpwd'", Button.class);
    viewBtnForgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_forgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetPhone, "field 'et_forgetPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'onViewClicked'");
    target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_forget_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_forget_verifyCode, "field 'et_forget_verifyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_forgetpwd = null;
    target.et_forgetPhone = null;
    target.tv_retry = null;
    target.et_forget_verifyCode = null;

    // Removing the listeners drops the views' references back to the activity.
    viewBtnForgetpwd.setOnClickListener(null);
    viewBtnForgetpwd = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
  }
}
