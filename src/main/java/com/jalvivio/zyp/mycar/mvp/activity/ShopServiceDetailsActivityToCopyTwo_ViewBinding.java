/*
 * Connects ShopServiceDetailsActivityToCopyTwo to its layout. The constructor finds each view by
 * id under a root view and stores it in the activity's matching field. It also attaches debounced
 * click listeners that forward taps to the activity's onClick. The five View fields keep the
 * clickable views so that unbind can detach their listeners later. Binding must run after the
 * activity's content view is set, and unbind may run only once; after it, the activity's view
 * fields are null and the listeners are gone.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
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
 * One instance binds one activity and holds a strong reference to it until unbind is called.
 */
public class ShopServiceDetailsActivityToCopyTwo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ShopServiceDetailsActivityToCopyTwo target;

  /**
   * These views are kept untyped only so unbind can clear their listeners; iv_back, iv_share,
   * tv_pay and ll_tuwen are not stored on the activity by this binding, so these fields are the
   * only handle on them.
   */
  private View view2131362106;

  private View view2131362092;

  private View view2131362129;

  private View view2131362792;

  private View view2131362301;

  public ShopServiceDetailsActivityToCopyTwo_ViewBinding(
      ShopServiceDetailsActivityToCopyTwo target) {
    // The window's decor view is the search root, so every id must already be in the layout set on
    // the activity; binding before setContentView makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ShopServiceDetailsActivityToCopyTwo_ViewBinding(
      final ShopServiceDetailsActivityToCopyTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class, and the quoted text names the field in that message; a
    // failure part way leaves earlier fields set and later ones null.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ll_xuzhi = Utils.findRequiredViewAsType(source, R.id.ll_xuzhi, "field 'll_xuzhi'", LinearLayout.class);
    target.ll_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'll_pingjia'", LinearLayout.class);
    target.ll_zanwu = Utils.findRequiredViewAsType(source, R.id.ll_zanwu, "field 'll_zanwu'", LinearLayout.class);
    // The three views must be CheckBox or a subclass of it, or the cast check throws.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", CheckBox.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", CheckBox.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", CheckBox.class);
    // iv_goToTop is both a field and a click source, so it is found once untyped and then
    // type-checked by castView before storing; the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_goToTop, "field 'iv_goToTop' and method 'onClick'");
    target.iv_goToTop = Utils.castView(view, R.id.iv_goToTop, "field 'iv_goToTop'", ImageView.class);
    view2131362106 = view;
    // The debouncing listener drops a tap that arrives before the previous dispatch is re-enabled,
    // so a fast double tap reaches onClick once; p0 is the tapped view, so one onClick serves all
    // five sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views: a missing id still throws, but no type check is made.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131362092 = view;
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
    // The target is copied and the field cleared before anything else, so a second call throws at
    // once instead of writing to a null activity.
    ShopServiceDetailsActivityToCopyTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and any later use of these fields there
    // gets a NullPointerException.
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
    target.webView = null;
    target.ll_xuzhi = null;
    target.ll_pingjia = null;
    target.ll_zanwu = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.iv_goToTop = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity; the stored reference is then cleared too.
    view2131362106.setOnClickListener(null);
    view2131362106 = null;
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
