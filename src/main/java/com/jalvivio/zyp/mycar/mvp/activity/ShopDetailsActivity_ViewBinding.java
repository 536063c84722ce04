/*
 * Connects ShopDetailsActivity's layout to its fields for Butter Knife. The constructor looks up
 * twenty-eight views in source and assigns each one to the field of the same name on the activity.
 * Only iv_back and iv_share get listeners here, and both forward to ShopDetailsActivity.onClick.
 * Those two raw views are also kept in fields so unbind can detach them. unbind clears every field
 * and the listeners, and it may run only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.ObservableScrollView;
import com.youth.banner.Banner;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  private View ivBackView;
  private View ivShareView;

  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or, for the typed lookups, if the view is not of the
    // given class. A layout change that removes or retypes a view therefore fails at bind time
    // rather than later.
    target.shop_top_banner = Utils.findRequiredViewAsType(source, R.id.shop_top_banner, "field 'shop_top_banner'", Banner.class);
    // iv_back is found once, cast into the field and given the listener. The raw view is kept in
    // ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Clicks reach target.onClick with the clicked view. A rapid second tap is dropped by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_share follows the same steps as iv_back and shares the same onClick method.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound to fields only. No listener is attached here, so any click
    // handling for them must be set up by the activity.
    target.tv_addxiangmu = Utils.findRequiredViewAsType(source, R.id.tv_addxiangmu, "field 'tv_addxiangmu'", TextView.class);
    target.tv_shopType = Utils.findRequiredViewAsType(source, R.id.tv_shopType, "field 'tv_shopType'", TextView.class);
    target.group_item_title = Utils.findRequiredViewAsType(source, R.id.group_item_title, "field 'group_item_title'", TextView.class);
    target.iv_addxiangmu = Utils.findRequiredViewAsType(source, R.id.iv_addxiangmu, "field 'iv_addxiangmu'", ImageView.class);
    target.tv_linkageStatus = Utils.findRequiredViewAsType(source, R.id.tv_linkageStatus, "field 'tv_linkageStatus'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_beginAndEndTime = Utils.findRequiredViewAsType(source, R.id.tv_beginAndEndTime, "field 'tv_beginAndEndTime'", TextView.class);
    target.tv_shop_details_comment = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_comment, "field 'tv_shop_details_comment'", TextView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.tv_shop_details_commentName = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_commentName, "field 'tv_shop_details_commentName'", TextView.class);
    target.tv_shop_details_commentTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_commentTime, "field 'tv_shop_details_commentTime'", TextView.class);
    target.tv_commentTotal = Utils.findRequiredViewAsType(source, R.id.tv_commentTotal, "field 'tv_commentTotal'", TextView.class);
    target.tv_zh_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_zh_pingfen, "field 'tv_zh_pingfen'", TextView.class);
    target.tv_list_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_list_pingfen, "field 'tv_list_pingfen'", TextView.class);
    target.ll_addview = Utils.findRequiredViewAsType(source, R.id.ll_addview, "field 'll_addview'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    target.ll_shop_message = Utils.findRequiredViewAsType(source, R.id.ll_shop_message, "field 'll_shop_message'", LinearLayout.class);
    target.ll_commentTotal = Utils.findRequiredViewAsType(source, R.id.ll_commentTotal, "field 'll_commentTotal'", LinearLayout.class);
    target.ll_Comment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'll_Comment'", LinearLayout.class);
    target.ll_notComment = Utils.findRequiredViewAsType(source, R.id.ll_notComment, "field 'll_notComment'", LinearLayout.class);
    target.ll_addxiangmu = Utils.findRequiredViewAsType(source, R.id.ll_addxiangmu, "field 'll_addxiangmu'", LinearLayout.class);
    target.ll_shopDetailsLocation = Utils.findRequiredViewAsType(source, R.id.ll_shopDetailsLocation, "field 'll_shopDetailsLocation'", LinearLayout.class);
    target.rl_shopDetails = Utils.findRequiredViewAsType(source, R.id.rl_shopDetails, "field 'rl_shopDetails'", RelativeLayout.class);
    // This view must be the project's ObservableScrollView type, so a plain scroll view in the
    // layout fails the typed lookup.
    target.osv_shopDetailsScrollView = Utils.findRequiredViewAsType(source, R.id.osv_shopDetailsScrollView, "field 'osv_shopDetailsScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // Stops a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields are nulled, so the activity no longer holds views after unbind.
    target.shop_top_banner = null;
    target.iv_back = null;
    target.iv_share = null;
    target.tv_addxiangmu = null;
    target.tv_shopType = null;
    target.group_item_title = null;
    target.iv_addxiangmu = null;
    target.tv_linkageStatus = null;
    target.tv_distance = null;
    target.tv_area = null;
    target.tv_beginAndEndTime = null;
    target.tv_shop_details_comment = null;
    target.iv_audio = null;
    target.tv_shop_details_commentName = null;
    target.tv_shop_details_commentTime = null;
    target.tv_commentTotal = null;
    target.tv_zh_pingfen = null;
    target.tv_list_pingfen = null;
    target.ll_addview = null;
    target.ll_call_phone = null;
    target.ll_shop_message = null;
    target.ll_commentTotal = null;
    target.ll_Comment = null;
    target.ll_notComment = null;
    target.ll_addxiangmu = null;
    target.ll_shopDetailsLocation = null;
    target.rl_shopDetails = null;
    target.osv_shopDetailsScrollView = null;

    // Only the two views given listeners in the constructor are detached, and the saved references
    // are then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
