/*
 * Builds the two-level list on the home "By" screen: each group row is a shop card and each child
 * row is one combo (service package) of that shop, on top of BaseExpandableRecyclerViewAdapter.
 * The fragment hands shop groups in through setData, and the base class then calls the count,
 * create and bind methods for each visible row. A group card shows up to two combos inline.
 * Tapping a shop or its "see project" row opens ShopDetailsActivity. Tapping a combo first checks
 * the presenter's car data: it opens CarChooseActivity when none is set, and otherwise
 * startServiceActivity opens ShopServiceDetailsActivity.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_ByFragment;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_ByPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandable.BaseExpandableRecyclerViewAdapter;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BySampleAdapter extends BaseExpandableRecyclerViewAdapter<ShopGroupBean,SampleChildBean,BySampleAdapter.GroupVH,BySampleAdapter.ChildVH> {

    /**
     * Used to build every Intent, to start activities and to load shop images; activity below is
     * kept only so each launch can set its slide transition.
     */
    private Context mContext;
    private Activity activity;
    /**
     * Starts as an empty list so getGroupCount returns 0 before the first setData call.
     */
    private List<ShopGroupBean> mList = new ArrayList<>();
    private Home_ByPresenter byPresenter;
    private Home_ByFragment home_byFragment;

    public BySampleAdapter(Context mContext, Activity activity, Home_ByFragment home_byFragment, Home_ByPresenter byPresenter) {
        this.mContext = mContext;
        this.activity = activity;
        this.home_byFragment = home_byFragment;
        this.byPresenter = byPresenter;
    }

    /**
     * Keeps the caller's list itself and redraws everything. Passing null would make the next
     * getGroupCount throw, because it calls size on this field.
     */
    public void setData(List<ShopGroupBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // One group per shop; child counts are read by the base class, not here.
        return mList.size();
    }

    @Override
    public ShopGroupBean getGroupItem(int position) {
        return mList.get(position);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.baoyang_group_item,parent,false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.baoyang_sub_item,parent,false));
    }
    //小数相除保留一位小数
    public static String division(int dividend, int divisor) {
        DecimalFormat df = new DecimalFormat("0.0");
        String string = df.format((float) dividend / divisor);
        return string;
    }
    @Override
    public void onBindGroupViewHolder(GroupVH holder, ShopGroupBean item, boolean isExpand) {
        final ShopGroupBean shopGroupBean = item;
        // A group with shop id 0 that is flagged expanded is drawn only as the ll_foodviewToMore
        // strip. The shop header card is hidden and none of the shop fields below are bound for
        // it.
        if (shopGroupBean.getShopId() == 0 && shopGroupBean.isExpanded()){//展开了
            holder.ll_foodviewToMore.setVisibility(View.VISIBLE);
            holder.cv_header.setVisibility(View.GONE);//隐藏头部视图
        }else{
            holder.ll_foodviewToMore.setVisibility(View.GONE);
            holder.cv_header.setVisibility(View.VISIBLE);//显示头部视图

            holder.mGroupItemTitle.setText(shopGroupBean.getShopName());
            final List<SampleChildBean> comboBeans = shopGroupBean.getComboListBeans();
            // A null combo list counts as size 0 here. The inline combo rows further down are only
            // touched when the list is non-null.
            final int comboListSize = comboBeans == null ? 0 : comboBeans.size();
            String address = shopGroupBean.getAddress();
            // The address is split on runs of whitespace, and only the second-to-last piece is
            // kept. For "A B C" the result is "B". An address with one piece makes the index -1
            // and throws, which the catch turns into an empty address.
            try {//只取商家地址按空白分隔后的倒数第二段
                if (!NullUtil.isEmpty(address)) {
                    String[] split = address.split("\\s+");
                    address = split[split.length - 2];
                }
            } catch (Exception e) {
                address = "";
            }

            // The distance is cut to whole metres before formatting, so any fraction is dropped
            // rather than rounded.
            int distance = (int) shopGroupBean.getDistance();
            // From 1000 m up the distance is shown in km through division, so 1234 becomes "1.2
            // km". Up to 999 it is shown as whole metres, such as "999 m".
            if (distance > 999) {
                holder.tv_distance.setText(address + "   " + division(distance, 1000) + " km");
            } else {
                holder.tv_distance.setText(address + "   " + distance + " m");
            }
            holder.tv_shopType.setVisibility(View.VISIBLE);
            // Shop-type codes 1 to 5 each map to a fixed label. Any other code hides the label,
            // which is why it is first made visible above.
            if (shopGroupBean.getShopType() == 1){
                holder.tv_shopType.setText("小型专业服务店");
            }else if (shopGroupBean.getShopType() == 2){
                holder.tv_shopType.setText("中型专业服务店");
            }else if (shopGroupBean.getShopType() == 3){
                holder.tv_shopType.setText("大型专业服务店");
            }else if (shopGroupBean.getShopType() == 4){
                holder.tv_shopType.setText("中型综合服务店");
            }else if (shopGroupBean.getShopType() == 5){
                holder.tv_shopType.setText("大型综合服务店");
            }else {
                holder.tv_shopType.setVisibility(View.GONE);
            }
            // Tapping the shop part opens the shop details page for this shop id, with no "other"
            // extra.
            holder.ll_near_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("shopid", shopGroupBean.getShopId());
                    mContext.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            if (shopGroupBean.hasLianSuo()) {
                holder.tv_isLiansuo.setVisibility(View.VISIBLE);
            } else {
                holder.tv_isLiansuo.setVisibility(View.GONE);
            }


            // The string concatenation makes the value a String, so a null URL is passed to the
            // loader as the text "null".
            ImgDataUtil.loadImage(mContext,"" + shopGroupBean.getImageUrl(), holder.near_shop_icon);
            if (shopGroupBean.getComboListBeans() != null) {
                // With no combos, both inline combo rows and the "see project" row are hidden.
                if (comboListSize == 0) {//没有项目
                    holder.ll_mLoadingOne.setVisibility(View.GONE);
                    holder.ll_mLoadingTwo.setVisibility(View.GONE);
                    holder.ll_near_loading_data.setVisibility(View.GONE);
                }
                if (comboListSize == 1) {//一个项目
                    holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    // Each combo row checks the presenter's car data at tap time, not at bind
                    // time. A car chosen after the list was drawn therefore takes effect without a
                    // rebind.
                    holder.ll_mLoadingOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (byPresenter.getMyCarData() == null) {
                                baseStartActivity(CarChooseActivity.class);
                            } else {
                                startServiceActivity(shopGroupBean.getShopId(), comboBeans.get(0).getId(), comboBeans.get(0));
                            }
                        }
                    });
                    holder.mLoadingOne.setText(comboBeans.get(0).getComboname());
                    holder.tv_combomoney_one.setText("¥ "+comboBeans.get(0).getCombomoney());
                    holder.tv_comboshopmoney_one.setText("¥"+comboBeans.get(0).getComboshopmoney());
                    holder.tv_comboshopmoney_one.getPaint().setAntiAlias(true);//去除锯齿
                    // setFlags replaces the whole flag set with strike-through plus anti-alias, so
                    // the shop price is drawn crossed out next to the combo price.
                    holder.tv_comboshopmoney_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                    holder.ll_mLoadingTwo.setVisibility(View.GONE);
                    // With exactly one combo, the second row and the "see project" row are hidden,
                    // so a recycled card cannot show a stale second combo.
                    holder.ll_near_loading_data.setVisibility(View.GONE);
                } else if (comboListSize == 2) {//两个项目
                    holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    holder.ll_mLoadingOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (byPresenter.getMyCarData() == null) {
                                baseStartActivity(CarChooseActivity.class);
                            } else {
                                startServiceActivity(shopGroupBean.getShopId(), comboBeans.get(0).getId(), comboBeans.get(0));
                            }
                        }
                    });
                    holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                    holder.ll_mLoadingTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (byPresenter.getMyCarData() == null) {
                                baseStartActivity(CarChooseActivity.class);
                            } else {
                                startServiceActivity(shopGroupBean.getShopId(), comboBeans.get(1).getId(), comboBeans.get(1));
                            }
                        }
                    });
                    holder.mLoadingOne.setText(comboBeans.get(0).getComboname());
                    holder.tv_combomoney_one.setText("¥ "+comboBeans.get(0).getCombomoney());
                    holder.tv_comboshopmoney_one.setText("¥"+comboBeans.get(0).getComboshopmoney());
                    holder.tv_comboshopmoney_one.getPaint().setAntiAlias(true);//去除锯齿
                    holder.tv_comboshopmoney_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                    holder.mLoadingTwo.setText(comboBeans.get(1).getComboname());
                    holder.tv_combomoney_two.setText("¥ "+comboBeans.get(1).getCombomoney());
                    holder.tv_comboshopmoney_two.setText("¥"+comboBeans.get(1).getComboshopmoney());
                    holder.tv_comboshopmoney_two.getPaint().setAntiAlias(true);//去除锯齿
                    holder.tv_comboshopmoney_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                    holder.ll_near_loading_data.setVisibility(View.VISIBLE);
                    // Unlike the shop-card tap, this opens shop details with the extra "other" set
                    // to 1.
                    holder.ll_near_loading_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                            intent.putExtra("shopid",  shopGroupBean.getShopId());
                            intent.putExtra("other", 1);
                            mContext.startActivity(intent);
                            activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                        }
                    });
                } else if (comboListSize >= 3) {//三个及以上项目
                    holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    holder.ll_mLoadingOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (byPresenter.getMyCarData() == null) {
                                baseStartActivity(CarChooseActivity.class);
                            } else {
                                startServiceActivity(shopGroupBean.getShopId(), comboBeans.get(0).getId(), comboBeans.get(0));
                            }
                        }
                    });
                    holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                    holder.ll_mLoadingTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (byPresenter.getMyCarData() == null) {
                                baseStartActivity(CarChooseActivity.class);
                            } else {
                                startServiceActivity(shopGroupBean.getShopId(), comboBeans.get(1).getId(), comboBeans.get(1));
                            }
                        }
                    });
                    holder.mLoadingOne.setText(comboBeans.get(0).getComboname());
                    holder.tv_combomoney_one.setText("¥ "+comboBeans.get(0).getCombomoney());
                    holder.tv_comboshopmoney_one.setText("¥"+comboBeans.get(0).getComboshopmoney());
                    holder.tv_comboshopmoney_one.getPaint().setAntiAlias(true);//去除锯齿
                    holder.tv_comboshopmoney_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                    holder.mLoadingTwo.setText(comboBeans.get(1).getComboname());
                    holder.tv_combomoney_two.setText("¥ "+comboBeans.get(1).getCombomoney());
                    holder.tv_comboshopmoney_two.setText("¥"+comboBeans.get(1).getComboshopmoney());
                    holder.tv_comboshopmoney_two.getPaint().setAntiAlias(true);//去除锯齿
                    holder.tv_comboshopmoney_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                    holder.ll_near_loading_data.setVisibility(View.VISIBLE);
                    holder.ll_near_loading_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                            intent.putExtra("shopid",  shopGroupBean.getShopId());
                            intent.putExtra("other", 1);
                            mContext.startActivity(intent);
                            activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                        }
                    });
                }
            }

            // Sets the toggle label and icon from the current expand state on bind.
            // onExpandStatusChanged updates the same two views when the state changes without a
            // rebind.
            holder.tv_chakan.setText(isExpand?"收起":"查看更多项目");
            holder.iv_chakan.setImageResource(isExpand?R.mipmap.shouqi:R.mipmap.near_gengduo_icon);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, ShopGroupBean group, SampleChildBean child) {
        final ShopGroupBean bonus = group;
        final SampleChildBean sampleChildBean = child;
        if (sampleChildBean.getId() != 0){
            holder.mSubItemTitle.setText(sampleChildBean.getComboname());
            // Captured as finals so the click listener below can read the shop id and the combo
            // when the tap happens.
            holder.mSubItemTitle.setText(sampleChildBean.getComboname());
            holder.tv_combomoney_sub.setText("¥ "+sampleChildBean.getCombomoney());
            holder.tv_comboshopmoney_sub.setText("¥"+sampleChildBean.getComboshopmoney());
            holder.tv_comboshopmoney_sub.getPaint().setAntiAlias(true);//去除锯齿
            holder.tv_comboshopmoney_sub.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

            // Taps use the same car check as the group rows: no car data opens car selection,
            // otherwise this combo's service page opens.
            holder.ll_mLoadingTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (byPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(bonus.getShopId(), sampleChildBean.getId(), sampleChildBean);
                    }
                }
            });

        } else {
            holder.mSubItemTitle.setText("");
            holder.tv_combomoney_sub.setText("");
            holder.tv_comboshopmoney_sub.setText("");
            holder.ll_mLoadingTwo.setOnClickListener(null);
        }

    }

    /**
     * Caches every view of the shop card once per holder, so binding does no lookups.
     */
    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        TextView mGroupItemTitle;//商家名字
        ImageView  near_shop_icon;//商家图片
        TextView mLoadingOne;//第一个项目的名字
        TextView mLoadingTwo;//第二个项目的名字
        /**
         * Row that opens the shop details with "other" set to 1. It is shown only when the shop
         * has two or more combos.
         */
        LinearLayout ll_near_loading_data;//查看项目
        LinearLayout ll_near_loading_top;
        TextView tv_isLiansuo;//是否有连锁店
        TextView tv_chakan;//查看更多项目
        TextView tv_shopType;//店的类型
        LinearLayout ll_near_shop;//店的部分
        /**
         * Clickable containers for the first and second inline combos. Their visibility follows
         * the combo count in onBindGroupViewHolder.
         */
        LinearLayout ll_mLoadingOne;//项目一
        LinearLayout ll_mLoadingTwo;//项目二
        TextView tv_distance;//距离
        TextView tv_combomoney_one;
        /**
         * The crossed-out shop price of the first combo; tv_comboshopmoney_two plays the same role
         * for the second.
         */
        TextView tv_comboshopmoney_one;
        TextView tv_combomoney_two;
        TextView tv_comboshopmoney_two;
        ImageView iv_chakan;//更多
        LinearLayout ll_foodview;
        ImageView iv_foodview;
        /**
         * Strip shown in place of the header card for the expanded shop-id-0 group.
         */
        LinearLayout ll_foodviewToMore;
        CardView cv_header;
        GroupVH(View itemView) {
            super(itemView);
            mGroupItemTitle = itemView.findViewById(R.id.group_item_title);
            near_shop_icon = itemView.findViewById(R.id.near_shop_icon);
            mLoadingOne = itemView.findViewById(R.id.mLoadingOne);
            mLoadingTwo = itemView.findViewById(R.id.mLoadingTwo);
            ll_near_loading_data = itemView.findViewById(R.id.ll_near_loading_data);
            ll_near_loading_top = itemView.findViewById(R.id.ll_near_loading_top);
            tv_isLiansuo = itemView.findViewById(R.id.tv_isLiansuo);
            tv_chakan = itemView.findViewById(R.id.tv_chakan);
            tv_shopType = itemView.findViewById(R.id.tv_shopType);
            ll_near_shop = itemView.findViewById(R.id.ll_near_shop);
            ll_mLoadingOne = itemView.findViewById(R.id.ll_mLoadingOne);
            ll_mLoadingTwo = itemView.findViewById(R.id.ll_mLoadingTwo);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_combomoney_one = itemView.findViewById(R.id.tv_combomoney_one);
            tv_comboshopmoney_one = itemView.findViewById(R.id.tv_comboshopmoney_one);
            tv_combomoney_two = itemView.findViewById(R.id.tv_combomoney_two);
            tv_comboshopmoney_two = itemView.findViewById(R.id.tv_comboshopmoney_two);
            iv_chakan = itemView.findViewById(R.id.iv_chakan);
            ll_foodview = itemView.findViewById(R.id.ll_foodview);
            iv_foodview = itemView.findViewById(R.id.iv_foodview);
            ll_foodviewToMore = itemView.findViewById(R.id.ll_foodviewToMore);
            cv_header = itemView.findViewById(R.id.cv_header);
        }

        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            LogUtils.e("isExpanding>>"+isExpanding);
            tv_chakan.setText(isExpanding?"收起":"查看更多项目");
            iv_chakan.setImageResource(isExpanding?R.mipmap.shouqi:R.mipmap.near_gengduo_icon);
        }
    }

    /**
     * Holder for one combo row. Its ll_mLoadingTwo is the tap target bound in
     * onBindChildViewHolder.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        TextView mSubItemTitle;//项目的名字
        TextView tv_combomoney_sub;
        TextView tv_comboshopmoney_sub;
        LinearLayout ll_near_loading_data_sub;
        LinearLayout ll_mLoadingTwo;
        ChildVH(View itemView) {
            super(itemView);
            mSubItemTitle = itemView.findViewById(R.id.sub_item_title);
            tv_combomoney_sub = itemView.findViewById(R.id.tv_combomoney_sub);
            tv_comboshopmoney_sub = itemView.findViewById(R.id.tv_comboshopmoney_sub);
            ll_near_loading_data_sub = itemView.findViewById(R.id.ll_near_loading_data_sub);
            ll_mLoadingTwo = itemView.findViewById(R.id.ll_mLoadingTwo);
        }
    }




    /**
     * Opens the service details page with the shop id, the combo id and the combo's
     * getBaoyangComboListBean() serialized to JSON by Gson. The receiving page gets these under
     * the keys "shopid", "serviceId" and "shopDetailsBean".
     */
    void startServiceActivity(int shopId, int serviceId, SampleChildBean sampleChildBean) {
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("shopDetailsBean", new Gson().toJson(sampleChildBean.getBaoyangComboListBean()));
        mContext.startActivity(intent);
        // overridePendingTransition applies to the activity started just before it, so it must
        // follow startActivity. The same order is used in baseStartActivity.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Starts the given activity class with no extras, using the same slide animation as the other
     * launches.
     */
    void baseStartActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //设置评星数据
    public void setCommentLevel(double comment, ImageView star_one,
                                ImageView star_two, ImageView star_three,
                                ImageView star_four, ImageView star_five, TextView star_text) {
        star_text.setText(" " + comment + " 分");
        // A score above 0 and below 1 only sets the first star, to half. A score of 0 or below
        // changes no star image and only updates the text.
        if (comment > 0 && comment < 1) {
            star_one.setImageResource(R.drawable.myratingbar_half);
        } else if (comment >= 1 && comment < 2) {
            star_one.setImageResource(R.drawable.myratingbar_on);
            if (comment == 1) {
                star_two.setImageResource(R.drawable.myratingbar_off);
            } else {
                star_two.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (comment >= 2 && comment < 3) {
            star_one.setImageResource(R.drawable.myratingbar_on);
            star_two.setImageResource(R.drawable.myratingbar_on);
            if (comment == 2) {
                star_three.setImageResource(R.drawable.myratingbar_off);
            } else {
                star_three.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (comment >= 3 && comment < 4) {
            star_one.setImageResource(R.drawable.myratingbar_on);
            star_two.setImageResource(R.drawable.myratingbar_on);
            star_three.setImageResource(R.drawable.myratingbar_on);
            if (comment == 3) {
                star_four.setImageResource(R.drawable.myratingbar_off);
            } else {
                star_four.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (comment >= 4 && comment < 5) {
            star_one.setImageResource(R.drawable.myratingbar_on);
            star_two.setImageResource(R.drawable.myratingbar_on);
            star_three.setImageResource(R.drawable.myratingbar_on);
            star_four.setImageResource(R.drawable.myratingbar_on);
            if (comment == 4) {
                star_five.setImageResource(R.drawable.myratingbar_off);
            } else {
                star_five.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (comment >= 5) {
            star_one.setImageResource(R.drawable.myratingbar_on);
            star_two.setImageResource(R.drawable.myratingbar_on);
            star_three.setImageResource(R.drawable.myratingbar_on);
            star_four.setImageResource(R.drawable.myratingbar_on);
            star_five.setImageResource(R.drawable.myratingbar_on);
        }
    }
}
