/*
 * Links CouponCenterActivity's annotated fields and its click handler to views in the layout, and
 * releases them again. The one-argument constructor searches under the window's decor view. The
 * two-argument one fills rv_coupon_center and refreshLayout, and sends clicks on toolbar_title1 to
 * onClicks through a debouncing listener.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  /**
   * Holds the clicked view so unbind can remove the listener from that same view.
   */
  private View view2131362631;

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    this.target = target;

    View view;
    target.rv_coupon_center = Utils.findRequiredViewAsType(source, R.id.rv_coupon_center, "field 'rv_coupon_center'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    CouponCenterActivity target = this.target;
    // unbind works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupon_center = null;
    target.refreshLayout = null;

    view2131362631.setOnClickListener(null);
    view2131362631 = null;
  }
}
