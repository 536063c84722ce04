/*
 * Connects ShopServiceDetailsActivityToCopy to its layout. The constructor looks up the activity's
 * view fields by id and type under a root view. It then hooks four click-only views to the
 * activity's onClick through debounced listeners, keeping each in a View field. unbind reverses
 * both steps and may be called only once; the views must already exist under the root when the
 * constructor runs.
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

/**
 * Holds the bound activity from construction to unbind; a second unbind is rejected.
 */
public class ShopServiceDetailsActivityToCopy_ViewBinding implements Unbinder {
  private ShopServiceDetailsActivityToCopy target;

  /**
   * Kept only so unbind can reach these views again, since none of the four is stored on the
   * activity here.
   */
  private View view2131362092;

  private View view2131362129;

  private View view2131362792;

  private View view2131362301;

  public ShopServiceDetailsActivityToCopy_ViewBinding(ShopServiceDetailsActivityToCopy target) {
    // Searches from the window's decor view, which works only once the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopServiceDetailsActivityToCopy_ViewBinding(final ShopServiceDetailsActivityToCopy target,
      View source) {
    // Set first so that unbind later has an activity to clear.
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is the wrong class;
    // the quoted string is used in that error message.
    target.shop_service_details_top_banner = Utils.findRequiredViewAsType(source, R.id.shop_service_details_top_banner, "field 'shop_service_details_top_banner'", Banner.class);
    target.rl_shopDetails = Utils.findRequiredViewAsType(source, R.id.rl_shopDetails, "field 'rl_shopDetails'", RelativeLayout.class);
    target.osv_shopDetailsScrollView = Utils.findRequiredViewAsType(source, R.id.osv_shopDetailsScrollView, "field 'osv_shopDetailsScrollView'", ObservableScrollView.class);
    target.service_title = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'service_title'", TextView.class);
    target.service_deputy_title = Utils.findRequiredViewAsType(source, R.id.service_deputy_title, "field 'service_deputy_title'", TextView.class);
    target.tv_combomoney_details = Utils.findRequiredViewAsType(source, R.id.tv_combomoney_details, "field 'tv_combomoney_details'", TextView.class);
    target.tv_comboshopmoney_details = Utils.findRequiredViewAsType(source, R.id.tv_comboshopmoney_details, "field 'tv_comboshopmoney_details'", TextView.class);
    target.tv_combo_sellnum = Utils.findRequiredViewAsType(source, R.id.tv_combo_sellnum, "field 'tv_combo_sellnum'", TextView.class);
    target.tv_service_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_name, "field 'tv_service_shop_name'", TextView.class);
    target.tv_service_shop_area = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_area, "field 'tv_service_shop_area'", TextView.class);
    target.tv_service_shop_distance = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_distance, "field 'tv_service_shop_distance'", TextView.class);
    target.tv_commentTotal = Utils.findRequiredViewAsType(source, R.id.tv_commentTotal, "field 'tv_commentTotal'", TextView.class);
    target.ll_service_goods_item = Utils.findRequiredViewAsType(source, R.id.ll_service_goods_item, "field 'll_service_goods_item'", LinearLayout.class);
    target.ll_service_goods_details_item = Utils.findRequiredViewAsType(source, R.id.ll_service_goods_details_item, "field 'll_service_goods_details_item'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    target.ll_Comment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'll_Comment'", LinearLayout.class);
    target.ll_notComment = Utils.findRequiredViewAsType(source, R.id.ll_notComment, "field 'll_notComment'", LinearLayout.class);
    target.ll_service_comment = Utils.findRequiredViewAsType(source, R.id.ll_service_comment, "field 'll_service_comment'", LinearLayout.class);
    target.ll_lingquan = Utils.findRequiredViewAsType(source, R.id.ll_lingquan, "field 'll_lingquan'", LinearLayout.class);
    target.tv_quanName = Utils.findRequiredViewAsType(source, R.id.tv_quanName, "field 'tv_quanName'", TextView.class);
    target.ll_shopDetailsLocation = Utils.findRequiredViewAsType(source, R.id.ll_shopDetailsLocation, "field 'll_shopDetailsLocation'", LinearLayout.class);
    target.ll_shop_service_mycar = Utils.findRequiredViewAsType(source, R.id.ll_shop_service_mycar, "field 'll_shop_service_mycar'", LinearLayout.class);
    target.iv_marCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_marCarLogo, "field 'iv_marCarLogo'", ImageView.class);
    target.tv_marCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_marCarBrand, "field 'tv_marCarBrand'", TextView.class);
    target.tv_marCarType = Utils.findRequiredViewAsType(source, R.id.tv_marCarType, "field 'tv_marCarType'", TextView.class);
    // Only a listener is needed for these views, so findRequiredView checks presence but not type.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131362092 = view;
    // Debounced: a repeat tap before the prior dispatch is re-enabled is ignored, so onClick runs
    // once for a quick double tap; p0 lets one onClick handle all four sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131362129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131362792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuwen, "method 'onClick'");
    view2131362301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the second call throws rather than silently doing
    // nothing.
    ShopServiceDetailsActivityToCopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its view references; code in the activity that reads
    // them after unbind will get null.
    target.shop_service_details_top_banner = null;
    target.rl_shopDetails = null;
    target.osv_shopDetailsScrollView = null;
    target.service_title = null;
    target.service_deputy_title = null;
    target.tv_combomoney_details = null;
    target.tv_comboshopmoney_details = null;
    target.tv_combo_sellnum = null;
    target.tv_service_shop_name = null;
    target.tv_service_shop_area = null;
    target.tv_service_shop_distance = null;
    target.tv_commentTotal = null;
    target.ll_service_goods_item = null;
    target.ll_service_goods_details_item = null;
    target.ll_call_phone = null;
    target.ll_Comment = null;
    target.ll_notComment = null;
    target.ll_service_comment = null;
    target.ll_lingquan = null;
    target.tv_quanName = null;
    target.ll_shopDetailsLocation = null;
    target.ll_shop_service_mycar = null;
    target.iv_marCarLogo = null;
    target.tv_marCarBrand = null;
    target.tv_marCarType = null;

    // Detaching the listeners removes the view-to-activity link held by each anonymous listener,
    // and then the stored view is released.
    view2131362092.setOnClickListener(null);
    view2131362092 = null;
    view2131362129.setOnClickListener(null);
    view2131362129 = null;
    view2131362792.setOnClickListener(null);
    view2131362792 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
  }
}
