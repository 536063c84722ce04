/*
 * Binds RegisterActivity's layout views into its fields and attaches click listeners to three
 * controls, all forwarding to onViewClicked. The constructor must run after the activity's content
 * view is set, because each lookup is required and fails if the id is missing. unbind reverses the
 * work, clearing the fields and listeners so the views no longer reference the activity.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getVerificationView;
  private View registerButtonView;
  private View loginLinkView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root to search for view ids.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'input_mobile'", EditText.class);
    target.input_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'input_password'", EditText.class);
    target.input_yanzhnegma = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'input_yanzhnegma'", EditText.class);
    // The get-code button serves as both a bound field and a click target, so a single lookup
    // supplies both.
    view = Utils.findRequiredView(source, R.id.btn_getVerification, "field 'btn_getVerification_register' and method 'onViewClicked'");
    target.btn_getVerification_register = Utils.castView(view, R.id.btn_getVerification, "field 'btn_getVerification_register'", Button.class);
    getVerificationView = view;
    // A debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isLogin, "method 'onViewClicked'");
    loginLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_mobile = null;
    target.input_password = null;
    target.input_yanzhnegma = null;
    target.btn_getVerification_register = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    loginLinkView.setOnClickListener(null);
    loginLinkView = null;
  }
}
