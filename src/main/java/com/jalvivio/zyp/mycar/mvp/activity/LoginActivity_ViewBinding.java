/*
 * Butter Knife view binding for LoginActivity: the constructor assigns each of the sixteen
 * @BindView fields from the given root view, and unbind() sets them all back to null so the
 * activity no longer holds its views.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is missing or the
    // view has another type, so a layout change surfaces here rather than as a later null.
    target.ll_verifyCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_verifyCodeLogin, "field 'll_verifyCodeLogin'", LinearLayout.class);
    target.ll_passwordLogin = Utils.findRequiredViewAsType(source, R.id.ll_passwordLogin, "field 'll_passwordLogin'", LinearLayout.class);
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    target.btn_getVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getVerifyCode, "field 'btn_getVerifyCode'", Button.class);
    target.btn_passwordLogin = Utils.findRequiredViewAsType(source, R.id.btn_passwordLogin, "field 'btn_passwordLogin'", Button.class);
    target.tv_passwordLogin = Utils.findRequiredViewAsType(source, R.id.tv_passwordLogin, "field 'tv_passwordLogin'", TextView.class);
    target.tv_verifyCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_verifyCodeLogin, "field 'tv_verifyCodeLogin'", TextView.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.tv_forgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.et_loginPhone = Utils.findRequiredViewAsType(source, R.id.et_loginPhone, "field 'et_loginPhone'", EditText.class);
    target.et_pwdLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_pwdLoginPhone, "field 'et_pwdLoginPhone'", EditText.class);
    target.et_pwdLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_pwdLoginPwd, "field 'et_pwdLoginPwd'", EditText.class);
    target.tv_tipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tipPhone, "field 'tv_tipPhone'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_yisi = Utils.findRequiredViewAsType(source, R.id.tv_yisi, "field 'tv_yisi'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws; target is cleared first so the binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a new @BindView field needs a line in
    // both places.
    target.ll_verifyCodeLogin = null;
    target.ll_passwordLogin = null;
    target.ll_verifyCode = null;
    target.btn_getVerifyCode = null;
    target.btn_passwordLogin = null;
    target.tv_passwordLogin = null;
    target.tv_verifyCodeLogin = null;
    target.tv_retry = null;
    target.tv_forgetpwd = null;
    target.verifyCodeView = null;
    target.et_loginPhone = null;
    target.et_pwdLoginPhone = null;
    target.et_pwdLoginPwd = null;
    target.tv_tipPhone = null;
    target.tv_xieyi = null;
    target.tv_yisi = null;
  }
}
