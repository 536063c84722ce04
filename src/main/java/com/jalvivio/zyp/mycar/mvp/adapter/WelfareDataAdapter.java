/*
 * Binds a two-level expandable list of nearby shops: each group row shows a shop's name, district,
 * distance, type label, chain badge, image and up to two inline combo previews, and each child row
 * shows one more combo of that shop. setData swaps in the shop list and redraws. The base adapter
 * calls the create and bind methods for each visible row. Each click on a shop or combo opens a
 * detail screen with a slide transition. A combo click first asks the presenter whether a car is
 * chosen, and sends the user to car selection if not.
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
import com.jalvivio.zyp.mycar.mvp.presenter.WelfarePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandable.ExpandableRecyclerAdapter;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The group type is ShopGroupBean and the child type is SampleChildBean. The base adapter pairs
 * each group with its list of combos and asks for the matching holder type per row.
 */
public class WelfareDataAdapter extends ExpandableRecyclerAdapter<ShopGroupBean,
        SampleChildBean, WelfareDataAdapter.GroupVH, WelfareDataAdapter.ChildVH> {

    /**
     * Starts as an empty list, so the adapter reports zero groups until setData is called. setData
     * replaces this reference rather than copying into it.
     */
    private List<ShopGroupBean> mList;
    /**
     * Used both to launch activities and to load images.
     */
    private Context mContext;
    /**
     * Only used for overridePendingTransition, which needs an Activity. mContext is what actually
     * starts the new screen.
     */
    private Activity activity;
    /**
     * Queried inside click listeners, not at bind time, so a car chosen after the list was drawn
     * is already seen on the next tap.
     */
    private WelfarePresenter fjPresenter;

    public WelfareDataAdapter(Context context, Activity activity, WelfarePresenter fjPresenter) {
        mList = new ArrayList<>();
        mContext = context;
        this.activity = activity;
        this.fjPresenter = fjPresenter;
    }

    /***
     *   setData 数据进行展示
     * @param mList
     */
    public void setData(List<ShopGroupBean> mList) {
        // The caller's list is kept as is. Later changes to it show up only after another
        // notifyDataSetChanged.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Requires setData never to be given null, since size() is called on it directly.
        return mList.size();
    }

    @Override
    public ShopGroupBean getGroupItem(int groupIndex) {
        return mList.get(groupIndex);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflated row take its layout params
        // from the RecyclerView without being added to it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandalbe_group_item, parent, false);
        return new GroupVH(view);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandalbe_sub_item, parent, false);
        return new ChildVH(view);
    }

    /**
     * Formats a over b with one decimal place. For example, division(1500, 1000) gives 1.5f,
     * formatted as "1.5". With b of 0 the float division yields infinity or NaN rather than
     * throwing.
     */
    public static String division(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.0");
        // The cast to float comes before dividing, so the fraction is kept. Plain int division
        // would turn 1500 / 1000 into 1.
        float divide = (float) a / b;
        return df.format(divide);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, ShopGroupBean shopGroupBean, boolean expanded) {

        holder.mGroupItemTitle.setText(shopGroupBean.getShopName());
        List<SampleChildBean> shopDetailsCombos = shopGroupBean.getComboListBeans();
        // A null combo list counts as zero combos, so the null check below and this count agree.
        int available_Combos = shopDetailsCombos == null ? 0 : shopDetailsCombos.size();

        String address = shopGroupBean.getAddress();
        String substring = address;
        try {
            if (!NullUtil.isEmpty(address)) {
                // Splits on runs of whitespace and takes the second-to-last token. For example, "A
                // B C" splits into three parts and index 1 gives "B".
                String[] split = address.split("\\s+");
                substring = split[split.length - 2];
            }
        } catch (Exception e) {
            // A single-token address makes the index -1 and throws ArrayIndexOutOfBoundsException.
            // The row then shows no district text instead of failing the bind.
            substring = "";
        }
        // Truncates toward zero before comparing, so 999.9 becomes 999 and stays in metres.
        int distance = (int) (shopGroupBean.getDistance());
        // From 1000 up the value is shown in km. For example, 1234 becomes division(1234, 1000),
        // which formats 1.234 to "1.2 km". Up to 999 it shows as "999 m".
        if (distance > 999) {

            String division = division(distance, 1000);
            holder.tv_distance.setText(substring + "   " + division + " km");
        } else {
            holder.tv_distance.setText(substring + "   " + distance + " m");
        }
        // Visibility is set back to VISIBLE on every bind because a recycled holder may carry GONE
        // from a shop with an unknown type. Types 1 to 5 each get a fixed label, and any other
        // value hides the view.
        holder.tv_shopType.setVisibility(View.VISIBLE);
        if (shopGroupBean.getShopType() == 1) {
            holder.tv_shopType.setText("小型专业服务店");
        } else if (shopGroupBean.getShopType() == 2) {
            holder.tv_shopType.setText("中型专业服务店");
        } else if (shopGroupBean.getShopType() == 3) {
            holder.tv_shopType.setText("大型专业服务店");
        } else if (shopGroupBean.getShopType() == 4) {
            holder.tv_shopType.setText("中型综合服务店");
        } else if (shopGroupBean.getShopType() == 5) {
            holder.tv_shopType.setText("大型综合服务店");
        } else {
            holder.tv_shopType.setVisibility(View.GONE);
        }
        // The listener is re-set on every bind so a recycled holder opens the shop it now shows,
        // passing its id as "shopid".
        holder.ll_near_shop.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
            intent.putExtra("shopid", shopGroupBean.getShopId());
            mContext.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
        // Both branches set visibility, so a recycled row never keeps the previous shop's chain
        // badge.
        if (shopGroupBean.hasLianSuo()) {
            holder.tv_isLiansuo.setVisibility(View.VISIBLE);
        } else {
            holder.tv_isLiansuo.setVisibility(View.GONE);
        }

        // Appending "" turns a null URL into the text "null" instead of passing null to the
        // loader.
        ImgDataUtil.loadImage(mContext, shopGroupBean.getImageUrl() + "", holder.near_shop_icon);

        // The group row previews at most two combos inline. With none all three rows are hidden,
        // one shows the first, two shows both, and three or more show both plus the extra row.
        if (shopGroupBean.getComboListBeans() != null) {
            if (available_Combos == 0) {
                holder.ll_mLoadingOne.setVisibility(View.GONE);
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            }
            if (available_Combos == 1) {

                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                // Each preview row captures its own combo index. Index 0 here and index 1 for the
                // second row decide which combo opens on tap.
                holder.ll_mLoadingOne.setOnClickListener((v) -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(shopGroupBean.getShopId(),
                                shopDetailsCombos.get(0).getId(), shopDetailsCombos.get(0));
                    }
                });
                holder.mLoadingOne.setText(shopDetailsCombos.get(0).getComboname());
                // The first price has a space after the currency sign. The second has none and is
                // drawn struck through by isTEXT_FLAG.
                holder.tv_combomoney_one.setText("\u00a5 " + shopDetailsCombos.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("\u00a5" + shopDetailsCombos.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            } else if (available_Combos == 2) {

                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener((v) -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(shopGroupBean.getShopId(),
                                shopDetailsCombos.get(0).getId(), shopDetailsCombos.get(0));
                    }
                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener((v) -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(shopGroupBean.getShopId(),
                                shopDetailsCombos.get(1).getId(), shopDetailsCombos.get(1));
                    }
                });
                holder.mLoadingOne.setText(shopDetailsCombos.get(0).getComboname());
                holder.tv_combomoney_one.setText("\u00a5 " + shopDetailsCombos.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("\u00a5" + shopDetailsCombos.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(shopDetailsCombos.get(1).getComboname());
                holder.tv_combomoney_two.setText("\u00a5 " + shopDetailsCombos.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("\u00a5" + shopDetailsCombos.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            } else if (available_Combos >= 3) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener((v) -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(shopGroupBean.getShopId(),
                                shopDetailsCombos.get(0).getId(), shopDetailsCombos.get(0));
                    }
                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener((v) -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(shopGroupBean.getShopId(),
                                shopDetailsCombos.get(1).getId(), shopDetailsCombos.get(1));
                    }

                });
                holder.mLoadingOne.setText(shopDetailsCombos.get(0).getComboname());
                holder.tv_combomoney_one.setText("\u00a5 " + shopDetailsCombos.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("\u00a5" + shopDetailsCombos.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(shopDetailsCombos.get(1).getComboname());
                holder.tv_combomoney_two.setText("\u00a5 " + shopDetailsCombos.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("\u00a5" + shopDetailsCombos.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                holder.ll_near_loading_data.setVisibility(View.VISIBLE);
            }

        }

        // Must stay in step with GroupVH.onExpandStatusChanged, which sets the same text and icon
        // when the state toggles without a rebind.
        holder.tv_chakan.setText(expanded ? "收起" : "查看更多项目");
        holder.iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);

    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, ShopGroupBean shopGroupBean, SampleChildBean sampleChildBean) {
        // Child rows get the parent shop as well, since the shop id is needed to open the service
        // screen.
        holder.mSubItemTitle.setText(sampleChildBean.getComboname());
        holder.mSubItemTitle.setText(sampleChildBean.getComboname());
        holder.tv_combomoney_sub.setText("\u00a5 " + sampleChildBean.getCombomoney());
        holder.tv_comboshopmoney_sub.setText("\u00a5" + sampleChildBean.getComboshopmoney());
        isTEXT_FLAG(holder.tv_comboshopmoney_sub);
        // Unlike the group previews, this check also sends the user to car selection when a car
        // exists but its name is empty.
        holder.ll_mLoadingTwo.setOnClickListener((v) -> {
            MyCarDataBean myCarData = fjPresenter.getMyCarData();
            if (myCarData == null || NullUtil.isEmpty(myCarData.getName())) {
                baseStartActivity(CarChooseActivity.class);
            } else {
                startServiceActivity(shopGroupBean.getShopId(), sampleChildBean.getId(), sampleChildBean);
            }
        });
    }

    /**
     * Opens the combo detail screen with three extras: "shopid", "serviceId" and
     * "shopDetailsBean". The receiving screen must read them under these exact keys.
     */
    void startServiceActivity(int shopId, int id, SampleChildBean sampleChildBean) {
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("serviceId", id);
        Gson gson = new Gson();
        // The nested combo bean is sent as a Gson JSON string, so it must be parsed back with Gson
        // into the same type. It is not passed as a Parcelable.
        intent.putExtra("shopDetailsBean", gson.toJson(sampleChildBean.getWeComboListBean()));
        mContext.startActivity(intent);
        // overridePendingTransition only affects the transition if it is called right after
        // startActivity, which is why it follows the launch in each method here.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Starts any activity with no extras and the same slide animation. Here it is used only for
     * the car selection screen.
     */
    void baseStartActivity(Class tClass) {
        Intent intent = new Intent(mContext, tClass);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /***
     * 对当前是显示几个星星进行图片显示，以及显示几分
     *
     * @param commentLevel
     * @param star1
     * @param star2
     * @param star3
     * @param star4
     * @param star5
     * @param tv_pingfen
     */
    public void setCommentLevel(double commentLevel, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView tv_pingfen) {
        // The score is shown as is, so 3.5 displays as " 3.5 分".
        tv_pingfen.setText(" " + commentLevel + " 分");
        if (commentLevel == 0) {
            star1.setImageResource(R.drawable.myratingbar_off);
            star2.setImageResource(R.drawable.myratingbar_off);
            star3.setImageResource(R.drawable.myratingbar_off);
            star4.setImageResource(R.drawable.myratingbar_off);
            star5.setImageResource(R.drawable.myratingbar_off);
        }
        // Stars below the level are full, and the next star is half unless the level is a whole
        // number. For example, 2.5 fills stars 1 and 2 and makes star 3 half. A level of 3.0 fills
        // three stars and sets star 4 off.
        if (commentLevel > 0 && commentLevel < 1) {
            star1.setImageResource(R.drawable.myratingbar_half);
        } else if (commentLevel >= 1 && commentLevel < 2) {
            star1.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 1) {
                star2.setImageResource(R.drawable.myratingbar_off);
            } else {
                star2.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 2 && commentLevel < 3) {

            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 2) {
                star3.setImageResource(R.drawable.myratingbar_off);
            } else {
                star3.setImageResource(R.drawable.myratingbar_half);
            }


        } else if (commentLevel >= 3 && commentLevel < 4) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 3) {
                star4.setImageResource(R.drawable.myratingbar_off);
            } else {
                star4.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 4 && commentLevel < 5) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            star4.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 4) {
                star5.setImageResource(R.drawable.myratingbar_off);
            } else {
                star5.setImageResource(R.drawable.myratingbar_half);
            }

        } else if (commentLevel >= 5) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            star4.setImageResource(R.drawable.myratingbar_on);
            star5.setImageResource(R.drawable.myratingbar_on);

        }
    }

    // strike-through for the original price
    private void isTEXT_FLAG(TextView textview) {
        // setFlags replaces every paint flag with exactly strike-through and anti-alias, so any
        // other flag already on this TextView, such as underline, is removed.
        textview.getPaint().setAntiAlias(true);
        textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Holds the views of one shop group row. The fields are looked up once per holder, so binding
     * does no view searches.
     */
    static class GroupVH extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder {
        TextView mGroupItemTitle;
        TextView tv_chakan;
        ImageView iv_chakan;
        TextView tv_isLiansuo;
        ImageView near_shop_icon;
        TextView mLoadingOne;
        TextView tv_shopType;
        LinearLayout ll_near_shop;
        TextView tv_comboshopmoney_one;
        TextView tv_combomoney_one;
        TextView tv_comboshopmoney_two;
        TextView tv_combomoney_two;
        TextView mLoadingTwo;
        TextView tv_distance;
        LinearLayout ll_mLoadingOne;
        LinearLayout ll_mLoadingTwo;
        LinearLayout ll_near_loading_data;

        /**
         * Every id must exist in expandalbe_group_item, or the field is null and the first bind
         * that uses it throws.
         */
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
         * Called by the base adapter when this group expands or collapses, so the label and arrow
         * change without a full rebind.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded) {
            tv_chakan.setText(expanded ? "收起" : "查看更多项目");
            iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);

        }


    }

    /**
     * Holds the views of one child combo row, inflated from expandalbe_sub_item.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        TextView mSubItemTitle;
        TextView tv_combomoney_sub;
        TextView tv_comboshopmoney_sub;
        LinearLayout ll_mLoadingTwo;
        LinearLayout ll_near_loading_data_sub;

        ChildVH(View itemView) {
            super(itemView);
            mSubItemTitle = itemView.findViewById(R.id.sub_item_title);
            tv_combomoney_sub = itemView.findViewById(R.id.tv_combomoney_sub);
            tv_comboshopmoney_sub = itemView.findViewById(R.id.tv_comboshopmoney_sub);
            ll_near_loading_data_sub = itemView.findViewById((R.id.ll_near_loading_data_sub));
            // This id is resolved within the child layout, so it names that row's clickable
            // container, not the second preview row of a group.
            ll_mLoadingTwo = itemView.findViewById((R.id.ll_mLoadingTwo));
        }
    }
}
