/*
 * Flattens a list of shop groups, each holding service combos, into one RecyclerView list in which
 * a group row is followed by its sub rows only while that group's flag in mGroupItemStatus is
 * true. setData stores two group lists that are indexed in parallel, resets every flag to
 * collapsed and refreshes. getItemCount and getItemStatusByPosition walk the same flags to turn a
 * flat position into a group index and, for sub rows, an index inside that group. Group rows show
 * shop details plus up to two combos read from comboListBeans, while sub rows read combos from
 * mDataListTrees. Clicks change flags and call notifyDataSetChanged, and each bound holder is kept
 * in viewHolders so the expand strip can be shown again.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ItemStatus;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ThereShopDataListTree;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function：保养门店数据或内容RecycleView
 */
public class ByFragmentDataRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private Activity activity;
    //Group items
    private List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> mDataListTrees;
    /**
     * Indexed by the same group index as mDataListTrees; group rows take the first two combos of
     * their entry here for the inline preview slots.
     */
    private List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> comboListBeans;
    //Group items status, initialized in setData
    private List<Boolean> mGroupItemStatus;
    //Hold bound view holders for visible detection while expanding or collapsing
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    /**
     * mContext inflates rows and starts activities; activity is used only to set the slide
     * transition after each start.
     */
    public ByFragmentDataRecyclerViewAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * @function 设置适配器数据源
     */
    public void setData(List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> mDataLists, List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> comboListBeanLists) {
        this.mDataListTrees = mDataLists;
        this.comboListBeans = comboListBeanLists;
        // Shows the expand strip again on every group holder that hid it, because expanding hides
        // the strip and the new data starts fully collapsed.
        for (int i = 0; i < viewHolders.size(); i++) {
            RecyclerView.ViewHolder viewHolder = viewHolders.get(i);
            if (viewHolder instanceof GroupItemViewHolder) {
                GroupItemViewHolder viewHolder1 = (GroupItemViewHolder) viewHolder;
                if (viewHolder1.ll_near_loading_data.getVisibility() == View.GONE) {
                    viewHolder1.ll_near_loading_data.setVisibility(View.VISIBLE);
                }
            }
        }
        // Has to run before notifyDataSetChanged, because getItemCount and getItemStatusByPosition
        // read the flags and expect one per group.
        initGroupItemStatus();
        notifyDataSetChanged();
    }

    /**
     * 初始化收缩展开相关标签
     */
    private void initGroupItemStatus() {
        // A new list, so the expanded state from earlier data is dropped; an empty data list gives
        // no flags and getItemCount returns 0.
        mGroupItemStatus = new ArrayList<>();
        for (int i = 0; i < mDataListTrees.size(); i++) {
            mGroupItemStatus.add(false);
        }
    }

    //check item status by position
    private ItemStatus getItemStatusByPosition(int position) {
        // cnt holds the flat position of the group row at index. An exact match means a group row;
        // overshooting means the position lies among the sub rows of the previous, expanded group.
        // Example: flags [true,false], group 0 has 3 subs, position 2: cnt stays 0 at index 0 and
        // grows to 4; at index 1, 4 > 2 gives group 0.
        boolean isFinded = false;
        int index = 0;
        int cnt = 0;

        ItemStatus itemStatus = new ItemStatus();
        //judge whether it is group item or sub item
        for (index = 0; index < mGroupItemStatus.size(); index++) {
            if (cnt == position) {
                //group
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(index);
                isFinded = true;
                break;
            } else if (cnt > position) {
                //sub
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(index - 1);
                // The previous group's sub rows start at cnt minus its sub count; with the
                // example, 2 - (4 - 3) = 1.
                itemStatus.setSubItemIndex(position - (cnt - mDataListTrees.get(index - 1).getSubItem().size()));
                isFinded = true;
                break;
            }
            // One slot for the group row itself, then its sub rows only when it is expanded, the
            // same counting as getItemCount.
            cnt += 1;
            if (mGroupItemStatus.get(index)) {
                cnt += mDataListTrees.get(index).getSubItem().size();
            }
        }
        // Position lies past the last group row, so it falls among the last group's sub rows, and
        // index equals the group count here. Example: flags [false,true], group 1 has 2 subs,
        // position 3: cnt ends at 4, giving group 1, sub 3 - (4 - 2) = 1.
        if (!isFinded) {
            //sub
            itemStatus.setViewType(1);
            itemStatus.setGroupItemIndex(index - 1);
            itemStatus.setSubItemIndex(position - (cnt - mDataListTrees.get(index - 1).getSubItem().size()));
        }
        return itemStatus;
    }

    //create viewHolder by viewType
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a group row and 1 a sub row, matching getItemViewType; any other value returns
        // null.
        if (viewType == 0) {
            //创建一个渲染服务门店GroupItem的布局视图
            View view = LayoutInflater.from(mContext).inflate(R.layout.baoyang_group_item, parent, false);
            //创建并返回一个GroupItemViewHolder适配器处理方式
            viewHolder = new GroupItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.baoyang_sub_item, parent, false);
            //创建并返回一个SubItemViewHolder适配器处理方式
            viewHolder = new SubItemViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 绑定渲染数据到视图
     *
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //save holder in viewholders list
        viewHolders.add(holder);
        //get this item's own status
        ItemStatus itemStatus = getItemStatusByPosition(position);

        //bind data by viewType
        ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean> data = mDataListTrees.get(itemStatus.getGroupItemIndex());
        // Final copy so the click lambdas below can capture the group index of this bind.
        final int groupItemIndex = itemStatus.getGroupItemIndex();
        LogUtils.e("组索引>>" + groupItemIndex);

        if (itemStatus.getViewType() == 0) {
            //bind data to group item
            GroupItemViewHolder mHolder = (GroupItemViewHolder) holder;
            mHolder.mGroupItemTitle.setText(data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getShopname() + "");

            String address = data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getArea();
            if (!NullUtil.isEmpty(address)) {
                // Splits the area on runs of whitespace and keeps the last token, so "A  B C"
                // shows "C"; an empty or null area is used as it is.
                String[] tmps = address.split("\\s+");

                address = tmps[tmps.length - 1];
            }
            double distance = data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getDistance();
            // Distance is truncated to a whole number. Above 999 it is shown in km using integer
            // division, so 1850 gives "1 km" while 850 gives "850 m".
            int shiji = (int) distance;

            if (shiji > 999) {
                mHolder.tv_distance.setText(address + " " + (shiji / 1000) + " km");
            } else {
                mHolder.tv_distance.setText(address + " " + shiji+" m");
            }

            //跳转门店自己的保养服务页面
            mHolder.ll_near_shop.setOnClickListener(view -> {
                // Passes the group's shop id under the lowercase key "shopid", which differs from
                // the "shopId" key used in startServiceActivity.
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("shopid", data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getId());
                mContext.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            });

            // Appending "" turns a null icon into the text "null" rather than passing null to the
            // loader.
            ImgDataUtil.loadImage(mContext, data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getIco() + "", mHolder.near_shop_icon);

            // The combo count picks the preview layout: 0 hides both slots, 1 fills the left slot
            // and hides the right, 2 or more fills both and leaves any further combos out of the
            // preview.
            int size = comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().size();
            if (comboListBeans.get(itemStatus.getGroupItemIndex()) != null) {
                if (size == 0) {
                    mHolder.ll_mLoadingOne.setVisibility(View.GONE);
                    mHolder.ll_mLoadingTwo.setVisibility(View.GONE);
                }
                if (size == 1) {
                    //有左侧一个简易服务内容
                    mHolder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    // Listeners are set again on every bind because holders are recycled between
                    // groups.
                    mHolder.ll_mLoadingOne.setOnClickListener(v -> startServiceActivity(data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getId(), comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getId()));
                    mHolder.mLoadingOne.setText(comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getComboname());
                    mHolder.tv_combomoney_one.setText("¥ " + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getCombomoney());
                    mHolder.tv_comboshopmoney_one.setText("门市价："+"¥" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getComboshopmoney());
                    mHolder.tv_sellnum_one.setText("已售：" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getSellnum());
                    mHolder.ll_mLoadingTwo.setVisibility(View.GONE);
                } else if (size >= 2) {
                    //有左侧一个简易服务内容
                    mHolder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    mHolder.ll_mLoadingOne.setOnClickListener(v -> startServiceActivity(data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getId(), comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getId()));

                    //有右侧一个简易服务内容
                    mHolder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                    mHolder.ll_mLoadingTwo.setOnClickListener(v -> startServiceActivity(data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getId(), comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(1).getId()));

                    mHolder.mLoadingOne.setText(comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getComboname());
                    mHolder.tv_combomoney_one.setText("¥ " + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getCombomoney());
                    mHolder.tv_comboshopmoney_one.setText("门市价："+"¥" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getComboshopmoney());
                    mHolder.tv_sellnum_one.setText("已售：" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(0).getSellnum());

                    mHolder.mLoadingTwo.setText(comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(1).getComboname());
                    mHolder.tv_combomoney_two.setText("¥ " + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(1).getCombomoney());
                    mHolder.tv_comboshopmoney_two.setText("门市价："+"¥" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(1).getComboshopmoney());
                    mHolder.tv_sellnum_two.setText("已售：" + comboListBeans.get(itemStatus.getGroupItemIndex()).getSubItem().get(1).getSellnum());
                }
            }

            //change expand/collapse status by click event
            mHolder.ll_near_loading_data.setOnClickListener(v -> {
                // Toggling is allowed only when the group has more than one sub item; otherwise a
                // toast is shown and the flag stays as it is.
                if (mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().size()>1){
                    //click to expand or collapse
                    if (mGroupItemStatus.get(groupItemIndex)) {
                        //当前处于展开状态，收缩
                        mGroupItemStatus.set(groupItemIndex, false);
                        // The strip is hidden both when collapsing and when expanding; it is shown
                        // again by setData or by the collapse row among the sub items.
                        mHolder.ll_near_loading_data.setVisibility(View.GONE);
                        // The row count changes by this group's sub count, so the whole list is
                        // refreshed and getItemCount recomputed.
                        notifyDataSetChanged();
                    } else {
                        //当前处于收缩状态，展开
                        LogUtils.e("关闭状态");
                        mGroupItemStatus.set(groupItemIndex, true);
                        mHolder.ll_near_loading_data.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                }else{
                    ToastUtil.setToast("暂无更多服务");
                }
            });
        } else if (itemStatus.getViewType() == 1) {
            SubItemViewHolder mHolder = (SubItemViewHolder) holder;

            // A null entry in the sub list stands for a collapse row: the combo layout is hidden
            // and a strip is shown that collapses this group when clicked.
            if (mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()) == null) {
                mHolder.ll_sub_item.setVisibility(View.GONE);
                mHolder.ll_near_loading_data_sub.setVisibility(View.VISIBLE);

                mHolder.ll_near_loading_data_sub.setOnClickListener(v -> {
                    mGroupItemStatus.set(groupItemIndex, false);
                    // Looks for group holders still bound at a valid position that map to this
                    // group and shows their strip again; NO_POSITION is skipped so that -1 never
                    // reaches getItemStatusByPosition.
                    for (RecyclerView.ViewHolder viewHolder : viewHolders) {
                        int holderPosition = viewHolder.getAdapterPosition();
                        if (viewHolder instanceof GroupItemViewHolder && holderPosition != RecyclerView.NO_POSITION
                                && getItemStatusByPosition(holderPosition).getGroupItemIndex() == groupItemIndex) {
                            ((GroupItemViewHolder) viewHolder).ll_near_loading_data.setVisibility(View.VISIBLE);
                        }
                    }
                    notifyDataSetChanged();
                });
            } else {
                // Both visibilities are reset because a recycled holder may last have shown a
                // collapse row.
                mHolder.ll_sub_item.setVisibility(View.VISIBLE);
                mHolder.ll_near_loading_data_sub.setVisibility(View.GONE);
                //bind data to sub item
                mHolder.mSubItemTitle.setText(mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()).getComboname());
                mHolder.tv_combomoney_sub.setText("¥ " + mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()).getCombomoney());
                mHolder.tv_comboshopmoney_sub.setText("门市价："+"¥" + mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()).getComboshopmoney());
                mHolder.tv_sellnum_sub.setText("已售：" + mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()).getSellnum());
                //进入服务详情介绍
                mHolder.itemView.setOnClickListener(v -> startServiceActivity(data.<BaoyangTherebyShopBean.DataBean>getGroupItem().getId(), mDataListTrees.get(itemStatus.getGroupItemIndex()).getSubItem().get(itemStatus.getSubItemIndex()).getId()));
            }
        }
    }

    @Override
    public int getItemCount() {
        //all items showed include group items and expanded sub items
        int cnt = 0;
        // With no flags the list is empty; otherwise this count must agree with the walk in
        // getItemStatusByPosition or positions map to the wrong rows.
        if (mGroupItemStatus.size() != 0) {
            for (int index = 0; index < mDataListTrees.size(); index++) {
                cnt += 1;
                if (mGroupItemStatus.get(index)) {
                    cnt += mDataListTrees.get(index).getSubItem().size();
                }
            }
        }
        return cnt;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same position walk as binding, so the type here and the holder cast in
        // onBindViewHolder agree.
        return getItemStatusByPosition(position).getViewType();
    }

    //group item's view holder
    class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView mGroupItemTitle;
        ImageView near_shop_icon;
        TextView mLoadingOne, mLoadingTwo;
        LinearLayout ll_near_loading_data;
        TextView tv_isLiansuo, tv_chakan;
        LinearLayout ll_near_shop, ll_mLoadingOne, ll_mLoadingTwo;

        TextView tv_distance;
        TextView tv_combomoney_one, tv_comboshopmoney_one, tv_sellnum_one;
        TextView tv_combomoney_two, tv_comboshopmoney_two, tv_sellnum_two;

        /**
         * Looks up all child views once per holder so each bind only sets text, visibility and
         * listeners.
         */
        GroupItemViewHolder(View view) {
            super(view);
            mGroupItemTitle = view.findViewById(R.id.group_item_title);
            near_shop_icon = view.findViewById(R.id.near_shop_icon);

            ll_mLoadingOne = view.findViewById(R.id.ll_mLoadingOne);
            ll_mLoadingTwo = view.findViewById(R.id.ll_mLoadingTwo);
            mLoadingOne = view.findViewById(R.id.mLoadingOne);
            mLoadingTwo = view.findViewById(R.id.mLoadingTwo);
            tv_distance = view.findViewById(R.id.tv_distance);
            ll_near_loading_data = view.findViewById(R.id.ll_near_loading_data);
            tv_isLiansuo = view.findViewById(R.id.tv_isLiansuo);
            tv_chakan = view.findViewById(R.id.tv_chakan);
            ll_near_shop = view.findViewById(R.id.ll_near_shop);
            tv_combomoney_one = view.findViewById(R.id.tv_combomoney_one);
            tv_comboshopmoney_one = view.findViewById(R.id.tv_comboshopmoney_one);
            tv_sellnum_one = view.findViewById(R.id.tv_sellnum_one);

            tv_combomoney_two = view.findViewById(R.id.tv_combomoney_two);
            tv_comboshopmoney_two = view.findViewById(R.id.tv_comboshopmoney_two);
            tv_sellnum_two = view.findViewById(R.id.tv_sellnum_two);
        }
    }

    //sub item's view holder
    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView mSubItemTitle;
        TextView tv_combomoney_sub, tv_comboshopmoney_sub, tv_sellnum_sub;
        LinearLayout ll_sub_item, ll_near_loading_data_sub;

        SubItemViewHolder(View view) {
            super(view);
        }

    }

    /**
     * 启动服务类方法
     *
     * @param shopId:  门店编号id
     * @param services: 项目编号id
     */
    void startServiceActivity(int shopId, int services) {
        // Opens the service detail screen with the shop id and the combo id under keys "shopId"
        // and "serviceId", then applies the slide transition through activity.
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("serviceId", services);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
