/*
 * Finds the three views of a StayRefundFragment under a given root view and assigns them to its
 * fields. unbind sets those fields back to null.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class StayRefundFragment_ViewBinding implements Unbinder {
  private StayRefundFragment target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type, so
   * all three fields are non-null once construction returns.
   */
  public StayRefundFragment_ViewBinding(StayRefundFragment target, View source) {
    this.target = target;

    target.ll_stayStayRefund = Utils.findRequiredViewAsType(source, R.id.ll_stayStayRefund, "field 'll_stayStayRefund'", LinearLayout.class);
    target.srl_stayStayRefund = Utils.findRequiredViewAsType(source, R.id.srl_stayStayRefund, "field 'srl_stayStayRefund'", SwipeRefreshLayout.class);
    target.rv_stayStayRefund = Utils.findRequiredViewAsType(source, R.id.rv_stayStayRefund, "field 'rv_stayStayRefund'", RecyclerView.class);
  }

  /**
   * A second call throws because target is cleared on the first. Nulling the fields lets the
   * fragment's null checks see that its views are gone.
   */
  @Override
  public void unbind() {
    StayRefundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_stayStayRefund = null;
    target.srl_stayStayRefund = null;
    target.rv_stayStayRefund = null;
  }
}
