/*
 * Binds StayAllOrderFragment's refresh layout and list to views found by id in the inflated
 * layout, and nulls them on unbind. Utils.findRequiredViewAsType throws if either view is missing
 * or of another type.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class StayAllOrderFragment_ViewBinding implements Unbinder {
  private StayAllOrderFragment target;

  public StayAllOrderFragment_ViewBinding(StayAllOrderFragment target, View source) {
    this.target = target;

    target.srl_allOrderRefresh = Utils.findRequiredViewAsType(source, R.id.srl_allOrderRefresh, "field 'srl_allOrderRefresh'", SwipeRefreshLayout.class);
    target.rv_allOrder = Utils.findRequiredViewAsType(source, R.id.rv_allOrder, "field 'rv_allOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StayAllOrderFragment target = this.target;
    // Unbind can run once; target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_allOrderRefresh = null;
    target.rv_allOrder = null;
  }
}
