/*
 * Connects OrderPayActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id with findRequiredView, assigns the typed ones to the activity's fields,
 * and routes the three clickable views to onViewClicked through DebouncingOnClickListener, which
 * drops rapid repeat clicks. The clickable views are also kept in fields of this class so unbind
 * can detach their listeners. unbind clears the activity's fields, removes the listeners, and
 * throws if called a second time.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener.
   */
  private View view2131362309;

  private View view2131362313;

  private View view2131361874;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root for lookups, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // btn_apply is both bound to a field and wired to onViewClicked, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClicked'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.ll_comment01 = Utils.findRequiredViewAsType(source, R.id.ll_comment01, "field 'll_comment01'", LinearLayout.class);
    target.ll_comment02 = Utils.findRequiredViewAsType(source, R.id.ll_comment02, "field 'll_comment02'", LinearLayout.class);
    target.ll_comment03 = Utils.findRequiredViewAsType(source, R.id.ll_comment03, "field 'll_comment03'", LinearLayout.class);
    target.ll_comment_name01 = Utils.findRequiredViewAsType(source, R.id.ll_comment_name01, "field 'll_comment_name01'", TextView.class);
    target.ll_comment_price01 = Utils.findRequiredViewAsType(source, R.id.ll_comment_price01, "field 'll_comment_price01'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.ll_comment_name02 = Utils.findRequiredViewAsType(source, R.id.ll_comment_name02, "field 'll_comment_name02'", TextView.class);
    target.ll_comment_price02 = Utils.findRequiredViewAsType(source, R.id.ll_comment_price02, "field 'll_comment_price02'", TextView.class);
    target.ll_comment_price03 = Utils.findRequiredViewAsType(source, R.id.ll_comment_price03, "field 'll_comment_price03'", TextView.class);
    target.tv_payShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_payShopMoney, "field 'tv_payShopMoney'", TextView.class);
    // ll_zfb and ll_wx have no field on the activity; they exist here only to receive clicks.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    view2131362309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind throws instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply = null;
    target.iv_zfb = null;
    target.iv_wx = null;
    target.ll_comment01 = null;
    target.ll_comment02 = null;
    target.ll_comment03 = null;
    target.ll_comment_name01 = null;
    target.ll_comment_price01 = null;
    target.tv_pay_price = null;
    target.ll_comment_name02 = null;
    target.ll_comment_price02 = null;
    target.ll_comment_price03 = null;
    target.tv_payShopMoney = null;

    // Detaching each listener releases its reference to the activity before the stored view is
    // dropped.
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
    view2131362309.setOnClickListener(null);
    view2131362309 = null;
  }
}
