/*
 * Binds coupon records into list rows through `BaseQuickAdapter`'s `convert` callback. Each row
 * shows the discount amount, the spending threshold, a type label, the name, a quantity limit, the
 * claim window and a rules panel that opens and closes on tap. `discountstype` picks the colour
 * scheme: 1 is blue with "满减券", 2 is red with "红包". `state` picks the background and action
 * button. In state 1 the button calls the presenter's `toUsableShopActivity`, in state 2 it calls
 * `saveCoupon`, and in states 3 and 4 the button and count are hidden.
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
import com.jalvivio.zyp.mycar.mvp.mvpbean.CouponCenterListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CouponCenterPresenter;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;

import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponCenterListBean.LGeneralVolumeListBean, BaseViewHolder> {
    /**
     * Receives the row button clicks, always with the clicked coupon's id.
     */
    CouponCenterPresenter centerPresenter;

    public CouponCenterAdapter(int layoutResId, List<CouponCenterListBean.LGeneralVolumeListBean> data, CouponCenterPresenter centerPresenter) {
        super(layoutResId, data);
        this.centerPresenter = centerPresenter;
    }

    /**
     * The lint suppression covers colour calls in this method. Every colour passed below has
     * already been turned into an ARGB value by `getColor`.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CouponCenterListBean.LGeneralVolumeListBean item) {
        LinearLayout ll_hb_item = helper.getView(R.id.ll_hb_item);
        TextView tv_item_pirce_fuhao = helper.getView(R.id.tv_item_pirce_fuhao);
        TextView tv_item_pirce = helper.getView(R.id.tv_item_pirce);
        TextView tv_item_title = helper.getView(R.id.tv_item_title);
        TextView tv_item_type = helper.getView(R.id.tv_item_type);
        TextView tv_item_name = helper.getView(R.id.tv_item_name);
        TextView tv_item_count = helper.getView(R.id.tv_item_count);
        TextView tv_item_time = helper.getView(R.id.tv_item_time);
        TextView tv_item_lingqu = helper.getView(R.id.tv_item_lingqu);
        TextView tv_guize = helper.getView(R.id.tv_guize);
        SlantedTextView slantedTextView = helper.getView(R.id.tv_bq);
        ImageView iv_guize = helper.getView(R.id.iv_guize);
        LinearLayout ll_guizhe = helper.getView(R.id.ll_guizhe);
        LinearLayout ll_guize_item = helper.getView(R.id.ll_guize_item);
        // The rules panel is collapsed on every bind. Its open state lives only in the view, so a
        // recycled or rebound row always starts closed.
        ll_guize_item.setVisibility(View.GONE);
        iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);
        // Each tap flips the panel between `GONE` and `VISIBLE` and swaps the arrow image to
        // match.
        ll_guizhe.setOnClickListener(v -> {
            if (ll_guize_item.getVisibility() == View.GONE) {
                ll_guize_item.setVisibility(View.VISIBLE);
                iv_guize.setImageResource(R.mipmap.shiyongguize_zhankai);
            } else {
                ll_guize_item.setVisibility(View.GONE);
                iv_guize.setImageResource(R.mipmap.shiyongguize_shouqi);
            }
        });
        // Appending `""` makes the argument a String whatever `getDiscountsmoney` returns, so it
        // is shown as text.
        tv_item_pirce.setText(item.getDiscountsmoney() + "");
        tv_item_title.setText("满" + item.getAstrictmoney() + "元可用");
        // `type` stays 0 when the parse fails. A null or non-numeric value only prints the stack
        // trace and leaves the label blank. For example, "2" shows "限套餐咖券" and "abc" shows
        // nothing.
        int type = 0;
        try {
            type = Integer.parseInt(item.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is cleared first so a recycled row whose type is not 1, 2 or 3 does not keep
        // an old label.
        tv_item_type.setText("");
        if (type == 1) {
            tv_item_type.setText("平台类咖券");
        } else if (type == 2) {
            tv_item_type.setText("限套餐咖券");
        } else if (type == 3) {
            tv_item_type.setText("限品类咖券");
        }
        tv_item_name.setText(item.getName() + "");
        tv_item_count.setText("限量" + item.getTotalnum() + "张");
        // Both ends of the claim window are formatted by `DateTimeUtil` and joined with "至".
        tv_item_time.setText(DateTimeUtil.CC_formatDateTime(item.getGetbegintime()) + "至" + DateTimeUtil.CC_formatDateTime(item.getGetendtime()));
        // `replaceAll` treats "。" as a regex that matches only itself, so each full stop becomes a
        // line break. A null description throws here.
        tv_guize.setText(item.getDescription().replaceAll("。", "\n") + "");
        // For a `discountstype` other than 1 or 2, none of the colours, backgrounds or button
        // settings below are applied, so the row keeps what an earlier bind set.
        if (item.getDiscountstype() == 1) {
            slantedTextView.setText("满减券");
            slantedTextView.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_pirce_blue));
            tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
            tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
            tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
            tv_item_type.setBackgroundResource(R.drawable.coupon_center_mjq_text_border);
            tv_item_lingqu.setBackgroundResource(R.drawable.coupon_center_mj_lq_text_border);
            tv_item_lingqu.setTextColor(getColor(R.color.coupon_center_item_pirce_blue));
            ll_guize_item.setBackgroundResource(R.mipmap.cc_mj_ylq_zhankai_bg);
            // A `state` outside 1 to 4 changes no background, visibility or listener in this
            // scheme.
            if (item.getState() == 1) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_ylq_bg);
                tv_item_lingqu.setVisibility(View.VISIBLE);
                tv_item_lingqu.setText("立即使用");
                tv_item_count.setVisibility(View.GONE);
                // The listener is set again on each bind so that it carries the current item's id
                // rather than the id of the item the row showed before.
                tv_item_lingqu.setOnClickListener(v -> centerPresenter.toUsableShopActivity(item.getId()));
            } else if (item.getState() == 2) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_wlq_bg);
                tv_item_lingqu.setVisibility(View.VISIBLE);
                tv_item_count.setVisibility(View.VISIBLE);
                tv_item_lingqu.setText("立即领取");
                tv_item_lingqu.setOnClickListener(v -> centerPresenter.saveCoupon(item.getId()));
            } else if (item.getState() == 3) {
                // States 3 and 4 are drawn the same way. The button is hidden, so any listener
                // left from an earlier bind cannot be tapped.
                ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_lqw_bg);
                tv_item_count.setVisibility(View.GONE);
                tv_item_lingqu.setVisibility(View.GONE);
            } else if (item.getState() == 4) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_mj_lqw_bg);
                tv_item_count.setVisibility(View.GONE);
                tv_item_lingqu.setVisibility(View.GONE);
            }
        } else if (item.getDiscountstype() == 2) {
            slantedTextView.setText("红包");
            slantedTextView.setSlantedBackgroundColor(getColor(R.color.coupon_center_item_pirce_red));
            tv_item_pirce_fuhao.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
            tv_item_pirce.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
            tv_item_title.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
            tv_item_type.setBackgroundResource(R.drawable.coupon_center_hb_text_border);
            tv_item_lingqu.setBackgroundResource(R.drawable.coupon_center_hb_lq_text_border);
            tv_item_lingqu.setTextColor(getColor(R.color.coupon_center_item_pirce_red));
            ll_guize_item.setBackgroundResource(R.mipmap.cc_hb_zhankai_bg);
            if (item.getState() == 1) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_lq_bg);
                tv_item_lingqu.setVisibility(View.VISIBLE);
                tv_item_lingqu.setText("立即使用");
                tv_item_count.setVisibility(View.GONE);
                tv_item_lingqu.setOnClickListener(v -> centerPresenter.toUsableShopActivity(item.getId()));
            } else if (item.getState() == 2) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_wl_bg);
                tv_item_lingqu.setVisibility(View.VISIBLE);
                tv_item_count.setVisibility(View.VISIBLE);
                tv_item_lingqu.setText("立即领取");
                tv_item_lingqu.setOnClickListener(v -> centerPresenter.saveCoupon(item.getId()));
            } else if (item.getState() == 3) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_lqw_bg);
                tv_item_count.setVisibility(View.GONE);
                tv_item_lingqu.setVisibility(View.GONE);
            } else if (item.getState() == 4) {
                ll_hb_item.setBackgroundResource(R.mipmap.cc_hb_lqw_bg);
                tv_item_count.setVisibility(View.GONE);
                tv_item_lingqu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves a colour resource id to an ARGB int through `BaseQuickAdapter`'s `mContext`.
     */
    private int getColor(int res) {
        return mContext.getResources().getColor(res);
    }
}
