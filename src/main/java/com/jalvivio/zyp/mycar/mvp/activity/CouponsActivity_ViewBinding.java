/*
 * Links CouponsActivity's annotated fields and its click handler to layout views, and clears them
 * again. The one-argument constructor searches under the window's decor view. The two-argument one
 * fills rv_coupons, rg and refreshLayout, and sends clicks on toolbar_title1 to onClicks through a
 * debouncing listener. refreshLayout is looked up as the RefreshLayout interface type the field
 * declares.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Holds the clicked view so unbind can remove the listener from that exact view.
   */
  private View view2131362631;

  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'rg'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title1, "method 'onClicks'");
    view2131362631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupons = null;
    target.rg = null;
    target.refreshLayout = null;

    view2131362631.setOnClickListener(null);
    view2131362631 = null;
  }
}
