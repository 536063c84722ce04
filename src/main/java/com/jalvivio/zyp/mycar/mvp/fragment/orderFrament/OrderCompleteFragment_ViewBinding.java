/*
 * Binds OrderCompleteFragment's refresh layout and list to views looked up by id in the inflated
 * layout, and nulls them again on unbind. Utils.findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    this.target = target;

    target.srl_stayPayRefresh = Utils.findRequiredViewAsType(source, R.id.srl_stayPayRefresh, "field 'srl_stayPayRefresh'", SwipeRefreshLayout.class);
    target.rv_stayPay = Utils.findRequiredViewAsType(source, R.id.rv_stayPay, "field 'rv_stayPay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // Unbinding works once; target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_stayPayRefresh = null;
    target.rv_stayPay = null;
  }
}
