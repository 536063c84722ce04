/*
 * Connects PayWayActivity to its layout. The constructor stores four looked-up views in the
 * activity's fields and routes clicks from btn_apply, ll_zfb and ll_wx through debouncing
 * listeners to onViewClicked. unbind clears those fields, detaches the three listeners, and throws
 * on a second call. The three stored View fields let unbind reach ll_zfb and ll_wx, which have no
 * field on the activity.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  private View viewApply;

  private View viewZfb;

  private View viewWx;

  public PayWayActivity_ViewBinding(PayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id missing from source, or a view of the wrong type, throws here with the field or method
   * name in the message.
   */
  public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
    this.target = target;

    View view;
    target.ll_confirm_message = Utils.findRequiredViewAsType(source, R.id.ll_confirm_message, "field 'll_confirm_message'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClicked'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    // ll_zfb and ll_wx only need a click listener, so no castView into a field follows their
    // lookup.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    viewZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayWayActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of acting on
    // already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_confirm_message = null;
    target.btn_apply = null;
    target.iv_zfb = null;
    target.iv_wx = null;

    // Detaching through the stored views stops the listeners, which hold the activity, from
    // calling onViewClicked after unbind.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewZfb.setOnClickListener(null);
    viewZfb = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
