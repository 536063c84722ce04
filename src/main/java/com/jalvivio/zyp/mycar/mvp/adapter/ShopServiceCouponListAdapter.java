/*
 * Binds the coupons offered on a shop service page. Each card has a collapsible rules panel and an
 * action button whose text and handler depend on the coupon's state. Claiming goes through
 * ShopServiceDetailsPresenter, which checks login and saves the coupon by id. Using is forwarded
 * to an onUseListener that the host sets. The adapter keeps no selection state, and every bind
 * redraws the card from its item.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.presenter.ShopServiceDetailsPresenter;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.List;

public class ShopServiceCouponListAdapter extends BaseQuickAdapter<ComboPopupBean.DataBean, BaseViewHolder> {
  /**
   * Supplies initLogin for the claim button's login check and saveCoupon to claim a coupon by id.
   */
  ShopServiceDetailsPresenter centerPresenter;
  /**
   * Optional. While it is null, taps on the use button do nothing.
   */
  private onUseListener onUseListener;

 public ShopServiceCouponListAdapter(int layoutView, List<ComboPopupBean.DataBean> data, ShopServiceDetailsPresenter centerPresenter) {
  super(layoutView, data);
  this.centerPresenter = centerPresenter;
 }


 @SuppressLint("ResourceAsColor")
 @Override
 protected void convert(BaseViewHolder helper, ComboPopupBean.DataBean item) {
  //卡券item
  LinearLayout ll_hb_item = helper.getView(R.id.ll_hb_item);
  TextView tv_item_pirce_fuhao = helper.getView(R.id.tv_item_pirce_fuhao);
  TextView tv_item_pirce = helper.getView(R.id.tv_item_pirce);
  TextView tv_item_title = helper.getView(R.id.tv_item_title);
  TextView tv_item_type = helper.getView(R.id.tv_item_type);
  TextView tv_item_name = helper.getView(R.id.tv_item_name);
  TextView tv_item_count = helper.getView(R.id.tv_item_count);
  TextView tv_item_time = helper.getView(R.id.tv_item_time);
  TextView tv_item_lingqu = helper.getView(R.id.tv_item_lingqu);
  //使用规则
  TextView tv_guize = helper.getView(R.id.tv_guize);
  ImageView iv_guize = helper.getView(R.id.iv_guize);
  LinearLayout ll_guizhe = helper.getView(R.id.ll_guizhe);
  LinearLayout ll_guize_item = helper.getView(R.id.ll_guize_item);
  // Rows are recycled, so each bind collapses the panel. Without this, a row could open expanded
  // because the coupon shown in it earlier was expanded.
  ll_guize_item.setVisibility(View.GONE);
  iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);

  // Switches the rules panel between hidden and shown and swaps the arrow icon to match.
  ll_guizhe.setOnClickListener(v -> {
   if (ll_guize_item.getVisibility() ==View.GONE ){
    ll_guize_item.setVisibility(View.VISIBLE);
    iv_guize.setImageResource(R.mipmap.shiyongguize_zhankai);
   }else {
    ll_guize_item.setVisibility(View.GONE);
    iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);
   }
  });
  tv_item_pirce.setText(""+item.getDiscountsmoney());
  tv_item_title.setText("满"+item.getAstrictmoney()+"元可用");
  int tickettype = 0;
  try {
   tickettype= item.getTickettype();
  } catch (Exception e) {
   e.printStackTrace();
  }
  // Cleared first, so a type outside 1 to 3, including 0 after a failed read, shows no label
  // instead of one left by a recycled row.
  tv_item_type.setText("");
  if (tickettype == 1){
   tv_item_type.setText("平台类咖券");
  }else if (tickettype == 2){
   tv_item_type.setText("限品类咖券");
  }else if (tickettype == 3){
   tv_item_type.setText("限套餐咖券");
  }
  tv_item_name.setText(""+ item.getName());
  // Shows the issue limit; a total of 50 gives 限量50张.
  tv_item_count.setText("限量"+item.getTotalnum()+"张");
  tv_item_time.setText(DateTimeUtil.CC_formatDateTime(item.getGetbegintime())+"至"+DateTimeUtil.CC_formatDateTime(item.getGetendtime()));
  tv_guize.setText(""+item.getDescription().replaceAll("。","\n"));
  // Discount type 1 uses blue text and full-reduction borders, and type 2 uses red text and
  // red-packet borders. Within each palette, the state picks the card background.
  if (item.getDiscountstype() == 1){
   //满减
   tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_type.setBackgroundResource(R.drawable.coupon_center_mjq_text_border);
   tv_item_lingqu.setBackgroundResource(R.drawable.coupon_center_mj_lq_text_border);
   tv_item_lingqu.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   ll_guize_item.setBackgroundResource(R.mipmap.cc_mj_ylq_zhankai_bg);
   // State 1 shows "立即使用" and state 2 shows "立即领取". Any other value shows "已领完" and clears
   // the listener here.
   if (item.getState()==1){
    ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_ylq_bg);
    tv_item_lingqu.setText("立即使用");
    // The listener field is read at tap time, so a listener set after binding still takes effect.
    tv_item_lingqu.setOnClickListener(v -> {
     if (this.onUseListener != null) {
      this.onUseListener.toUse();
     }
    });
   }else if (item.getState()==2){
    ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_wlq_bg);
    tv_item_lingqu.setText("立即领取");
    tv_item_lingqu.setOnClickListener(v -> {
     // Claiming needs a logged-in user. Otherwise only a toast is shown and nothing is saved.
     if (centerPresenter.initLogin()){
      centerPresenter.saveCoupon(item.getId());
     }else {
      ToastUtil.setToast("请登录后领取！");
     }
    });
   }else {
    ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_lqw_bg);
    tv_item_lingqu.setText("已领完");
    tv_item_lingqu.setOnClickListener(null);
   }
  }else if (item.getDiscountstype() == 2){
   //红包
   tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
   tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
   tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
   tv_item_type.setBackgroundResource(R.drawable.coupon_center_hb_text_border);
   tv_item_lingqu.setBackgroundResource(R.drawable.coupon_center_hb_lq_text_border);
   tv_item_lingqu.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
   ll_guize_item.setBackgroundResource(R.mipmap.cc_hb_zhankai_bg);
   // Same three states as the full-reduction branch, with red-packet backgrounds.
   if (item.getState()==1){
    ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_lq_bg);
    tv_item_lingqu.setText("立即使用");
    tv_item_lingqu.setOnClickListener(v -> {
     if (this.onUseListener != null) {
      this.onUseListener.toUse();
     }
    });
   }else if (item.getState()==2){
    ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_wl_bg);
    tv_item_lingqu.setText("立即领取");
    tv_item_lingqu.setOnClickListener(v -> {
     if (centerPresenter.initLogin()){
      centerPresenter.saveCoupon(item.getId());
     }else {
      ToastUtil.setToast("请登录后领取！");
     }

    });
   }else {
    ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_lqw_bg);
    tv_item_lingqu.setText("已领完");
    tv_item_lingqu.setOnClickListener(null);
   }

  }
 }

 //获取颜色
 private int getColor(int res){
   return mContext.getResources().getColor(res);
 }

 /**
  * Callback for the use-now button. toUse takes no arguments, so the host is not told which coupon
  * was tapped.
  */
 public interface onUseListener {
  void toUse();
 }

 public ShopServiceCouponListAdapter.onUseListener getOnUseListener() {
  return onUseListener;
 }

 /**
  * Replaces the listener that the use buttons read when tapped; passing null makes those taps do
  * nothing.
  */
 public void setOnUseListener(ShopServiceCouponListAdapter.onUseListener onUseListener) {
  this.onUseListener = onUseListener;
 }
}
