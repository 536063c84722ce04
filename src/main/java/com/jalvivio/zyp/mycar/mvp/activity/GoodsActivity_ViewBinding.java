/*
 * Finds the activity's views under a given root view, stores each one in the matching field of
 * GoodsActivity, and attaches debounced click listeners to three views that all forward to the
 * activity's onClick. unbind undoes this: it nulls every field and removes the three listeners.
 * Each binding can be unbound once; a second call throws.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.ObservableScrollView;
import com.youth.banner.Banner;

public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private GoodsActivity target;

  /**
   * Kept only so unbind can remove the listener from this view later; the same holds for the next
   * two view fields.
   */
  private View view2131362092;

  private View view2131362129;

  private View view2131362301;

  /**
   * With no root given, the lookup searches the whole window through its decor view, so any id in
   * the activity's layout can be found.
   */
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error so a broken layout is easy to trace.
    target.shop_service_details_top_banner = Utils.findRequiredViewAsType(source, R.id.shop_service_details_top_banner, "field 'shop_service_details_top_banner'", Banner.class);
    target.rl_shopDetails = Utils.findRequiredViewAsType(source, R.id.rl_shopDetails, "field 'rl_shopDetails'", RelativeLayout.class);
    target.tv_combomoney_details = Utils.findRequiredViewAsType(source, R.id.tv_combomoney_details, "field 'tv_combomoney_details'", TextView.class);
    target.tv_comboshopmoney_details = Utils.findRequiredViewAsType(source, R.id.tv_comboshopmoney_details, "field 'tv_comboshopmoney_details'", TextView.class);
    target.service_title = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'service_title'", TextView.class);
    target.osv_shopDetailsScrollView = Utils.findRequiredViewAsType(source, R.id.osv_shopDetailsScrollView, "field 'osv_shopDetailsScrollView'", ObservableScrollView.class);
    target.tv_service_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_name, "field 'tv_service_shop_name'", TextView.class);
    target.tv_service_shop_area = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_area, "field 'tv_service_shop_area'", TextView.class);
    target.tv_service_shop_distance = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_distance, "field 'tv_service_shop_distance'", TextView.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    target.ll_shopDetailsLocation = Utils.findRequiredViewAsType(source, R.id.ll_shopDetailsLocation, "field 'll_shopDetailsLocation'", LinearLayout.class);
    // The local is reused for each clickable view; the field copy is what outlives the
    // constructor.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131362092 = view;
    // The debouncing listener ignores further clicks on any view until the current click has been
    // posted, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views call the same onClick and pass the tapped view, so the activity must
        // tell them apart itself.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131362129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuwen, "method 'onClick'");
    view2131362301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // Reading the field into a local before nulling it lets the rest of the method clear the
    // activity while the binding itself is already marked as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_service_details_top_banner = null;
    target.rl_shopDetails = null;
    target.tv_combomoney_details = null;
    target.tv_comboshopmoney_details = null;
    target.service_title = null;
    target.osv_shopDetailsScrollView = null;
    target.tv_service_shop_name = null;
    target.tv_service_shop_area = null;
    target.tv_service_shop_distance = null;
    target.ll_call_phone = null;
    target.ll_shopDetailsLocation = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it
    // after unbind.
    view2131362092.setOnClickListener(null);
    view2131362092 = null;
    view2131362129.setOnClickListener(null);
    view2131362129 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
  }
}
