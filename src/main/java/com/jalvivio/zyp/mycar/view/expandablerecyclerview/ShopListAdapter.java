/*
 * Binds a list of ShopGroupBean groups and their SampleChildBean children into an expandable
 * RecyclerView built on ExpandableRecyclerAdapter. The base class calls the onCreate and onBind
 * overrides. Those cast the generic items to this file's types and hand off to createGroupHolder,
 * createChildHolder, bindGroupHolder and bindChildHolder. A group row shows the shop plus up to
 * two inline combos from comboListBeans, and the child rows show childBeans. Tapping a combo opens
 * the car chooser while the presenter has no car data and the service details screen otherwise;
 * tapping the shop opens its details.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview;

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
import com.jalvivio.zyp.mycar.mvp.presenter.Home_FjPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandable.ExpandableRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends ExpandableRecyclerAdapter {
    /**
     * The constructor and setGroups store the caller's list itself, so changes the caller later
     * makes to that list show up on the next bind.
     */
    private List<ShopGroupBean> groups = new ArrayList<>();
    private Context context;
    /**
     * Used only to call overridePendingTransition after each start; the starts themselves go
     * through context.
     */
    private Activity activity;
    /**
     * Queried at click time, not at bind time, so a car chosen after the rows were bound takes
     * effect on the next tap.
     */
    private Home_FjPresenter presenter;

    public ShopListAdapter(Context context, Activity activity,Home_FjPresenter presenter, List<ShopGroupBean> groups) {
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
        this.groups = groups;
    }


    public void setGroups(List<ShopGroupBean> groups) {
        this.groups = groups;
        // Without this call the RecyclerView keeps showing rows built from the old list.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public ExpandableGroupItem getGroupItem(int position) {
        return getGroupBean(position);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, ExpandableGroupItem group, Object child) {
        // The casts hold because groups come from getGroupBean, ShopGroupBean.getChild returns
        // SampleChildBean, and child holders come from createChildHolder; any other type would
        // throw ClassCastException.
        bindChildHolder(((ChildViewHolder) holder), ((ShopGroupBean) group), ((SampleChildBean) child));
    }

    @Override
    public void onBindGroupViewHolder(ExpandableGroupViewHolder holder, ExpandableGroupItem group, boolean expand) {
        bindGroupHolder(((GroupViewHolder) holder), ((ShopGroupBean) group), expand);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        return createChildHolder(parent, childType);
    }

    @Override
    public ExpandableGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        return createGroupHolder(parent, groupType);
    }


    public ShopGroupBean getGroupBean(int index) {
        // No bounds check here: an out-of-range index throws from List.get.
        return groups.get(index);
    }


    public GroupViewHolder createGroupHolder(ViewGroup parent, int groupType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply; groupType is ignored, so every group uses one
        // layout.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.expandalbe_group_item, parent, false);
        return new GroupViewHolder(itemView);
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int childType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.expandalbe_sub_item, parent, false);
        return new ChildViewHolder(itemView);
    }


    //简单保留一位小数
    public static String formatDistance(int distance1, int distance2) {
        // Divides in float and formats with pattern "0.0", using DecimalFormat's default HALF_EVEN
        // rounding and the default locale's decimal separator: 1234/1000 gives "1.2", and
        // 1250/1000 also gives "1.2".
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        float a = ((float) distance1) / distance2;
        return df.format(a);//返回String类型
    }

    public void bindGroupHolder(GroupViewHolder holder, ShopGroupBean group, boolean expand) {
        // A group with shopId 0 and its own expanded flag set, as built by ShopGroupBean's
        // three-argument constructor, shows only the more row; the expand argument plays no part
        // in this choice.
        if (group.getShopId() == 0 && group.isExpanded()) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.fjItemTop.setVisibility(View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.fjItemTop.setVisibility(View.VISIBLE);

            holder.groupTitle.setText(group.getShopName());
            // A missing combo list counts as size 0.
            final List<SampleChildBean> comboListBeans = group.getComboListBeans();
            int comboListBeansSize = comboListBeans == null ? 0 : comboListBeans.size();
            //获取地址
            String add = group.getAddress();
            // Keeps the second-to-last whitespace-separated token, so "A B C" gives "B". A
            // one-token address indexes -1, and the catch turns that, or any other exception, into
            // an empty string; when NullUtil.isEmpty reports the address empty, the split is
            // skipped.
            try {
                if (!NullUtil.isEmpty(add)) {
                    String[] temp = add.split("\\s+");
                    add = temp[temp.length - 2];
                }
            } catch (Exception e) {
                add = "";
            }

            // Truncates to whole metres before the 999 test: 999.9 shows "999 m", 1000 shows "1.0
            // km", and 1234 shows "1.2 km".
            int distance = (int) group.getDistance();
            if (distance > 999) {
                //保留一个小数
                holder.distanceText.setText(add + "   " + formatDistance(distance, 1000) + " km");
            } else {
                holder.distanceText.setText(add + "   " + distance + " m");
            }
            // Made visible first so that a reused holder hidden for an earlier unknown type shows
            // again; types outside 1 to 5 hide it.
            holder.shopTypeText.setVisibility(View.VISIBLE);
            if (group.getShopType() == 1) {
                holder.shopTypeText.setText("小型专业服务店");
            } else if (group.getShopType() == 2) {
                holder.shopTypeText.setText("中型专业服务店");
            } else if (group.getShopType() == 3) {
                holder.shopTypeText.setText("大型专业服务店");
            } else if (group.getShopType() == 4) {
                holder.shopTypeText.setText("中型综合服务店");
            } else if (group.getShopType() == 5) {
                holder.shopTypeText.setText("大型综合服务店");
            } else {
                holder.shopTypeText.setVisibility(View.GONE);
            }
            //点击店面跳转店内详情
            holder.nearShopLayout.setOnClickListener(v -> {
                // The listener captures this group, so each rebind replaces it with one for the
                // current shop.
                Intent i = new Intent(context, ShopDetailsActivity.class);
                i.putExtra("shopid", group.getShopId());
                context.startActivity(i);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            });
            if (group.hasLianSuo()) {
                holder.liansuoText.setVisibility(View.VISIBLE);
            } else {
                holder.liansuoText.setVisibility(View.GONE);
            }

            // Prefixing "" turns a null URL into the string "null" rather than passing null on.
            ImgDataUtil.loadImage(context, "" + group.getImageUrl(), holder.nearShopIcon);
            if (group.getComboListBeans() != null) {
                LogUtils.e("comboListBeansSize>>" + comboListBeansSize);
                // Sizes 0 to 2, and 3 or more, change the inline combo rows and the two "more" rows.
                if (comboListBeansSize == 0) {
                    holder.loadingOneLayout.setVisibility(View.GONE);
                    holder.loadingTwoLayout.setVisibility(View.GONE);
                    holder.loadingDataLayout.setVisibility(View.GONE);
                    holder.loadingDataTwoLayout.setVisibility(View.GONE);
                }
                if (comboListBeansSize == 1) {
                    holder.loadingOneLayout.setVisibility(View.VISIBLE);
                    //点击跳转到详情
                    holder.loadingOneLayout.setOnClickListener(v -> {
                        // Checked on each tap: without car data the car chooser opens instead of
                        // the service details.
                        if (presenter.getMyCarData() == null) {
                            startActivityWithAnim(CarChooseActivity.class);
                        } else {
                            openServiceDetails(group.getShopId(), comboListBeans.get(0).getId(), comboListBeans.get(0));
                        }
                    });

                    // Both prices are concatenated as doubles, so 120.0 shows as "¥ 120.0" and
                    // 99.5 as "¥ 99.5".
                    holder.loadingOneText.setText(comboListBeans.get(0).getComboname());
                    holder.comboMoneyOne.setText("¥ " + comboListBeans.get(0).getCombomoney());
                    holder.comboShopMoneyOne.setText("¥" + comboListBeans.get(0).getComboshopmoney());
                    strikeThrough( holder.comboShopMoneyOne );
                    holder.loadingTwoLayout.setVisibility(View.GONE);
                    holder.loadingDataLayout.setVisibility(View.GONE);
                    //没有查看更多
                    holder.loadingDataTwoLayout.setVisibility(View.GONE);
                } else if (comboListBeansSize == 2) {

                    holder.loadingOneLayout.setVisibility(View.VISIBLE);
                    //点击跳转到详情
                    holder.loadingOneLayout.setOnClickListener(v -> {
                        if (presenter.getMyCarData() == null) {
                            startActivityWithAnim(CarChooseActivity.class);
                        } else {
                            openServiceDetails(group.getShopId(), comboListBeans.get(0).getId(), comboListBeans.get(0));
                        }
                    });
                    holder.loadingTwoLayout.setVisibility(View.VISIBLE);
                    //点击跳转到详情
                    holder.loadingTwoLayout.setOnClickListener(v -> {
                        if (presenter.getMyCarData() == null) {
                            startActivityWithAnim(CarChooseActivity.class);
                        } else {
                            openServiceDetails(group.getShopId(), comboListBeans.get(1).getId(), comboListBeans.get(1));
                        }
                    });
                    holder.loadingOneText.setText(comboListBeans.get(0).getComboname());
                    holder.comboMoneyOne.setText("¥ " + comboListBeans.get(0).getCombomoney());
                    holder.comboShopMoneyOne.setText("¥" + comboListBeans.get(0).getComboshopmoney());
                    strikeThrough( holder.comboShopMoneyOne );
                    holder.loadingTwoText.setText(comboListBeans.get(1).getComboname());
                    holder.comboMoneyTwo.setText("¥ " + comboListBeans.get(1).getCombomoney());
                    holder.comboShopMoneyTwo.setText("¥" + comboListBeans.get(1).getComboshopmoney());
                    strikeThrough( holder.comboShopMoneyTwo );

                    holder.loadingDataLayout.setVisibility(View.GONE);
                    // With exactly two combos, tagType 1 or 4 shows a second more row that opens
                    // shop details with the extra "other" set to 1; any other tagType hides that
                    // row.
                    if (group.getTagType() == 1 || group.getTagType() == 4) {
                        holder.loadingDataTwoLayout.setVisibility(View.VISIBLE);
                        holder.loadingDataTwoLayout.setOnClickListener(v -> {
                            LogUtils.e(group.getTagType() + "");
                            Intent i = new Intent(context, ShopDetailsActivity.class);
                            i.putExtra("shopid", group.getShopId());
                            // This extra is the only difference from the plain shop click above.
                            i.putExtra("other", 1);
                            context.startActivity(i);
                            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        });
                    } else {
                        holder.loadingDataTwoLayout.setVisibility(View.GONE);
                    }

                } else if (comboListBeansSize >= 3) {
                    // With three or more combos, only the first two show inline; the rest are
                    // reached through the more row, which depends on expand.
                    holder.loadingOneLayout.setVisibility(View.VISIBLE);
                    //点击跳转到详情
                    holder.loadingOneLayout.setOnClickListener(v -> {
                        if (presenter.getMyCarData() == null) {
                            startActivityWithAnim(CarChooseActivity.class);
                        } else {
                            openServiceDetails(group.getShopId(), comboListBeans.get(0).getId(), comboListBeans.get(0));
                        }
                    });
                    holder.loadingTwoLayout.setVisibility(View.VISIBLE);
                    //点击跳转到详情
                    holder.loadingTwoLayout.setOnClickListener(v -> {
                        if (presenter.getMyCarData() == null) {
                            startActivityWithAnim(CarChooseActivity.class);
                        } else {
                            openServiceDetails(group.getShopId(), comboListBeans.get(1).getId(), comboListBeans.get(1));
                        }

                    });
                    holder.loadingOneText.setText(comboListBeans.get(0).getComboname());
                    holder.comboMoneyOne.setText("¥ " + comboListBeans.get(0).getCombomoney());
                    holder.comboShopMoneyOne.setText("¥" + comboListBeans.get(0).getComboshopmoney());
                    strikeThrough( holder.comboShopMoneyOne );
                    holder.loadingTwoText.setText(comboListBeans.get(1).getComboname());
                    holder.comboMoneyTwo.setText("¥ " + comboListBeans.get(1).getCombomoney());
                    holder.comboShopMoneyTwo.setText("¥" + comboListBeans.get(1).getComboshopmoney());
                    strikeThrough( holder.comboShopMoneyTwo );

                    int adapterPosition = holder.getAdapterPosition();
                    // In this case the tagType more row never shows; only loadingDataLayout can.
                    holder.loadingDataTwoLayout.setVisibility(View.GONE);
                    // With three or more combos, the "view more" row shows only while collapsed.
                    // onExpandStatusChanged hides it when the state flips.
                    if (expand) {
                        holder.loadingDataLayout.setVisibility(View.GONE);
                    } else {
                        holder.loadingDataLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Child rows come from childBeans, not comboListBeans. An id of 0 marks a placeholder child:
     * its texts are blanked and its listener removed, so a recycled holder does not keep the
     * previous child's prices or click target.
     */
    public void bindChildHolder(ChildViewHolder holder, ShopGroupBean group, SampleChildBean child) {

        if (child.getId() != 0) {
            holder.title.setText(child.getComboname());
            holder.title.setText(child.getComboname());
            holder.comboMoney.setText("¥ " + child.getCombomoney());
            holder.comboShopMoney.setText("¥" + child.getComboshopmoney());
            strikeThrough( holder.comboShopMoney );
            holder.loadingTwoLayout.setOnClickListener(v -> {
                MyCarDataBean myCarData = presenter.getMyCarData();
                // Stricter than the group rows: a car record with an empty name also sends the
                // user to the car chooser.
                if (myCarData == null || NullUtil.isEmpty(myCarData.getName())) {
                    startActivityWithAnim(CarChooseActivity.class);
                } else {
                    openServiceDetails(group.getShopId(), child.getId(), child);
                }

            });
        } else {
            holder.title.setText("");
            holder.comboMoney.setText("");
            holder.comboShopMoney.setText("");
            holder.loadingTwoLayout.setOnClickListener(null);
        }

    }

    /**
     * Puts the shop id, the combo id and the combo's NearbyShopBean object, as Gson JSON, into the
     * intent; for a child built by a constructor that leaves that object null, Gson writes the
     * string "null".
     */
    void openServiceDetails(int shopId, int serviceId, SampleChildBean b) {
        Intent i = new Intent(context, ShopServiceDetailsActivity.class);
        i.putExtra("shopid", shopId);
        i.putExtra("serviceId", serviceId);
        i.putExtra("shopDetailsBean", new Gson().toJson(b.getComboListBean()));
        context.startActivity(i);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * overridePendingTransition replaces the default transition only when it runs right after
     * startActivity, which is why both helpers call it last.
     */
    void startActivityWithAnim(Class toweballservice) {
        Intent i = new Intent(context, toweballservice);
        context.startActivity(i);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Holds every view of a group row, looked up once in the constructor so that binding makes no
     * findViewById calls.
     */
    static class GroupViewHolder extends ExpandableGroupViewHolder {

        TextView groupTitle;
        ImageView nearShopIcon;
        TextView loadingOneText;
        TextView loadingTwoText;
        LinearLayout loadingDataLayout;
        TextView liansuoText;
        TextView chakanText;
        TextView shopTypeText;
        LinearLayout nearShopLayout;
        LinearLayout loadingOneLayout;
        LinearLayout loadingTwoLayout;
        TextView distanceText;
        TextView comboMoneyOne;
        TextView comboShopMoneyOne;
        TextView comboMoneyTwo;
        TextView comboShopMoneyTwo;
        ImageView chakanIcon;
        LinearLayout fjItemTop;
        /**
         * bindGroupHolder shows moreLayout and fjItemTop alternately: moreLayout for placeholder
         * groups, fjItemTop for real shops.
         */
        LinearLayout moreLayout;
        LinearLayout listItemLayout;
        LinearLayout loadingDataTwoLayout;

        GroupViewHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(R.id.group_item_title);
            nearShopIcon = itemView.findViewById(R.id.near_shop_icon);
            loadingOneText = itemView.findViewById(R.id.mLoadingOne);
            loadingTwoText = itemView.findViewById(R.id.mLoadingTwo);
            loadingDataLayout = itemView.findViewById(R.id.ll_near_loading_data);
            liansuoText = itemView.findViewById(R.id.tv_isLiansuo);
            chakanText = itemView.findViewById(R.id.tv_chakan);
            shopTypeText = itemView.findViewById(R.id.tv_shopType);
            nearShopLayout = itemView.findViewById(R.id.ll_near_shop);
            loadingOneLayout = itemView.findViewById(R.id.ll_mLoadingOne);
            loadingTwoLayout = itemView.findViewById(R.id.ll_mLoadingTwo);
            distanceText = itemView.findViewById(R.id.tv_distance);
            comboMoneyOne = itemView.findViewById(R.id.tv_combomoney_one);
            comboShopMoneyOne = itemView.findViewById(R.id.tv_comboshopmoney_one);
            comboMoneyTwo = itemView.findViewById(R.id.tv_combomoney_two);
            comboShopMoneyTwo = itemView.findViewById(R.id.tv_comboshopmoney_two);
            chakanIcon = itemView.findViewById(R.id.iv_chakan);
            fjItemTop = itemView.findViewById(R.id.ll_fjItemTop);
            moreLayout = itemView.findViewById(R.id.ll_foodviewToMore);
            listItemLayout = itemView.findViewById(R.id.ll_listItem);
            loadingDataTwoLayout = itemView.findViewById(R.id.ll_near_loading_data_two);
        }

        /**
         * Ignores both arguments; the row comes back only when bindGroupHolder later runs with
         * expand false and a group with three or more combos.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter notifyItem, boolean expanded) {
            loadingDataLayout.setVisibility(View.GONE);
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView comboMoney;
        TextView comboShopMoney;
        LinearLayout loadingLayout;
        LinearLayout loadingTwoLayout;

        ChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sub_item_title);
            comboMoney = itemView.findViewById(R.id.tv_combomoney_sub);
            comboShopMoney = itemView.findViewById(R.id.tv_comboshopmoney_sub);
            loadingLayout = itemView.findViewById(R.id.ll_near_loading_data_sub);
            // Shares its id name with the group row's second combo row, but here it is looked up
            // in the child layout and serves as the row's click target.
            loadingTwoLayout = itemView.findViewById(R.id.ll_mLoadingTwo);
        }
    }

    /**
     * setFlags replaces the paint's whole flag set, so after this call only anti-aliasing and
     * strike-through are on, whatever other flags the TextView had.
     */
    private void strikeThrough(TextView tv) {
        tv.getPaint().setAntiAlias(true);//抗锯齿
        tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
