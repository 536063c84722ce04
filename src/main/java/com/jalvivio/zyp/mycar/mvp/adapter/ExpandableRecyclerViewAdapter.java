/*
 * Lists shops as an expandable RecyclerView: each shop is a group row with up to two combo
 * previews, and expanding it inserts one sub row per entry of its sub-item list directly below it.
 * setData must run before the list is queried, since it builds mGroupItemStatus, which
 * getItemCount, getItemViewType and getItemStatusByPosition all read to map a flat position to a
 * group index and a sub index. onBindViewHolder caches each group's holder in viewHolders, so a
 * sub row's click and the next setData can reset that group's expand control. Rows open the shop
 * detail screen or, through startServiceActivity, the service detail screen.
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
import com.jalvivio.zyp.mycar.mvp.mvpbean.DataListTree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ItemStatus;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private Activity activity;

    /**
     * Group rows in display order; each tree's sub-item list supplies the sub rows shown while
     * that group is expanded, and a null entry in it becomes a collapse row.
     */
    private List<DataListTree<NearbyShopBean.DataBean, NearbyShopBean.DataBean.ComboListBean>> mDataListTrees;
    /**
     * Indexed by the same group index as mDataListTrees and used only for the two combo previews
     * inside a group row; a null entry leaves those previews untouched.
     */
    private List<DataListTree<NearbyShopBean.DataBean, NearbyShopBean.DataBean.ComboListBean>> comboListBeans;
    /**
     * Expanded flag per group, rebuilt all false by setData; its size decides how many groups the
     * position mapping walks.
     */
    private List<Boolean> mGroupItemStatus;
    /**
     * Holder last bound to each group row, indexed by group index and padded with nulls, so code
     * outside that row's own bind can reach its expand control.
     */
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
    public ExpandableRecyclerViewAdapter(Context mContext,Activity mActivity) {
        this.mContext = mContext;
        this.activity = mActivity;
    }

    /**
     * Replaces both lists and collapses every group; because all groups start collapsed again,
     * each cached group holder's expand control is made visible to match.
     */
    public void setData(List<DataListTree<NearbyShopBean.DataBean, NearbyShopBean.DataBean.ComboListBean>> dataListTrees,
                        List<DataListTree<NearbyShopBean.DataBean, NearbyShopBean.DataBean.ComboListBean>> comboListBeans) {
        this.mDataListTrees = dataListTrees;
        this.comboListBeans = comboListBeans;

        for (int i = 0; i < viewHolders.size(); i++) {
            if(viewHolders.get(i) instanceof GroupItemViewHolder){
                GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) viewHolders.get(i);
                if(groupItemViewHolder.ll_near_loading_data.getVisibility() == View.GONE){
                    groupItemViewHolder.ll_near_loading_data.setVisibility(View.VISIBLE);
                }
            }
        }
        initGroupItemStatus();
        notifyDataSetChanged();
    }

    /**
     * One false per group, so the list length equals mDataListTrees.size() and every group starts
     * collapsed.
     */
    private void initGroupItemStatus() {
        mGroupItemStatus = new ArrayList<>();
        for (int i = 0; i < mDataListTrees.size(); i++) {
            mGroupItemStatus.add(false);
        }
    }

    /**
     * 根据position获取其ItemStatus实体对象的属性 包括 viewType groupItemIndex subItemIndex
     */
    private ItemStatus getItemStatusByPosition(int position) {
        // count holds the flat position of the current group row and grows by one, plus the
        // sub-item count when that group is expanded. Example: group 0 expanded with 3 subs and
        // group 1 collapsed give rows 0 (group 0), 1 to 3 (its subs) and 4 (group 1); for position
        // 2, count is 4 when group 1 is reached, so the sub index is 2 - (4 - 3) = 1.
        ItemStatus mItemStatus = new ItemStatus();
        int count = 0;
        int valueCount = 0;
        for (valueCount = 0; valueCount < mGroupItemStatus.size(); valueCount++) {
            if (count == position) { // 表示position对应的是groupItem
                mItemStatus.setViewType(0);
                mItemStatus.setGroupItemIndex(valueCount);
                break;
            } else if (count > position) { // 表示position对应的是subItem
                // count has passed position, so position lies among the previous group's subs;
                // count minus that group's sub count is the flat position of its first sub.
                mItemStatus.setViewType(1);
                mItemStatus.setGroupItemIndex(valueCount - 1);
                mItemStatus.setSubItemIndex(position - (count - mDataListTrees.get(valueCount - 1).getSubItem().size()));
                break;
            }
            count++;
            if (mGroupItemStatus.get(valueCount)) {
                count += mDataListTrees.get(valueCount).getSubItem().size();
            }
        }

        // Reached when the loop finds no match, meaning position lies after the last group row, so
        // it is treated as a sub row of the last group with the same offset formula.
        if (valueCount >= mGroupItemStatus.size()) { // 表示postion对应的是最后一个groupItem下面的subItem
            mItemStatus.setViewType(1);
            mItemStatus.setGroupItemIndex(valueCount - 1);
            mItemStatus.setSubItemIndex(position - (count - mDataListTrees.get(valueCount - 1).getSubItem().size()));
        }
        return mItemStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates a group row and 1 a sub row, matching getItemViewType; any other
        // value returns null.
        RecyclerView.ViewHolder viewHolder=null;
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expandalbe_group_item, parent, false);
            viewHolder = new GroupItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expandalbe_sub_item, parent, false);
            viewHolder = new SubItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The mapping is recomputed on every bind, and the click lambdas below capture this
        // mItemStatus, so they use the indexes from this bind.
        ItemStatus mItemStatus = getItemStatusByPosition(position);
        final DataListTree<NearbyShopBean.DataBean,NearbyShopBean.DataBean.ComboListBean> itemEntity = mDataListTrees.get(mItemStatus.getGroupItemIndex());
        final int groupIndex = mItemStatus.getGroupItemIndex();

        if (mItemStatus.getViewType() == 0) {
            // Pads the cache so set() at groupIndex is in range; binding group 3 while the list
            // holds one entry adds three nulls.
            while (viewHolders.size() <= groupIndex) {
                viewHolders.add(null);
            }
            viewHolders.set(groupIndex,viewHolder);
            GroupItemViewHolder groupViewHolder = (GroupItemViewHolder) viewHolder;
            // The expand control shows only while the group is collapsed.
            groupViewHolder.ll_near_loading_data.setVisibility(mGroupItemStatus.get(groupIndex) ? View.GONE : View.VISIBLE);

            groupViewHolder.mGroupItemTitle.setText(itemEntity.getGroupItem().getShopname());

            String area = itemEntity.getGroupItem().getArea();
            // Keeps only the last whitespace-separated token, so "X Y Z" becomes "Z"; an empty
            // area stays as it is.
            if(!NullUtil.isEmpty(area)){
                String[] areas = area.split("\\s+");
                area = areas[areas.length-1];
            }

            final int distance = itemEntity.getGroupItem().getDistance();
            // From 1000 upward the distance is shown in whole kilometres by integer division, so
            // 2500 shows "2 km", while 999 shows "999 m".
            if (distance > 999) {
                groupViewHolder.tv_distance.setText(area + " " + distance / 1000 + " km");
            }else{
                groupViewHolder.tv_distance.setText(area + " " + distance + " m");
            }

            // Passes the shop id under the key "shopid"; the transition is applied on the Activity
            // given to the constructor.
            groupViewHolder.ll_near_shop.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("shopid",itemEntity.getGroupItem().getId());
                mContext.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            });

            if(itemEntity.getGroupItem().isLinkageStatus()){
                groupViewHolder.tv_isLiansuo.setVisibility(View.VISIBLE);
            }else{
                groupViewHolder.tv_isLiansuo.setVisibility(View.GONE);
            }

            ImgDataUtil.loadImage(mContext,itemEntity.getGroupItem().getIco()+"",groupViewHolder.near_shop_icon);

            // Previews fill two fixed slots: size 0 hides both, size 1 fills only the first and
            // hides the second, size 2 fills both; only these three sizes change the slots.
            if (comboListBeans.get(mItemStatus.getGroupItemIndex()) != null) {
                int serviceSize = comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().size();
                if(serviceSize == 0){
                    groupViewHolder.ll_mLoadingOne.setVisibility(View.GONE);
                    groupViewHolder.ll_mLoadingTwo.setVisibility(View.GONE);
                }
                if (serviceSize == 1) {
                    groupViewHolder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    // Each slot opens the service detail for the combo shown in that slot.
                    groupViewHolder.ll_mLoadingOne.setOnClickListener(v -> startServiceActivity(itemEntity.getGroupItem().getId(),
                            comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getId()));

                    groupViewHolder.mLoadingOne.setText(comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getComboname());
                    groupViewHolder.tv_combomoney_one.setText("¥ "+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getCombomoney());
                    groupViewHolder.tv_comboshopmoney_one.setText("门市价："+"¥"+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getComboshopmoney());
                    groupViewHolder.tv_sellnum_one.setText("已售："+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getSellnum());

                    groupViewHolder.ll_mLoadingTwo.setVisibility(View.GONE);

                } else if (serviceSize == 2) {
                    groupViewHolder.ll_mLoadingOne.setVisibility(View.VISIBLE);
                    groupViewHolder.ll_mLoadingOne.setOnClickListener(v -> startServiceActivity(itemEntity.getGroupItem().getId(),
                            comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getId()));

                    groupViewHolder.ll_mLoadingTwo.setVisibility(View.VISIBLE);
                    groupViewHolder.ll_mLoadingTwo.setOnClickListener(v -> startServiceActivity(itemEntity.getGroupItem().getId(),
                            comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(1).getId()));

                    groupViewHolder.mLoadingOne.setText(comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getComboname());
                    groupViewHolder.tv_combomoney_one.setText("¥ "+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getCombomoney());
                    groupViewHolder.tv_comboshopmoney_one.setText("门市价："+"¥"+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getComboshopmoney());
                    groupViewHolder.tv_sellnum_one.setText("已售："+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(0).getSellnum());

                    groupViewHolder.mLoadingTwo.setText(comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(1).getComboname());
                    groupViewHolder.tv_combomoney_two.setText("¥ "+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(1).getCombomoney());
                    groupViewHolder.tv_comboshopmoney_two.setText("门市价："+"¥"+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(1).getComboshopmoney());
                    groupViewHolder.tv_sellnum_two.setText("已售："+comboListBeans.get(mItemStatus.getGroupItemIndex()).getSubItem().get(1).getSellnum());

                }

            }

            // Toggling needs more than one sub-item for this group in mDataListTrees, otherwise
            // only a toast appears. Flipping the flag and calling notifyDataSetChanged makes
            // getItemCount and the position mapping add or drop this group's sub rows on the next
            // layout.
            groupViewHolder.ll_near_loading_data.setOnClickListener(v -> {
                if (mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().size() > 1) {
                    if (mGroupItemStatus.get(groupIndex)) { // groupItem此时处于展开状态，需要闭合
                        mGroupItemStatus.set(groupIndex, false);
                        notifyDataSetChanged();
                    } else { // groupItem此时处于闭合状态，需要展开
                        mGroupItemStatus.set(groupIndex, true);
                        notifyDataSetChanged();
                        // Hidden directly as well, so this holder's control disappears at once.
                        groupViewHolder.ll_near_loading_data.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.setToast("暂无更多服务");
                }
            });

        } else if (mItemStatus.getViewType() == 1) {
            SubItemViewHolder subViewHolder = (SubItemViewHolder) viewHolder;
            // A null sub-item is drawn as a collapse row instead of a combo.
            if (mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()) == null) {
                subViewHolder.ll_sub_item.setVisibility(View.GONE);
                subViewHolder.ll_near_loading_data_sub.setVisibility(View.VISIBLE);
                // Collapsing reads the group's holder from viewHolders to reshow its expand
                // control, so the group row must have been bound before.
                subViewHolder.ll_near_loading_data_sub.setOnClickListener(v -> {
                    mGroupItemStatus.set(groupIndex, false);
                    LogUtils.e("点击groupIndex>>"+groupIndex);
                    notifyDataSetChanged();
                    GroupItemViewHolder holders = (GroupItemViewHolder) viewHolders.get(groupIndex);
                    holders.ll_near_loading_data.setVisibility(View.VISIBLE);
                });
            } else {
                subViewHolder.ll_sub_item.setVisibility(View.VISIBLE);
                subViewHolder.ll_near_loading_data_sub.setVisibility(View.GONE);
                subViewHolder.mSubItemTitle.setText(mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()).getComboname());
                subViewHolder.tv_combomoney_sub.setText("¥ "+mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()).getCombomoney());
                subViewHolder.tv_comboshopmoney_sub.setText("门市价："+"¥"+mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()).getComboshopmoney());
                subViewHolder.tv_sellnum_sub.setText("已售："+mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()).getSellnum());

                // Opens the service detail with the group's shop id and this combo's id.
                subViewHolder.itemView.setOnClickListener(v -> startServiceActivity(itemEntity.getGroupItem().getId(),
                        mDataListTrees.get(mItemStatus.getGroupItemIndex()).getSubItem().get(mItemStatus.getSubItemIndex()).getId()));

            }

        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 with no groups, otherwise one row per group plus the sub count of each
        // expanded group; groups with 3 and 2 subs, only the first expanded, give 2 + 3 = 5.
        // setData must have run first.
        int count = 0;
        if(mGroupItemStatus.size() == 0){
            return count;
        }else{
            for (int i = 0; i < mDataListTrees.size(); i++) {
                count++; // GroupItem总数+1
                if (mGroupItemStatus.get(i)) { // GroupItem处于展开状态，SubItem逐个+1
                    count += mDataListTrees.get(i).getSubItem().size();
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a group row and 1 a sub row, as derived by getItemStatusByPosition.
        ItemStatus mItemStatus = getItemStatusByPosition(position);
        return mItemStatus.getViewType();
    }


    /**
     * Sub row holder: onBindViewHolder shows either the combo details in ll_sub_item or the
     * collapse control ll_near_loading_data_sub, never both.
     */
    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_sub_item;
        TextView mSubItemTitle;
        LinearLayout ll_near_loading_data_sub;
        TextView tv_combomoney_sub;
        TextView tv_comboshopmoney_sub;
        TextView tv_sellnum_sub;
        SubItemViewHolder(View view) {
            super(view);
            ll_sub_item = view.findViewById(R.id.ll_sub_item);
            mSubItemTitle = view.findViewById(R.id.sub_item_title);
            ll_near_loading_data_sub = view.findViewById(R.id.ll_near_loading_data_sub);
            tv_combomoney_sub = view.findViewById(R.id.tv_combomoney_sub);
            tv_comboshopmoney_sub = view.findViewById(R.id.tv_comboshopmoney_sub);
            tv_sellnum_sub = view.findViewById(R.id.tv_sellnum_sub);
        }
    }

    /**
     * Group row holder: shop header, the two combo preview slots and the expand control
     * ll_near_loading_data that setData and sub rows reach through the viewHolders cache.
     */
    class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView mGroupItemTitle;
        ImageView near_shop_icon;
        TextView mLoadingOne;
        TextView mLoadingTwo;
        LinearLayout ll_near_loading_data;
        TextView tv_isLiansuo;
        TextView tv_chakan;
        LinearLayout ll_near_shop;
        LinearLayout ll_mLoadingOne;
        LinearLayout ll_mLoadingTwo;
        TextView tv_distance;
        TextView tv_combomoney_one;
        TextView tv_comboshopmoney_one;
        TextView tv_sellnum_one;
        TextView tv_combomoney_two;
        TextView tv_comboshopmoney_two;
        TextView tv_sellnum_two;
        GroupItemViewHolder(View view) {
            super(view);
            mGroupItemTitle =  view.findViewById(R.id.group_item_title);
            near_shop_icon =  view.findViewById(R.id.near_shop_icon);
            mLoadingOne =  view.findViewById(R.id.mLoadingOne);
            mLoadingTwo =  view.findViewById(R.id.mLoadingTwo);
            ll_near_loading_data =  view.findViewById(R.id.ll_near_loading_data);
            tv_isLiansuo =  view.findViewById(R.id.tv_isLiansuo);
            tv_chakan =  view.findViewById(R.id.tv_chakan);
            ll_near_shop =  view.findViewById(R.id.ll_near_shop);
            ll_mLoadingOne =  view.findViewById(R.id.ll_mLoadingOne);
            ll_mLoadingTwo =  view.findViewById(R.id.ll_mLoadingTwo);
            tv_distance =  view.findViewById(R.id.tv_distance);
            tv_combomoney_one =  view.findViewById(R.id.tv_combomoney_one);
            tv_comboshopmoney_one =  view.findViewById(R.id.tv_comboshopmoney_one);
            tv_sellnum_one =  view.findViewById(R.id.tv_sellnum_one);
            tv_combomoney_two =  view.findViewById(R.id.tv_combomoney_two);
            tv_comboshopmoney_two =  view.findViewById(R.id.tv_comboshopmoney_two);
            tv_sellnum_two =  view.findViewById(R.id.tv_sellnum_two);
        }
    }

    /**
     * @Description 进入店铺服务详情
     */
    void startServiceActivity(int shopId,int serviceId){
        // Sends the ids under "shopId" and "serviceId", unlike the "shopid" key used for shop
        // details, and applies the same slide transition on the stored Activity.
        Intent intent = new Intent(mContext, ShopServiceDetailsActivity.class);
        intent.putExtra("shopId",shopId);
        intent.putExtra("serviceId",serviceId);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

}
