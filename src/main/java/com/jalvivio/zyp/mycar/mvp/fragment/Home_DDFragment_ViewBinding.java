/*
 * Binds the five order-screen views from an inflated view into the fields of Home_DDFragment by
 * id, checking each view's type, and clears them again on unbind. The constructor must run before
 * the fragment uses those fields. unbind sets the fields to null and drops the target, so a second
 * unbind throws.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class Home_DDFragment_ViewBinding implements Unbinder {
  private Home_DDFragment target;

  @UiThread
  public Home_DDFragment_ViewBinding(Home_DDFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRadioButtonRg = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'mRadioButtonRg'", RadioGroup.class);
    target.btn_my = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btn_my'", Button.class);
    target.btn_stayService = Utils.findRequiredViewAsType(source, R.id.btn_stayService, "field 'btn_stayService'", Button.class);
    target.btn_stayPay = Utils.findRequiredViewAsType(source, R.id.btn_stayPay, "field 'btn_stayPay'", Button.class);
  }

  @Override
  public void unbind() {
    Home_DDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRadioButtonRg = null;
    target.btn_my = null;
    target.btn_stayService = null;
    target.btn_stayPay = null;
  }
}
