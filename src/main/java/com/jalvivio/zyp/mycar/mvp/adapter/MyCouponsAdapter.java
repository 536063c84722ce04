/*
 * Binds each coupon entry to one list row. It fills in the price, the spending threshold, the type
 * label, the name, the validity range and the rules text. It then picks colours, borders and
 * backgrounds from the entry's loadType, and from its discountstype when loadType is neither 2 nor
 * 3. Each row has a rules panel that starts collapsed and toggles on tap, and a use button that
 * hands the coupon id to the presenter.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MycouponsBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CouponsPresenter;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;

import java.util.List;

public class MyCouponsAdapter extends BaseQuickAdapter<MycouponsBean.GiftbagBean,BaseViewHolder> {
    /**
     * Receives the coupon id when a row's use button is tapped; the adapter itself does no
     * navigation.
     */
    CouponsPresenter presenter;

    public MyCouponsAdapter(int layoutResId, List<MycouponsBean.GiftbagBean> ds, CouponsPresenter presenter) {
        super(layoutResId, ds);
        this.presenter = presenter;
    }

    /**
     * Called by BaseQuickAdapter for every row it binds, including rows whose views are being
     * reused for another entry. So every property set here must be set again on each bind, or the
     * previous entry's look would remain.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, MycouponsBean.GiftbagBean item) {
        if (item != null) {
            LinearLayout ll_hb_item = helper.getView(R.id.ll_hb_item);
            TextView tv_item_pirce_fuhao = helper.getView(R.id.tv_item_pirce_fuhao);
            TextView tv_item_pirce = helper.getView(R.id.tv_item_pirce);
            TextView tv_item_title = helper.getView(R.id.tv_item_title);
            TextView tv_item_type = helper.getView(R.id.tv_item_type);
            TextView tv_item_name = helper.getView(R.id.tv_item_name);
            TextView tv_item_time = helper.getView(R.id.tv_item_time);
            TextView tv_guize = helper.getView(R.id.tv_guize);
            SlantedTextView tv_bq = helper.getView(R.id.tv_bq);
            TextView tv_item_shiyong = helper.getView(R.id.tv_item_shiyong);
            ImageView iv_guize = helper.getView(R.id.iv_guize);
            LinearLayout ll_guize = helper.getView(R.id.ll_guizhe);
            LinearLayout ll_guize_item = helper.getView(R.id.ll_guize_item);
            // Collapse the rules panel on every bind, because a recycled row may still be expanded
            // from the entry it showed before.
            ll_guize_item.setVisibility(View.GONE);
            iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);

            // The listener reads the panel's current visibility rather than keeping its own flag.
            // It therefore stays in step with the reset above after each rebind.
            ll_guize.setOnClickListener(v -> {
                if (ll_guize_item.getVisibility() == View.GONE) {
                    ll_guize_item.setVisibility(View.VISIBLE);
                    iv_guize.setImageResource(R.mipmap.shiyongguize_zhankai);
                } else {
                    ll_guize_item.setVisibility(View.GONE);
                    iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);
                }

            });
            // Logs the loadType at error level on every bind, so long lists produce one log line
            // per row shown.
            LogUtils.e(item.getLoadType()+"");

            // The lambda captures this bind's item, so a tap always sends the id of the entry
            // currently shown in the row.
            tv_item_shiyong.setOnClickListener(v->{
                presenter.toUsableShopActivity(item.getId());
            });

            // Prefixing with an empty string turns the value into text whatever its type, so
            // setText receives a String.
            tv_item_pirce.setText(""+item.getDiscountsmoney());
            // Builds the threshold line from astrictmoney. For example, 100 gives "满100元可用".
            tv_item_title.setText("满"+item.getAstrictmoney()+"元可用");


            /**
             * 卡券等级：平台级 --> 1
             *          限套餐级 --> 2
             *          限品类 --> 3
             */
            int ty=0;
            // A null or non-numeric type throws here. The exception is printed and ty stays 0,
            // which falls through to the empty label below.
            try {
                ty = Integer.parseInt(item.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Values outside 1 to 3 leave the label empty.
            tv_item_type.setText("");
            if (ty ==1) {
                tv_item_type.setText("平台类咖券");
            } else if (ty==2) {
                tv_item_type.setText("限套餐咖券");
            } else if (ty==3) {
                tv_item_type.setText("限品类咖券");
            }

            tv_item_name.setText(""+item.getName());
            // Shows the range from getGetbegintime to getUseendtime, each formatted by
            // DateTimeUtil and joined with "至".
            tv_item_time.setText(DateTimeUtil.CC_formatDateTime(item.getGetbegintime())+"至"+DateTimeUtil.CC_formatDateTime(item.getUseendtime()));
            // Each full-width full stop becomes a line break, so every sentence of the rules sits
            // on its own line. getDescription must return non-null here, because replaceAll is
            // called on it directly.
            tv_guize.setText(""+item.getDescription().replaceAll("。","\n"));


            // Only loadType 1 makes the use button visible. Types 2 and 3 hide it below.
            if (item.getLoadType() == 1) {
                tv_item_shiyong.setVisibility(View.VISIBLE);

            }
            // Types 2 and 3 share the yellow palette and hidden button. They differ only in the
            // row background: cc_ysy_bg for 2 and cc_ygq_bg for 3. The slanted label text still
            // follows discountstype, and any other discountstype leaves the label text unchanged.
            if (item.getLoadType() == 2) {
                tv_item_shiyong.setVisibility(View.GONE);
                tv_bq.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_title.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_type.setBackgroundResource(R.drawable.coupon_center_qb_text_border);
                tv_item_shiyong.setBackgroundResource(R.drawable.coupon_center_qb_lq_text_border);
                tv_item_shiyong.setTextColor(getColor(R.color.coupon_center_item_ylw));
                ll_guize_item.setBackgroundResource(R.mipmap.cc_qb_ylq_zhankai_bg);
                ll_hb_item.setBackgroundResource(R.mipmap.cc_ysy_bg);
                if (item.getDiscountstype() == 1) {
                    tv_bq.setText("满减券");
                }else if (item.getDiscountstype() == 2) {
                    tv_bq.setText("红包");
                }

            }else if (item.getLoadType() == 3) {
                tv_item_shiyong.setVisibility(View.GONE);
                tv_bq.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_title.setTextColor(getColor(R.color.coupon_center_item_ylw));
                tv_item_type.setBackgroundResource(R.drawable.coupon_center_qb_text_border);
                tv_item_shiyong.setBackgroundResource(R.drawable.coupon_center_qb_lq_text_border);
                tv_item_shiyong.setTextColor(getColor(R.color.coupon_center_item_ylw));
                ll_guize_item.setBackgroundResource(R.mipmap.cc_qb_ylq_zhankai_bg);
                ll_hb_item.setBackgroundResource(R.mipmap.cc_ygq_bg);
                if (item.getDiscountstype() == 1) {
                    tv_bq.setText("满减券");
                }else if (item.getDiscountstype() == 2) {
                    tv_bq.setText("红包");
                }
            }else {
                if (item.getDiscountstype() == 1) {
                    tv_bq.setText("满减券");
                    tv_bq.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_pirce_blue));
                    tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
                    tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
                    tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
                    tv_item_type.setBackgroundResource(R.drawable.coupon_center_mjq_text_border);
                    tv_item_shiyong.setBackgroundResource(R.drawable.coupon_center_mj_lq_text_border);
                    tv_item_shiyong.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
                    ll_guize_item.setBackgroundResource(R.mipmap.cc_mj_ylq_zhankai_bg);
                    ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_wlq_bg);
                }else if (item.getDiscountstype() == 2) {
                    tv_bq.setText("红包");
                    tv_bq.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_pirce_red));
                    tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
                    tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
                    tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
                    tv_item_type.setBackgroundResource(R.drawable.coupon_center_hb_text_border);
                    tv_item_shiyong.setBackgroundResource(R.drawable.coupon_center_hb_lq_text_border);
                    tv_item_shiyong.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
                    ll_guize_item.setBackgroundResource(R.mipmap.cc_hb_zhankai_bg);
                    ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_wl_bg);
                }
            }
        }

    }

    /**
     * Resolves a colour resource id to its colour value through the adapter's context resources;
     * the colour setters above need the value, not the id.
     */
    private int getColor(int color) {
        return mContext.getResources().getColor(color);
    }

}
