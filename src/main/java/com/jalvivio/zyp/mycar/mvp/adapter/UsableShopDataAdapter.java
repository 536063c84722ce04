/*
 * Binds a list of shops, each carrying service combos, to an expandable RecyclerView in which each
 * shop is a group row and each combo a child row. The group row shows the shop name, one token of
 * its address, its distance in m or km, a size label, a chain badge, a photo, up to two combo
 * previews, and an extra row when the shop has three or more combos. Tapping a shop opens its
 * details. Tapping a combo asks the presenter for the user's car data and opens either the car
 * chooser or the service details, with the combo sent as JSON. setData swaps the list, and the
 * expand label is kept in step both at bind time and through onExpandStatusChanged.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.UsableShopPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandable.ExpandableRecyclerAdapter;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UsableShopDataAdapter extends ExpandableRecyclerAdapter<ShopGroupBean, SampleChildBean,
        UsableShopDataAdapter.GroupVH, UsableShopDataAdapter.ChildVH> {
    /**
     * Starts as an empty list, so getGroupCount returns 0 before setData is called; it must never
     * become null, because getGroupCount calls size on it directly.
     */
    private List<ShopGroupBean> mList = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    /**
     * Asked for the user's car data when a combo is tapped, not when the row is bound, so a car
     * chosen after the list was drawn counts on the next tap.
     */
    private UsableShopPresenter fjPresenter;

    /**
     * mContext starts every activity this adapter opens, while activity is only used to set the
     * slide transition after each start.
     */
    public UsableShopDataAdapter(Context mContext, Activity activity, UsableShopPresenter fjPresenter) {
        this.mContext = mContext;
        this.activity = activity;
        this.fjPresenter = fjPresenter;
    }

    public void setData(List<ShopGroupBean> mList) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list only show
        // after another notify call.
        this.mList = mList;
        // Makes the RecyclerView rebind every row, so group rows, listeners and expand labels are
        // rebuilt from the new list.
        notifyDataSetChanged();

    }


    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public ShopGroupBean getGroupItem(int group) {
        // group must lie between 0 and getGroupCount() - 1, otherwise List.get throws
        // IndexOutOfBoundsException.
        return mList.get(group);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params of the XML root are kept.
        return new GroupVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandalbe_group_item, parent, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandalbe_sub_item, parent, false));
    }

    ///这里用来将商户的米级距离转换成：几kM
    public static String division(int arg1, int arg2) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Casts to float before dividing so the fraction survives, then prints exactly one
        // decimal: 1234 and 1000 give "1.2". A zero divisor yields infinity rather than an
        // exception.
        return df.format((float) arg1 / arg2);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, final ShopGroupBean group, boolean expanded) {
        /**    父布局的 数据设置   **/

        holder.mGroupItemTitle.setText(group.getShopName());
        // A null combo list counts as zero combos here, but the combo rows further down are only
        // touched when the list is non-null.
        final List<SampleChildBean> subitems = group.getComboListBeans();
        int groupNum = subitems == null ? 0 : subitems.size();
        String addStr = group.getAddress();
        try {
            if (!NullUtil.isEmpty(addStr)) {
                // Splitting on runs of whitespace and taking the next-to-last token turns "A B C"
                // into "B"; a one-token address gives index -1, which is caught and leaves the
                // address part empty.
                String[] split = addStr.split("\\s+");               //字符串分割
                addStr = split[split.length - 2]; //这里则用来取倒数第二个字段
            }
        } catch (Exception e) {
            addStr = "";
        }

        // The cast drops fractional metres, so 999.7 shows "999 m" while 1234 goes through
        // division and shows "1.2 km".
        int distance = (int) group.getDistance();
        if (distance > 999) {
            holder.tv_distance.setText(addStr + "   " + division(distance, 1000) + " km");
        } else {
            holder.tv_distance.setText(addStr + "   " + distance + " m");
        }
        // Made visible first so that a holder hidden for an unknown type by an earlier bind shows
        // again; types 1 to 5 each get a fixed label and any other value hides the view.
        holder.tv_shopType.setVisibility(View.VISIBLE);
        if (group.getShopType() == 1) {
            holder.tv_shopType.setText("小型专业服务店");
        } else if (group.getShopType() == 2) {
            holder.tv_shopType.setText("中型专业服务店");
        } else if (group.getShopType() == 3) {
            holder.tv_shopType.setText("大型专业服务店");
        } else if (group.getShopType() == 4) {
            holder.tv_shopType.setText("中型综合服务店");
        } else if (group.getShopType() == 5) {
            holder.tv_shopType.setText("大型综合服务店");
        } else {
            holder.tv_shopType.setVisibility(View.GONE);
        }

        // Reassigned on every bind so that a recycled row opens the shop it now shows, passing its
        // id under "shopid".
        holder.ll_near_shop.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
            intent.putExtra("shopid", group.getShopId());
            mContext.startActivity(intent);
            // Must come right after startActivity so that the two push_left animations replace the
            // default transition for that start.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        //是否连锁店
        if (group.hasLianSuo()) {
            holder.tv_isLiansuo.setVisibility(View.VISIBLE);
        } else {
            holder.tv_isLiansuo.setVisibility(View.GONE);
        }


        // Appending "" turns a null URL into the text "null" instead of passing null to the
        // loader.
        ImgDataUtil.loadImage(mContext, group.getImageUrl() + "", holder.near_shop_icon);

        if (group.getComboListBeans() != null) {

            // Counts of 3 or more share one branch. Each handled count sets every combo row's
            // visibility, because recycled holders keep what an earlier shop set.
            if (groupNum == 0) {
                // Zero combos gets its own if because the else-if chain below starts at one; all
                // three combo rows are hidden.
                holder.ll_mLoadingOne.setVisibility(View.GONE);
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            }

            if (groupNum == 1) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                // The tap checks car data at that moment: with none it opens CarChooseActivity,
                // otherwise the service details of the first combo.
                holder.ll_mLoadingOne.setOnClickListener(v -> {
                    MyCarDataBean myCarData = fjPresenter.getMyCarData();
                    if (myCarData == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(group.getShopId(), subitems.get(0).getId(), subitems.get(0));
                    }
                });

                holder.mLoadingOne.setText(subitems.get(0).getComboname());

                holder.tv_combomoney_one.setText("¥ " + subitems.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + subitems.get(0).getComboshopmoney());
                // Only the shop price gets the strike-through; the combo price above stays plain.
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                // The second row and the extra row are hidden explicitly, since this holder may
                // last have shown a shop with more combos.
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);

            } else if (groupNum == 2) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener(v -> {
                    MyCarDataBean myCarData = fjPresenter.getMyCarData();
                    if (myCarData == null) {
                        baseStartActivity(CarChooseActivity.class);

                    } else {
                        startServiceActivity(group.getShopId(), subitems.get(0).getId(), subitems.get(0));
                    }
                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener(v -> {
                    MyCarDataBean myCarData = fjPresenter.getMyCarData();

                    if (myCarData == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(group.getShopId(), subitems.get(1).getId(), subitems.get(1));
                    }
                });
                holder.mLoadingOne.setText(subitems.get(0).getComboname());
                holder.tv_combomoney_one.setText("¥ " + subitems.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + subitems.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(subitems.get(1).getComboname());
                holder.tv_combomoney_two.setText("¥ " + subitems.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("¥" + subitems.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                holder.ll_near_loading_data.setVisibility(View.GONE);

            } else if (groupNum >= 3) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener(v -> {
                    MyCarDataBean myCarData = fjPresenter.getMyCarData();
                    if (myCarData == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(group.getShopId(), subitems.get(0).getId(), subitems.get(0));
                    }
                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener(v -> {
                    MyCarDataBean myCarData = fjPresenter.getMyCarData();
                    if (myCarData == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(group.getShopId(), subitems.get(1).getId(), subitems.get(1));
                    }
                });
                holder.mLoadingOne.setText(subitems.get(0).getComboname());
                holder.tv_combomoney_one.setText("¥ " + subitems.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + subitems.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(subitems.get(1).getComboname());
                holder.tv_combomoney_two.setText("¥ " + subitems.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("¥" + subitems.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                // The extra row appears when a shop has three or more combos.
                holder.ll_near_loading_data.setVisibility(View.VISIBLE);

            }
        }


        // Set on every bind so that a recycled holder shows the label and arrow for this group's
        // current state rather than the previous group's.
        holder.tv_chakan.setText(expanded ? "收起" : "查看更多项目");
        holder.iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, final ShopGroupBean group, final SampleChildBean child) {
        //  子选项的内容

        holder.mSubItemTitle.setText(child.getComboname());

        holder.mSubItemTitle.setText(child.getComboname());
        // Same price layout as the group previews: combo price, then the shop price, which gets
        // struck through below.
        holder.tv_combomoney_sub.setText("¥ " + child.getCombomoney());
        holder.tv_comboshopmoney_sub.setText("¥" + child.getComboshopmoney());
        isTEXT_FLAG(holder.tv_comboshopmoney_sub);

        // Unlike the group-row taps, this also treats car data with an empty name as missing and
        // sends the user to CarChooseActivity.
        holder.ll_mLoadingTwo.setOnClickListener(v -> {
            MyCarDataBean myCarData = fjPresenter.getMyCarData();
            if (myCarData == null || NullUtil.isEmpty(myCarData.getName())) {
                baseStartActivity(CarChooseActivity.class);
            } else {
                startServiceActivity(group.getShopId(), child.getId(), child);
            }
        });


    }


    /**
     * Opens the service details for one combo of one shop, passing both ids so the next screen
     * knows which shop and which combo.
     */
    void startServiceActivity(int shopid, int serviceId, SampleChildBean child) {
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopid", shopid);
        intent.putExtra("serviceId", serviceId);
        // The child's usable combo bean is turned into a JSON string by Gson under
        // "shopDetailsBean", and the receiving screen has to parse it back.
        intent.putExtra("shopDetailsBean", new Gson().toJson(child.getUsableComboListBean()));
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * Used by the combo taps to open CarChooseActivity without extras, with the same slide
     * transition as startServiceActivity.
     */
    void baseStartActivity(Class cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void setCommentLevel(double Comment, ImageView iv_comment1, ImageView iv_comment2, ImageView iv_comment3,
                                ImageView iv_comment4, ImageView iv_comment5, TextView iv_comment_level) {
        // Shows the raw double, so 4.5 becomes " 4.5 分" and 4 becomes " 4.0 分".
        iv_comment_level.setText(" " + Comment + " " + "分");
        // A score of exactly zero switches all five stars off; every branch below needs a positive
        // score.
        if (Comment == 0) {
            iv_comment1.setImageResource(R.drawable.myratingbar_off);
            iv_comment2.setImageResource(R.drawable.myratingbar_off);
            iv_comment3.setImageResource(R.drawable.myratingbar_off);
            iv_comment4.setImageResource(R.drawable.myratingbar_off);
            iv_comment5.setImageResource(R.drawable.myratingbar_off);
        }
        // Stars fill from the left: each whole point lights one star, and the star after them is
        // half when there is a fraction and off when there is none, so 3.5 gives three on plus a
        // half and 3.0 gives three on plus one off. Stars beyond that one are left as they were,
        // and a negative score only changes the text.
        if (Comment > 0 && Comment < 1) {
            iv_comment1.setImageResource(R.drawable.myratingbar_half);
        } else if (Comment >= 1 && Comment < 2) {
            iv_comment1.setImageResource(R.drawable.myratingbar_on);
            if (Comment == 1) {
                iv_comment2.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv_comment2.setImageResource(R.drawable.myratingbar_half);
            }

        } else if (Comment >= 2 && Comment < 3) {
            iv_comment1.setImageResource(R.drawable.myratingbar_on);
            iv_comment2.setImageResource(R.drawable.myratingbar_on);
            if (Comment == 2) {
                iv_comment3.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv_comment3.setImageResource(R.drawable.myratingbar_half);
            }

        } else if (Comment >= 3 && Comment < 4) {
            iv_comment1.setImageResource(R.drawable.myratingbar_on);
            iv_comment2.setImageResource(R.drawable.myratingbar_on);
            iv_comment3.setImageResource(R.drawable.myratingbar_on);
            if (Comment == 3) {
                iv_comment4.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv_comment4.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (Comment >= 4 && Comment < 5) {
            iv_comment1.setImageResource(R.drawable.myratingbar_on);
            iv_comment2.setImageResource(R.drawable.myratingbar_on);
            iv_comment3.setImageResource(R.drawable.myratingbar_on);
            iv_comment4.setImageResource(R.drawable.myratingbar_on);
            if (Comment == 4) {
                iv_comment5.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv_comment5.setImageResource(R.drawable.myratingbar_half);
            }

        } else if (Comment >= 5) {
            iv_comment1.setImageResource(R.drawable.myratingbar_on);
            iv_comment2.setImageResource(R.drawable.myratingbar_on);
            iv_comment3.setImageResource(R.drawable.myratingbar_on);
            iv_comment4.setImageResource(R.drawable.myratingbar_on);
            iv_comment5.setImageResource(R.drawable.myratingbar_on);
        }

    }


    // 原价加删除线
    private void isTEXT_FLAG(TextView tv) {
        tv.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set, so the paint ends with exactly strike-through and
        // anti-aliasing whatever it had before, and calling this again on each bind changes
        // nothing further.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Holds the child row's views, looked up once per inflated row so that each bind only sets
     * text and listeners.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        TextView mSubItemTitle; //项目/服务名称
        TextView tv_combomoney_sub; //折扣费用
        TextView tv_comboshopmoney_sub;//店里原价
        LinearLayout ll_near_loading_data_sub; //整条布局
        /**
         * The tap target for the combo; onBindChildViewHolder gives it a fresh listener on each
         * bind.
         */
        LinearLayout ll_mLoadingTwo;//子布局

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
     * Holds the group row's views; besides its own fields it reacts to expand toggles through
     * onExpandStatusChanged.
     */
    static class GroupVH extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder {
        TextView mGroupItemTitle; //组标题
        ImageView near_shop_icon; //商户照片
        TextView mLoadingOne; //第一条子布局数据
        TextView mLoadingTwo;//第二条子布局数据
        LinearLayout ll_near_loading_data;//有三条项目时才显示
        TextView tv_isLiansuo;//是否连锁店
        TextView tv_chakan;//查看更多
        TextView tv_shopType;//商户类型
        LinearLayout ll_near_shop;//整个商户父布局相关


        /*
        * 子条目相关
        * */
        //根据子条目数量 显示改变的布局
        LinearLayout ll_mLoadingOne; //第一条子布局
        /**
         * Shown only when the shop has at least two combos; its listener opens the second combo.
         */
        LinearLayout ll_mLoadingTwo; //第二条子布局
        TextView tv_distance;//显示距离
        TextView tv_combomoney_one;//第一条折后价格
        TextView tv_comboshopmoney_one;//第一条原价格
        TextView tv_combomoney_two;//第二条折后价格
        TextView tv_comboshopmoney_two;//第二条原价格

        /*箭头显示变化*/
        ImageView iv_chakan;


        GroupVH(View itemView) {
            super(itemView);

            mGroupItemTitle = itemView.findViewById(R.id.group_item_title);
            near_shop_icon = itemView.findViewById(R.id.near_shop_icon);
            mLoadingOne = itemView.findViewById(R.id.mLoadingOne);
            mLoadingTwo = itemView.findViewById(R.id.mLoadingTwo);
            ll_near_loading_data = itemView.findViewById(R.id.ll_near_loading_data);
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

        }

        /**
         * Runs when the group is toggled without a rebind and sets the same label and arrow as
         * onBindGroupViewHolder, so the two paths always agree; the adapter argument is not used.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded) {
            // 展开状态变化时更新文字和箭头
            tv_chakan.setText(expanded ? "收起" : "查看更多项目");
            iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);

        }
    }
}
