/*
 * Binds each coupon row in an order's discount-coupon list and keeps a single selection that it
 * reports to OrderDetailsPresenter through setYhBean and YhCheckIndexId. On the first bind of
 * position 0, while isFistCheck is true, that coupon is auto-chosen and reported with flag 1. Taps
 * on the card or on the selector toggle the choice, report flag 2, and refresh every row. The
 * selected position is kept in isCheck. clearIndex and cleckIndex let the host empty the selection
 * or point it at the first row.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderYhComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderDetailsPresenter;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderYhCouponListAdapter extends BaseQuickAdapter<OrderYhComboPopupBean.DataBean, BaseViewHolder> {
 /**
  * Receives the chosen coupon bean, or null when the choice is removed, along with its id, amount
  * and flag.
  */
 OrderDetailsPresenter centerPresenter;
 int indexCb = -1;
 /**
  * Public, so the host can decide whether the next bind of row 0 pre-selects it. It is cleared by
  * that bind.
  */
 public boolean isFistCheck = true;
 /**
  * Layout positions of chosen rows. Taps and cleckIndex clear it before adding one, which keeps
  * the choice to a single row.
  */
 ArrayList<Integer> isCheck = new ArrayList<Integer>();

 public OrderYhCouponListAdapter(int layoutView, List<OrderYhComboPopupBean.DataBean> data, OrderDetailsPresenter centerPresenter) {
  super(layoutView, data);
  this.centerPresenter = centerPresenter;
 }


 @SuppressLint("ResourceAsColor")
 @Override
 protected void convert(BaseViewHolder helper, OrderYhComboPopupBean.DataBean item) {
  //卡券item
  LinearLayout ll_hb_item = helper.getView(R.id.ll_hb_item);
  TextView tv_item_pirce_fuhao = helper.getView(R.id.tv_item_pirce_fuhao);
  TextView tv_item_pirce = helper.getView(R.id.tv_item_pirce);
  TextView tv_item_title = helper.getView(R.id.tv_item_title);
  TextView tv_item_type = helper.getView(R.id.tv_item_type);
  TextView tv_item_name = helper.getView(R.id.tv_item_name);
  TextView tv_item_time = helper.getView(R.id.tv_item_time);
  //使用规则
  TextView tv_guize = helper.getView(R.id.tv_guize);
  ImageView iv_guize = helper.getView(R.id.iv_guize);
  LinearLayout ll_guizhe = helper.getView(R.id.ll_guizhe);
  LinearLayout ll_guize_item = helper.getView(R.id.ll_guize_item);
  //选择
  LinearLayout ll_xuanzhong = helper.getView(R.id.ll_xuanzhong);
  CheckBox cb_xuanzhong = helper.getView(R.id.cb_xuanzhong);
  // Only position 0 is handled while the flag is set. The presenter learns of the default choice
  // here, so the host sees a coupon applied before any tap.
  if (isFistCheck) {
   if (helper.getLayoutPosition() == 0) {
    centerPresenter.setYhBean(item);
    isCheck.add(helper.getLayoutPosition());
    cb_xuanzhong.setChecked(true);
    isFistCheck = false;
    centerPresenter.YhCheckIndexId(item.getId(), item.getDiscountsmoney(), 1);
   }
  } else {
   // Checked rows are those whose current position is in isCheck. Setting both states keeps
   // recycled rows from showing an old check mark.
   if (isCheck.contains(helper.getLayoutPosition())) {
    cb_xuanzhong.setChecked(true);
   } else {
    cb_xuanzhong.setChecked(false);
   }
  }
  // Example: isCheck is [1] and row 3 is tapped. The list becomes [3], the presenter gets row 3's
  // id and discount amount with flag 2, and the full refresh unchecks row 1. Tapping row 3 again
  // clears the list and sends 0, 0, 2.
  ll_hb_item.setOnClickListener(v -> {
   if (isCheck.contains(helper.getLayoutPosition())) {
    centerPresenter.setYhBean(null);
    isCheck.clear(); //当前位置的CheckBox选中状态为false
    cb_xuanzhong.setChecked(false);
    centerPresenter.YhCheckIndexId(0, 0, 2);
   } else {
    centerPresenter.setYhBean(item);
    isCheck.clear();
    isCheck.add(helper.getLayoutPosition());  //当前位置的CheckBox选中状态为true
    cb_xuanzhong.setChecked(true);
    centerPresenter.YhCheckIndexId(item.getId(), item.getDiscountsmoney(), 2);
   }
   notifyDataSetChanged();
  });
  // The selector area repeats the card's toggle so either target changes the choice in the same
  // way.
  ll_xuanzhong.setOnClickListener(v -> {
   if (isCheck.contains(helper.getLayoutPosition())) {
    centerPresenter.setYhBean(null);
    isCheck.clear(); //当前位置的CheckBox选中状态为false
    cb_xuanzhong.setChecked(false);
    centerPresenter.YhCheckIndexId(0, 0, 2);
   } else {
    centerPresenter.setYhBean(item);
    isCheck.clear();
    isCheck.add(helper.getLayoutPosition());  //当前位置的CheckBox选中状态为true
    cb_xuanzhong.setChecked(true);
    centerPresenter.YhCheckIndexId(item.getId(), item.getDiscountsmoney(), 2);
   }
   notifyDataSetChanged();
  });

  // Expands the rules when hidden and collapses them otherwise, with the matching arrow icon.
  ll_guizhe.setOnClickListener(v -> {
   if (ll_guize_item.getVisibility() == View.GONE) {
    ll_guize_item.setVisibility(View.VISIBLE);
    iv_guize.setImageResource(R.mipmap.shiyongguize_zhankai);
   } else {
    ll_guize_item.setVisibility(View.GONE);
    iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);
   }
  });
  tv_item_pirce.setText("" + item.getDiscountsmoney());
  tv_item_title.setText("满" + item.getAstrictmoney() + "元可用");
  // Stays 0 if reading the type throws, so none of the label branches runs.
  int tickettype = 0;
  try {
   tickettype = item.getTickettype();
  } catch (Exception e) {
   e.printStackTrace();
  }
  // Type 1 shows the platform label, 2 the combo-limited label and 3 the category-limited label.
  if (tickettype == 1) {
   tv_item_type.setText("平台类咖券");
  } else if (tickettype == 2) {
   tv_item_type.setText("限套餐咖券");
  } else if (tickettype == 3) {
   tv_item_type.setText("限品类咖券");
  }
  tv_item_name.setText("" + item.getName());
  tv_item_time.setText(DateTimeUtil.CC_formatDateTime(item.getGetbegintime()) + "至" + DateTimeUtil.CC_formatDateTime(item.getGetendtime()));
  // Every full stop in the description becomes a line break.
  tv_guize.setText("" + item.getDescription().replaceAll("。", "\n"));
  if (item.getDiscountstype() == 1) {
   //满减
   tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
   tv_item_type.setBackgroundResource(R.drawable.coupon_center_mjq_text_border);
   ll_guize_item.setBackgroundResource(R.mipmap.cc_mj_ylq_zhankai_bg);
   ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_wlq_bg);
  } else if (item.getDiscountstype() == 2) {
   //红包
   ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_wl_bg);
  }
 }

 //清空选中
 public void clearIndex() {
  // Removes the choice without re-arming isFistCheck. Nothing is redrawn until the list is
  // refreshed.
  isCheck.clear();
 }

 //选中第一个
 public void cleckIndex() {
  // Marks position 0 as chosen only in isCheck. The presenter is not told, and the list is not
  // redrawn here.
  List<OrderYhComboPopupBean.DataBean> data = this.getData();
  // On an empty list the current selection is left unchanged.
  if (data.size() > 0) {
   OrderYhComboPopupBean.DataBean dataBean = data.get(0);
   isCheck.clear();
   isCheck.add(0);  //当前位置的CheckBox选中状态为true
  }
 }

 /**
  * Looks up a color value from the adapter's context.
  */
 private int getColor(int res) {
  return mContext.getResources().getColor(res);
 }

}
