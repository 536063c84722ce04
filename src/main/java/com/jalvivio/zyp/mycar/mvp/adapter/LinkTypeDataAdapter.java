/*
 * Binds a list of shop groups into an expandable recycler list, with a header per shop and a child
 * row per combo. Each header shows the shop's name, an area taken from its address, a distance in
 * m or km, a size label, a chain marker and an image, and inlines up to two combos. Each price
 * pair shows the combo money with a "¥ " prefix next to a struck-through shop price. A tap on a
 * combo asks the presenter for the current car data at click time, not bind time. With no car it
 * opens the car chooser; otherwise it opens the service detail screen with the shop id, combo id
 * and the combo bean as JSON.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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
import com.jalvivio.zyp.mycar.mvp.presenter.LinkTypePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandable.ExpandableRecyclerAdapter;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LinkTypeDataAdapter
        extends ExpandableRecyclerAdapter<ShopGroupBean, SampleChildBean, LinkTypeDataAdapter.GroupVH, LinkTypeDataAdapter.ChildVH> {


    /**
     * Starts as an empty list so getGroupCount returns 0 before setData is called; setData swaps
     * in the caller's list reference as given, and it must not be null because the count and item
     * lookups read it directly.
     */
    private List<ShopGroupBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Read only inside click handlers, so a car chosen after the list was bound is seen on the
     * next tap without a rebind.
     */
    private LinkTypePresenter fjPresenter;
    /**
     * Used only to run the push-left transition after each startActivity made through mContext.
     */
    private Activity activity;

    public LinkTypeDataAdapter(Context mContext, Activity activity, LinkTypePresenter fjPresenter) {
        this.mContext = mContext;
        this.activity = activity;
        this.fjPresenter = fjPresenter;
    }

    /**
     * Redraws every row because the whole list is replaced at once.
     */
    public void setData(List<ShopGroupBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public ShopGroupBean getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandalbe_group_item, parent, false);
        return new GroupVH(v);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandalbe_sub_item, parent, false);
        return new ChildVH(v);
    }

    /**
     * Divides as float and keeps one decimal, e.g. division(1530, 1000) gives 1.53 and prints
     * "1.5"; a zero b gives infinity or NaN instead of an exception, because the division is
     * float.
     */
    public static String division(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.0");
        float c = (float) a / b;
        return df.format(c);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, ShopGroupBean groupyMonListBean, boolean expanded) {
        holder.mGroupItemTitle.setText(groupyMonListBean.getShopName());
        //加载数据
        List<SampleChildBean> list = groupyMonListBean.getComboListBeans();
        // A null combo list counts as size 0 here, but the whole combo block further down is
        // skipped on null rather than taking the size-0 branch.
        int size = list == null ? 0 : list.size();
        //截取地区
        String address = groupyMonListBean.getAddress();
        // An address with fewer than two whitespace-separated parts makes the index -1, which
        // throws and blanks the area, e.g. "A B C" yields "B" while "ABC" yields "".
        try {
            if (!NullUtil.isEmpty(address)) {
                //按空白分段，取倒数第二段
                String[] split = address.split("\\s+");
                address = split[split.length - 2];
            }
        } catch (Exception e) {
            address = "";
        }
        // The cast drops any fraction; above 999 the value is shown as km with one decimal (1530
        // prints "1.5 km"), and up to 999 it is shown as is with "m" (999 prints "999 m").
        int distance = (int) groupyMonListBean.getDistance();
        if (distance > 999) {
            holder.tv_distance.setText(address + "   " + division(distance, 1000) + " km");
        } else {
            holder.tv_distance.setText(address + "   " + distance + " m");
        }
        // Reset to visible first because holders are recycled and an earlier bind may have hidden
        // it; only shop types 1 to 5 get a label, and any other value hides it.
        holder.tv_shopType.setVisibility(View.VISIBLE);
        if (groupyMonListBean.getShopType() == 1) {
            holder.tv_shopType.setText("小型专业服务店");
        } else if (groupyMonListBean.getShopType() == 2) {
            holder.tv_shopType.setText("中型专业服务店");
        } else if (groupyMonListBean.getShopType() == 3) {
            holder.tv_shopType.setText("大型专业服务店");
        } else if (groupyMonListBean.getShopType() == 4) {
            holder.tv_shopType.setText("中型综合服务店");
        } else if (groupyMonListBean.getShopType() == 5) {
            holder.tv_shopType.setText("大型综合服务店");
        } else {
            holder.tv_shopType.setVisibility(View.GONE);
        }
        //title上的点击事件
        holder.ll_near_shop.setOnClickListener(v -> {
            //店铺详情页面跳转
            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
            // Uses the same "shopid" extra key that startServiceActivity uses for the service
            // screen.
            intent.putExtra("shopid", groupyMonListBean.getShopId());
            mContext.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
        // Both outcomes set visibility explicitly, so a recycled holder does not keep the previous
        // shop's chain marker.
        if (groupyMonListBean.hasLianSuo()) {
            holder.tv_isLiansuo.setVisibility(View.VISIBLE);
        } else {
            holder.tv_isLiansuo.setVisibility(View.GONE);
        }

        // Appending "" turns a null URL into the text "null" rather than passing null to the
        // loader.
        ImgDataUtil.loadImage(mContext, groupyMonListBean.getImageUrl() + "", holder.near_shop_icon);
        // The combo rows are updated only when the list exists; with a null list their visibility
        // and listeners stay as this holder last had them.
        if (groupyMonListBean.getComboListBeans() != null) {
            // With no combos, both inline rows and the extra row are hidden.
            if (size == 0) {
                holder.ll_mLoadingOne.setVisibility(View.GONE);
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            }

            if (size == 1) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                // The car check runs on each tap, and only a null car counts as missing here,
                // while the child rows also treat a car with an empty name as missing.
                holder.ll_mLoadingOne.setOnClickListener(v -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        // The list captured by the lambda is the one bound now, so index 0 stays
                        // the combo whose name this row displays.
                        startServiceActivity(groupyMonListBean.getShopId(), list.get(0).getId(), list.get(0));
                    }
                });
                holder.mLoadingOne.setText(list.get(0).getComboname());
                //设置￥ 原价   门店价格  中横线
                holder.tv_combomoney_one.setText("¥ " + list.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + list.get(0).getComboshopmoney());
                // Only the shop price gets the strike-through; the combo money beside it keeps its
                // normal paint.
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.ll_mLoadingTwo.setVisibility(View.GONE);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            } else if (size == 2) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener(v -> {

                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(groupyMonListBean.getShopId(), list.get(0).getId(), list.get(0));
                    }
                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener(v -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(groupyMonListBean.getShopId(), list.get(1).getId(), list.get(1));
                    }
                });
                holder.mLoadingOne.setText(list.get(0).getComboname());
                //设置￥ 原价   门店价格  中横线
                holder.tv_combomoney_one.setText("¥ " + list.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + list.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(list.get(1).getComboname());
                //设置￥ 原价   门店价格  中横线
                holder.tv_combomoney_two.setText("¥ " + list.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("¥" + list.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                holder.ll_near_loading_data.setVisibility(View.GONE);
            } else if (size >= 3) {
                holder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                holder.ll_mLoadingOne.setOnClickListener(v -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(groupyMonListBean.getShopId(), list.get(0).getId(), list.get(0));
                    }

                });
                holder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                holder.ll_mLoadingTwo.setOnClickListener(v -> {
                    if (fjPresenter.getMyCarData() == null) {
                        baseStartActivity(CarChooseActivity.class);
                    } else {
                        startServiceActivity(groupyMonListBean.getShopId(), list.get(1).getId(), list.get(1));
                    }
                });
                holder.mLoadingOne.setText(list.get(0).getComboname());
                //设置￥ 原价   门店价格  中横线
                holder.tv_combomoney_one.setText("¥ " + list.get(0).getCombomoney());
                holder.tv_comboshopmoney_one.setText("¥" + list.get(0).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_one);
                holder.mLoadingTwo.setText(list.get(1).getComboname());
                //设置￥ 原价   门店价格  中横线
                holder.tv_combomoney_two.setText("¥ " + list.get(1).getCombomoney());
                holder.tv_comboshopmoney_two.setText("¥" + list.get(1).getComboshopmoney());
                isTEXT_FLAG(holder.tv_comboshopmoney_two);
                // With three or more combos, the first two sit in the header and this row shows as well.
                holder.ll_near_loading_data.setVisibility(View.VISIBLE);
            }
        }

        // Same text and icon mapping as GroupVH.onExpandStatusChanged, so a rebind and a live
        // toggle show the same state.
        holder.tv_chakan.setText(expanded ? "收起" : "查看更多项目");
        holder.iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, ShopGroupBean groupyMonListBean, SampleChildBean subList) {
        holder.mSubItemTitle.setText(subList.getComboname());
        holder.mSubItemTitle.setText(subList.getComboname());
        //设置￥ 原价   门店价格  中横线
        holder.tv_combomoney_sub.setText("¥ " + subList.getCombomoney());
        holder.tv_comboshopmoney_sub.setText("¥" + subList.getComboshopmoney());
        isTEXT_FLAG(holder.tv_comboshopmoney_sub);
        // Stricter than the header rows: a car with an empty name also sends the user to the car
        // chooser.
        holder.ll_mLoadingTwo.setOnClickListener(v -> {
            MyCarDataBean myCarData = fjPresenter.getMyCarData();
            if (myCarData == null || NullUtil.isEmpty(myCarData.getName())) {
                baseStartActivity(CarChooseActivity.class);
            } else {
                startServiceActivity(groupyMonListBean.getShopId(), subList.getId(), subList);
            }
        });
    }

    /**
     * Packs the shop id, the combo id and the combo's getComboListBean() serialized by Gson under
     * "shopDetailsBean"; the receiving screen must read these same three keys.
     */
    void startServiceActivity(int shopId, int serviceId, SampleChildBean subList) {
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("serviceId", serviceId);
        // A new Gson instance is built on each tap; the JSON is taken from subList's
        // getComboListBean(), not from subList itself.
        intent.putExtra("shopDetailsBean", new Gson().toJson(subList.getComboListBean()));
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Starts any screen with no extras and applies the same slide transition as the other
     * navigations.
     */
    void baseStartActivity(Class mClass) {
        Intent mIntent = new Intent(mContext, mClass);
        mContext.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * Holds every header view, each looked up once in the constructor, so binding only sets values
     * and listeners.
     */
    static class GroupVH
            extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder {

        TextView mGroupItemTitle, mLoadingTwo, mLoadingOne,
                tv_isLiansuo, tv_chakan,
                tv_shopType, tv_distance, tv_combomoney_one, tv_comboshopmoney_one, tv_combomoney_two, tv_comboshopmoney_two;
        ImageView iv_chakan, near_shop_icon;
        LinearLayout ll_near_shop, ll_near_loading_data, ll_mLoadingOne, ll_mLoadingTwo;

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
         * Keeps the toggle label and arrow in step with expanded when the state flips on a header
         * that is already bound.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded) {
            tv_chakan.setText(expanded ? "收起" : "查看更多项目");
            iv_chakan.setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.near_gengduo_icon);
        }
    }

    /**
     * One child row per combo; its ll_mLoadingTwo is the child layout's own view and is the tap
     * target wired in onBindChildViewHolder.
     */
    static class ChildVH
            extends RecyclerView.ViewHolder {

        TextView mSubItemTitle, tv_combomoney_sub, tv_comboshopmoney_sub;
        LinearLayout ll_near_loading_data_sub, ll_mLoadingTwo;

        ChildVH(View itemView) {
            super(itemView);
            mSubItemTitle = itemView.findViewById(R.id.sub_item_title);
            tv_combomoney_sub = itemView.findViewById(R.id.tv_combomoney_sub);
            tv_comboshopmoney_sub = itemView.findViewById(R.id.tv_comboshopmoney_sub);
            ll_near_loading_data_sub = itemView.findViewById(R.id.ll_near_loading_data_sub);
            ll_mLoadingTwo = itemView.findViewById(R.id.ll_mLoadingTwo);
        }
    }

    //根据评分获取星星
    public void setCommentLevel(double commentLevel, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, TextView tv) {
        // Each whole point fully lights a star, and a fraction above a whole number half-lights
        // the next one, e.g. 3.4 lights three stars and half-lights the fourth. An exact whole
        // number leaves the next star off, e.g. 3.0 turns the fourth off. Only a score of 0 sets
        // all five stars, so stars beyond the next one keep the image they already had. A score of
        // 5 or more lights all five, and a negative score changes only the text.
        tv.setText(" " + commentLevel + " 分");
        if (commentLevel == 0) {
            iv1.setImageResource(R.drawable.myratingbar_off);
            iv2.setImageResource(R.drawable.myratingbar_off);
            iv3.setImageResource(R.drawable.myratingbar_off);
            iv4.setImageResource(R.drawable.myratingbar_off);
            iv5.setImageResource(R.drawable.myratingbar_off);
        }
        if (commentLevel > 0 && commentLevel < 1) {
            iv1.setImageResource(R.drawable.myratingbar_half);
        } else if (commentLevel >= 1 && commentLevel < 2) {
            iv1.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 1) {
                iv2.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv2.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 2 && commentLevel < 3) {
            iv1.setImageResource(R.drawable.myratingbar_on);
            iv2.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 2) {
                iv3.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv3.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 3 && commentLevel < 4) {
            iv1.setImageResource(R.drawable.myratingbar_on);
            iv2.setImageResource(R.drawable.myratingbar_on);
            iv3.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 3) {
                iv4.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv4.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 4 && commentLevel < 5) {
            iv1.setImageResource(R.drawable.myratingbar_on);
            iv2.setImageResource(R.drawable.myratingbar_on);
            iv3.setImageResource(R.drawable.myratingbar_on);
            iv4.setImageResource(R.drawable.myratingbar_on);
            if (commentLevel == 4) {
                iv5.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv5.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (commentLevel >= 5) {
            iv1.setImageResource(R.drawable.myratingbar_on);
            iv2.setImageResource(R.drawable.myratingbar_on);
            iv3.setImageResource(R.drawable.myratingbar_on);
            iv4.setImageResource(R.drawable.myratingbar_on);
            iv5.setImageResource(R.drawable.myratingbar_on);
        }
    }

    /**
     * setFlags replaces every paint flag with just strike-through and anti-alias, so any other
     * flag already on the view's paint is dropped; calling it again on a recycled view gives the
     * same result.
     */
    private void isTEXT_FLAG(TextView tv_price) {
        //中划线
        TextPaint paint = tv_price.getPaint();
        paint.setAntiAlias(true);
        paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);

    }


}
