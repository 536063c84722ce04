/*
 * Binds StayPayFragment's three @BindView fields: the constructor looks up each id under the
 * source view and assigns it, and unbind sets them back to null. findRequiredViewAsType throws
 * when an id is missing or has the wrong type.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class StayPayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the already-unbound flag.
   */
  private StayPayFragment target;

  public StayPayFragment_ViewBinding(StayPayFragment target, View source) {
    this.target = target;

    target.ll_stayPay = Utils.findRequiredViewAsType(source, R.id.ll_stayPay, "field 'll_stayPay'", LinearLayout.class);
    target.srl_stayPayRefresh = Utils.findRequiredViewAsType(source, R.id.srl_stayPayRefresh, "field 'srl_stayPayRefresh'", SwipeRefreshLayout.class);
    target.rv_stayPay = Utils.findRequiredViewAsType(source, R.id.rv_stayPay, "field 'rv_stayPay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StayPayFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_stayPay = null;
    target.srl_stayPayRefresh = null;
    target.rv_stayPay = null;
  }
}
