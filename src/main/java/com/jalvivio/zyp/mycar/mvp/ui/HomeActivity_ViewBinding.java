/*
 * Binds HomeActivity's five tab RadioButtons by id and clears them again on unbind.
 * findRequiredViewAsType throws if a view is missing or of another type, so the layout must
 * contain all five ids as RadioButtons.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rd_analysis = Utils.findRequiredViewAsType(source, R.id.rd_analysis, "field 'rd_analysis'", RadioButton.class);
    target.rd_educationadmin = Utils.findRequiredViewAsType(source, R.id.rd_educationadmin, "field 'rd_educationadmin'", RadioButton.class);
    target.rd_daily = Utils.findRequiredViewAsType(source, R.id.rd_daily, "field 'rd_daily'", RadioButton.class);
    target.rd_finance = Utils.findRequiredViewAsType(source, R.id.rd_finance, "field 'rd_finance'", RadioButton.class);
    target.rd_me = Utils.findRequiredViewAsType(source, R.id.rd_me, "field 'rd_me'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd_analysis = null;
    target.rd_educationadmin = null;
    target.rd_daily = null;
    target.rd_finance = null;
    target.rd_me = null;
  }
}
