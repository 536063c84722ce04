/*
 * Binds StayEvaluateFragment's three @BindView fields: the constructor looks up each id under the
 * source view and assigns it, and unbind clears them. findRequiredViewAsType throws if an id is
 * missing or has the wrong type.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class StayEvaluateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the already-unbound flag.
   */
  private StayEvaluateFragment target;

  public StayEvaluateFragment_ViewBinding(StayEvaluateFragment target, View source) {
    this.target = target;

    target.ll_stayStayEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_stayStayEvaluate, "field 'll_stayStayEvaluate'", LinearLayout.class);
    target.srl_StayEvaluate = Utils.findRequiredViewAsType(source, R.id.srl_StayEvaluate, "field 'srl_StayEvaluate'", SwipeRefreshLayout.class);
    target.rv_StayEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_StayEvaluate, "field 'rv_StayEvaluate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StayEvaluateFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_stayStayEvaluate = null;
    target.srl_StayEvaluate = null;
    target.rv_StayEvaluate = null;
  }
}
