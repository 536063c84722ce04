/*
 * Binds OrderDetailsActivity's view fields to its layout and routes the clicks of eleven views to
 * the activity's single onViewClicked(View), which must tell them apart by view id. Views are
 * bound in one of three ways: as a field only, as a field with a click listener, or with a
 * listener but no field. Every clicked view is also kept in a private field here. This lets unbind
 * detach the listeners, which capture the activity, after clearing the activity's fields.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * View references kept for unbind. Four of them (ll_quickInLogin, tv_sendCode_quick,
   * btn_quickLogin, iv_myLocationInfo) are also assigned to activity fields; the other seven exist
   * only here.
   */
  private View llQuickInLoginView;

  private View tvSendCodeQuickView;

  private View btnQuickLoginView;

  private View ivMyLocationInfoView;

  private View tvPushOrderView;

  private View llPickCarView;

  private View llSendCarView;

  private View llCarTimeView;

  private View llKefuView;

  private View tvXieyiView;

  private View tvYisiView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The layout's views must therefore be of these types or subclasses of them; for
    // example tv_myLocationName must be an EditText and button2 a LinearLayout.
    target.osv_shopDetailsScrollView = Utils.findRequiredViewAsType(source, R.id.osv_shopDetailsScrollView, "field 'osv_shopDetailsScrollView'", ScrollView.class);
    target.ll_orderDetailsServiceList = Utils.findRequiredViewAsType(source, R.id.ll_orderDetailsServiceList, "field 'll_orderDetailsServiceList'", LinearLayout.class);
    target.ll_order_details_car_selector = Utils.findRequiredViewAsType(source, R.id.ll_order_details_car_selector, "field 'll_order_details_car_selector'", LinearLayout.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", LinearLayout.class);
    target.ll_tv_myLocationPhone = Utils.findRequiredViewAsType(source, R.id.ll_tv_myLocationPhone, "field 'll_tv_myLocationPhone'", LinearLayout.class);
    target.ll_quickLogin = Utils.findRequiredViewAsType(source, R.id.ll_quickLogin, "field 'll_quickLogin'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, and that same instance gets the listener. The message names both uses, so a missing
    // view reports the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_quickInLogin, "field 'll_quickInLogin' and method 'onViewClicked'");
    target.ll_quickInLogin = Utils.castView(view, R.id.ll_quickInLogin, "field 'll_quickInLogin'", LinearLayout.class);
    llQuickInLoginView = view;
    // Every listener here is debouncing, so a rapid second tap is ignored until the first has been
    // handled. Each listener calls target, captured as a final parameter, which is why unbind must
    // remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.radioGroup_gender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroup_gender'", RadioGroup.class);
    target.tv_oreder_details_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_oreder_details_goods_price, "field 'tv_oreder_details_goods_price'", TextView.class);
    target.service_title = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'service_title'", TextView.class);
    target.service_deputy_title = Utils.findRequiredViewAsType(source, R.id.service_deputy_title, "field 'service_deputy_title'", TextView.class);
    target.tv_order_details_car_brand = Utils.findRequiredViewAsType(source, R.id.tv_order_details_car_brand, "field 'tv_order_details_car_brand'", TextView.class);
    target.tv_order_details_car_type = Utils.findRequiredViewAsType(source, R.id.tv_order_details_car_type, "field 'tv_order_details_car_type'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_myLocationName = Utils.findRequiredViewAsType(source, R.id.tv_myLocationName, "field 'tv_myLocationName'", EditText.class);
    target.tv_myLocationPhone = Utils.findRequiredViewAsType(source, R.id.tv_myLocationPhone, "field 'tv_myLocationPhone'", EditText.class);
    target.tv_myLocationName_quick = Utils.findRequiredViewAsType(source, R.id.tv_myLocationName_quick, "field 'tv_myLocationName_quick'", EditText.class);
    target.tv_myLocationPhone_quick = Utils.findRequiredViewAsType(source, R.id.tv_myLocationPhone_quick, "field 'tv_myLocationPhone_quick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode_quick, "field 'tv_sendCode_quick' and method 'onViewClicked'");
    target.tv_sendCode_quick = Utils.castView(view, R.id.tv_sendCode_quick, "field 'tv_sendCode_quick'", TextView.class);
    tvSendCodeQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_pickCar = Utils.findRequiredViewAsType(source, R.id.tv_pickCar, "field 'tv_pickCar'", TextView.class);
    target.tv_sendCar = Utils.findRequiredViewAsType(source, R.id.tv_sendCar, "field 'tv_sendCar'", TextView.class);
    target.tv_carTime = Utils.findRequiredViewAsType(source, R.id.tv_carTime, "field 'tv_carTime'", TextView.class);
    target.ll_order_youhui = Utils.findRequiredViewAsType(source, R.id.ll_order_youhui, "field 'll_order_youhui'", LinearLayout.class);
    target.ll_order_hongbao = Utils.findRequiredViewAsType(source, R.id.ll_order_hongbao, "field 'll_order_hongbao'", LinearLayout.class);
    target.tv_oreder_details_jiesongche_price = Utils.findRequiredViewAsType(source, R.id.tv_oreder_details_jiesongche_price, "field 'tv_oreder_details_jiesongche_price'", TextView.class);
    // btn_quickLogin and tv_sendCode_quick both report through the same onViewClicked and are told
    // apart only by id.
    view = Utils.findRequiredView(source, R.id.btn_quickLogin, "field 'btn_quickLogin' and method 'onViewClicked'");
    target.btn_quickLogin = Utils.castView(view, R.id.btn_quickLogin, "field 'btn_quickLogin'", Button.class);
    btnQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_yh_money = Utils.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tv_yh_money'", TextView.class);
    target.tv_hb_money = Utils.findRequiredViewAsType(source, R.id.tv_hb_money, "field 'tv_hb_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_myLocationInfo, "field 'iv_myLocationInfo' and method 'onViewClicked'");
    target.iv_myLocationInfo = Utils.castView(view, R.id.iv_myLocationInfo, "field 'iv_myLocationInfo'", ImageView.class);
    ivMyLocationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click-only: the activity gets no bound field for them and sees
    // them only as the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pushOrder, "method 'onViewClicked'");
    tvPushOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pickCar, "method 'onViewClicked'");
    llPickCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sendCar, "method 'onViewClicked'");
    llSendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_carTime, "method 'onViewClicked'");
    llCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yisi, "method 'onViewClicked'");
    tvYisiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fails on a second call. Activity fields are cleared first; then each retained view loses its
   * listener and its reference, so neither the views nor their listeners keep the activity
   * reachable through this object.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.osv_shopDetailsScrollView = null;
    target.ll_orderDetailsServiceList = null;
    target.ll_order_details_car_selector = null;
    target.button2 = null;
    target.ll_tv_myLocationPhone = null;
    target.ll_quickLogin = null;
    target.ll_quickInLogin = null;
    target.radioGroup_gender = null;
    target.tv_oreder_details_goods_price = null;
    target.service_title = null;
    target.service_deputy_title = null;
    target.tv_order_details_car_brand = null;
    target.tv_order_details_car_type = null;
    target.tv_order_price = null;
    target.tv_myLocationName = null;
    target.tv_myLocationPhone = null;
    target.tv_myLocationName_quick = null;
    target.tv_myLocationPhone_quick = null;
    target.tv_sendCode_quick = null;
    target.tv_pickCar = null;
    target.tv_sendCar = null;
    target.tv_carTime = null;
    target.ll_order_youhui = null;
    target.ll_order_hongbao = null;
    target.tv_oreder_details_jiesongche_price = null;
    target.btn_quickLogin = null;
    target.tv_yh_money = null;
    target.tv_hb_money = null;
    target.iv_myLocationInfo = null;

    // Listener removal goes through these retained views because seven of the clicked views have
    // no activity field to reach them by.
    llQuickInLoginView.setOnClickListener(null);
    llQuickInLoginView = null;
    tvSendCodeQuickView.setOnClickListener(null);
    tvSendCodeQuickView = null;
    btnQuickLoginView.setOnClickListener(null);
    btnQuickLoginView = null;
    ivMyLocationInfoView.setOnClickListener(null);
    ivMyLocationInfoView = null;
    tvPushOrderView.setOnClickListener(null);
    tvPushOrderView = null;
    llPickCarView.setOnClickListener(null);
    llPickCarView = null;
    llSendCarView.setOnClickListener(null);
    llSendCarView = null;
    llCarTimeView.setOnClickListener(null);
    llCarTimeView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvYisiView.setOnClickListener(null);
    tvYisiView = null;
  }
}
