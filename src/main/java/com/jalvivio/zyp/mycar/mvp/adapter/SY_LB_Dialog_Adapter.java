/*
 * Binds each coupon in a home gift-bag dialog into a read-only card showing amount, minimum-spend
 * title, type label, name and validity range. Colors and backgrounds are chosen by discount type.
 * No clicks or selection state are handled.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.HomeGiftbagTicketBean;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;

import java.util.List;

public class SY_LB_Dialog_Adapter extends BaseQuickAdapter<HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean, BaseViewHolder> {


 /**
  * The list is handed to BaseQuickAdapter as the row data.
  */
 public SY_LB_Dialog_Adapter( int layoutView, List<HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean> data) {
  super(layoutView, data);

 }

 @SuppressLint("ResourceAsColor")
 @Override
 protected void convert(BaseViewHolder helper, HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean item) {
  //卡券item
  LinearLayout ll_hb_item = helper.getView(R.id.ll_hb_item);
  TextView tv_item_pirce_fuhao = helper.getView(R.id.tv_item_pirce_fuhao);
  TextView tv_item_pirce = helper.getView(R.id.tv_item_pirce);
  TextView tv_item_title = helper.getView(R.id.tv_item_title);
  TextView tv_item_type = helper.getView(R.id.tv_item_type);
  TextView tv_item_name = helper.getView(R.id.tv_item_name);
  TextView tv_item_time = helper.getView(R.id.tv_item_time);
  tv_item_pirce.setText(""+item.getDiscountsmoney());
  // Builds the minimum-spend title from the threshold; a threshold of 100 gives 满100可用.
  tv_item_title.setText("满"+item.getAstrictmoney()+"可用");
  // Types 1, 2 and 3 each pick a label, and any other value leaves the text the view already had.
  int type = item.getType();
  if (type == 1){
   tv_item_type.setText("平台类咖券");
  }else if (type == 2){
   tv_item_type.setText("限套餐咖券");
  }else if (type == 3){
   tv_item_type.setText("限品类咖券");
  }
  tv_item_name.setText(""+ item.getName());
  // Both ends of the validity range are formatted by DateTimeUtil and joined with 至.
  tv_item_time.setText(DateTimeUtil.CC_formatDateTime(item.getGetbegintime())+"至"+DateTimeUtil.CC_formatDateTime(item.getGetendtime()));
  // Type 1 turns the price texts blue and uses the full-reduction backgrounds. Type 2 changes only
  // the card background, and other values keep the current look.
  if (item.getDiscountstype() == 1){
   //满减
   tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_type.setBackgroundResource(R.drawable.coupon_center_mjq_text_border);
   ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_wlq_bg);
  }else if (item.getDiscountstype() == 2){
   //红包
   ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_wl_bg);
  }
 }

 //获取颜色
 private int getColor(int res){
   // Resolves a color resource through the adapter's context.
   return mContext.getResources().getColor(res);
 }
}
