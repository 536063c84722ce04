/*
 * Attaches NewPasswordActivity's two password fields and the confirm button's click handler to the
 * layout, and detaches them on unbind. The button view is kept in btnPasswordLoginView so unbind
 * can remove its listener, which holds the activity.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  private View btnPasswordLoginView;

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_newPpwd = Utils.findRequiredViewAsType(source, R.id.et_newPpwd, "field 'et_newPpwd'", EditText.class);
    // Only the click is bound here; the button itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_passwordLogin, "method 'onClick'");
    btnPasswordLoginView = view;
    // The debouncing listener ignores further clicks until the first has been handled on the main
    // thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_newPpwd = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    btnPasswordLoginView.setOnClickListener(null);
    btnPasswordLoginView = null;
  }
}
