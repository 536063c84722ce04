/*
 * Binds a two-level list of paid shop orders: each group row shows one order's summary, its
 * distance, a navigation chooser and a tap target that opens the order detail screen. Each child
 * row shows either a coupon code with its QR image and a copy button, or a nested vertical list of
 * purchased items. setGroups replaces the data and refreshes the whole list. The base adapter then
 * reads getGroupCount and getGroup, creates holders through the two onCreate methods and fills
 * them through the two onBind methods. The clipboard is looked up once in the constructor and
 * shared by every child row's copy button.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.MyAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Model;
import com.jalvivio.zyp.mycar.mvp.mvpbean.QRCodeBean;
import com.jalvivio.zyp.mycar.util.GPSConverterUtils;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.MapUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.RegexUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.ZXingUtils;
import com.jalvivio.zyp.mycar.view.expandable.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayServiceAdapter extends BaseExpandableAdapter<ShopOrderGroup, TicketGroup, PayServiceAdapter.GroupViewHolder, PayServiceAdapter.TicketViewHolder> {

    /**
     * Starts empty so getGroupCount returns 0 before setGroups is called; passing null to
     * setGroups would make getGroupCount throw.
     */
    private List<ShopOrderGroup> groups = new ArrayList<>();
    private Context context;
    /**
     * Used only to apply the slide animation right after the detail screen is started.
     */
    private Activity activity;
    /**
     * Each bind of a non-coupon child replaces this and the adapter below, so they only ever hold
     * the rows of the most recently bound child.
     */
    private List<Model> models;
    private MyAdapter adapter;
    /**
     * Stays null when the constructor gets a null context; the copy button then shows the failure
     * toast instead of copying.
     */
    private ClipboardManager clipboard = null;

    public PayServiceAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        if (this.context != null) {
            clipboard = (ClipboardManager) this.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    /**
     * Keeps the given list reference rather than a copy, then redraws every row.
     */
    public void setGroups(List<ShopOrderGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup group, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return new GroupViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.pay_service_group_item, group, false));
    }

    @Override
    public TicketViewHolder onCreateChildViewHolder(ViewGroup group, int viewType) {
        return new TicketViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.pay_service_sub_item, group, false));
    }

    @Override
    public ShopOrderGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, ShopOrderGroup group, boolean expanded) {
        LogUtils.e(expanded);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        holder.brandNameView.setText("" + group.getBrandName());
        holder.shopNameView.setText("" + group.getShopName());
        holder.orderNumberView.setText("订单号：" + group.getOrderNumber());
        holder.paySerialView.setText("支付交易号：" + group.getPayTradeNo());
        holder.payTimeView.setText("下单时间：" + group.getOrderTime());
        holder.payPriceView.setText("" + group.getPayPrice());
        // The distance is truncated to int and shown in metres up to 999; from 1000 on it is shown
        // in whole kilometres by integer division, so 1500 becomes "1 km" and 999 stays "999 m".
        int distance = (int) group.getDistance();
        if (distance > 999) {
            holder.distanceView.setText(" " + distance / 1000 + " km");
        } else {
            holder.distanceView.setText(" " + distance + " m");
        }
        // These are copied into locals when the row is bound, so the dialog uses the coordinates
        // from that bind and not any later change to the group.
        double latitude = group.getLatitude();
        double longitude = group.getLongitude();
        final String shopName = group.getBrandName();
        LogUtils.e(shopName);
        // The three option indexes 0, 1 and 2 follow the order of the string array, so reordering
        // the array changes which branch each choice runs.
        holder.mapLayout.setOnClickListener(view -> new AlertDialog.Builder(context).setTitle("请选择导航！")
                .setItems(new String[]{"高德地图", "百度地图", "腾讯地图"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            if (MapUtil.isGdMapInstalled()) {
                                // Every branch converts the coordinates with bd09_To_Gcj02 and
                                // passes longitude before latitude; if the chosen app is not
                                // installed, a toast is shown and nothing is opened.
                                GPS gps = GPSConverterUtils.bd09_To_Gcj02(latitude, longitude);
                                MapUtil.openGaoDeNavi(context, 0, 0, null, gps.getLon(), gps.getLat(), shopName);
                            } else {
                                Toast.makeText(context, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (which == 1) {
                            if (MapUtil.isBaiduMapInstalled()) {
                                GPS gps = GPSConverterUtils.bd09_To_Gcj02(latitude, longitude);
                                MapUtil.openBaiDuNavi(context, 0, 0, null, gps.getLon(), gps.getLat(), shopName);
                            } else {
                                Toast.makeText(context, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (which == 2) {
                            if (MapUtil.isTencentMapInstalled()) {
                                GPS gps = GPSConverterUtils.bd09_To_Gcj02(latitude, longitude);
                                MapUtil.openTencentMap(context, 0, 0, null, gps.getLon(), gps.getLat(), shopName);
                            } else {
                                Toast.makeText(context, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).create().show());
        // Uses the same icon mapping as onExpansionToggled, so a freshly bound row and a toggled
        // row show the same icon for the same state.
        holder.expandIcon.setImageResource(expanded ? R.mipmap.pay_stay_service_item_top_weizhankai_bg : R.mipmap.pay_stay_service_item_top_zhankai_bg);

        // Opens the detail screen with the order id and ordertype 2; overridePendingTransition has
        // to come directly after startActivity for the slide animation to apply to that launch.
        holder.shopItemLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, PayOrderDetailsActivity.class);
            intent.putExtra("orderid", group.getOrderId());
            intent.putExtra("ordertype", 2);
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        });
        // Runs whatever click listener is currently set on the expand icon; if none is set, the
        // call does nothing.
        holder.expandIcon.callOnClick();
    }

    @Override
    public void onBindChildViewHolder(TicketViewHolder holder, ShopOrderGroup shopOrderGroup, TicketGroup ticketGroup) {
        // Type 1 shows the coupon layout; any other type shows the nested item list. Each branch
        // hides the other view, because recycled holders may still show the previous child's
        // layout.
        if (ticketGroup.getType() == 1) {
            holder.qrCodeLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            // A null code is shown as empty text; otherwise RegexUtil's replacement changes only
            // the displayed text, while the QR payload and the clipboard get the raw code.
            holder.ticketNumber.setText("麦咖券：" + (ticketGroup.getCouponCode() == null ? "" : ticketGroup.getCouponCode().replaceAll(RegexUtil.regex, RegexUtil.T)));
            //生成二维码
            if (!NullUtil.isEmpty(ticketGroup.getCouponCode())) {
                // The coupon's quantity, order id and code are packed into a QRCodeBean,
                // serialized to JSON with Gson and encoded into a 300 by 300 bitmap.
                QRCodeBean qrCodeBean = new QRCodeBean(1, 3, ticketGroup.getQuantity(), new QRCodeBean.DataBean(ticketGroup.getOrderId(), 0, ticketGroup.getCouponCode()));
                Gson gson = new Gson();
                String str = gson.toJson(qrCodeBean).toString();
                LogUtils.e(str);
                Bitmap qrBitmap = ZXingUtils.createQRImage(str, 300, 300);
                holder.qrCodeImage.setImageBitmap(qrBitmap);
            }

            // Copies the raw coupon code as plain text.
            holder.copyButton.setOnClickListener(view -> {
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("text", ticketGroup.getCouponCode());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.setToast("复制成功！");
                } else {
                    ToastUtil.setToast("复制失败！");
                }
            });
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.qrCodeLayout.setVisibility(View.GONE);
            // One Model is built per TicketItem, in list order. Only the last item gets "123" as
            // its third argument and every other item gets an empty string, so with three items
            // only the third row differs. An empty item list gives an empty nested list.
            models = new ArrayList<>();
            for (int i = 0; i < ticketGroup.getItems().size(); i++) {
                if (i == ticketGroup.getItems().size() - 1) {
                    models.add(new Model(ticketGroup.getItems().get(i).getName(), ticketGroup.getItems().get(i).getSpec(), "123", ticketGroup.getItems().get(i).getPrice(), ticketGroup.getItems().get(i).getTime(), ticketGroup.getItems().get(i).getAddress(), ticketGroup.getItems().get(i).getCount()));
                } else {
                    models.add(new Model(ticketGroup.getItems().get(i).getName(), ticketGroup.getItems().get(i).getSpec(), "", ticketGroup.getItems().get(i).getPrice(), ticketGroup.getItems().get(i).getTime(), ticketGroup.getItems().get(i).getAddress(), ticketGroup.getItems().get(i).getCount()));
                }
            }
            // A new vertical layout manager and adapter are set on every bind, so the nested list
            // always reflects the child being bound.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.addItemDecoration(new SpacesItemDecoration(0));
            adapter = new MyAdapter(R.layout.pay_service_sub_item_item_rv, models);
            holder.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Looks up the group row's views once per holder so binding only sets text, images and
     * listeners.
     */
    static class GroupViewHolder extends BaseExpandableAdapter.BaseGroupViewHolder {
        LinearLayout shopItemLayout;
        ImageView expandIcon;
        TextView shopNameView;
        TextView brandNameView;
        TextView orderNumberView;
        TextView paySerialView;
        TextView payTimeView;
        TextView payPriceView;
        TextView distanceView;
        LinearLayout mapLayout;

        GroupViewHolder(View itemView) {
            super(itemView);
            expandIcon = itemView.findViewById(R.id.iv_order_PayStayServicerZhankai);
            shopNameView = itemView.findViewById(R.id.tv_order_PayStayServicerShopName);
            brandNameView = itemView.findViewById(R.id.tv_order_ShopName);
            orderNumberView = itemView.findViewById(R.id.tv_order_PayStayServicerOrderNum);
            paySerialView = itemView.findViewById(R.id.tv_order_PayStayServicerPaySerialNum);
            payTimeView = itemView.findViewById(R.id.tv_order_PayStayServicerPayTime);
            payPriceView = itemView.findViewById(R.id.tv_order_PayStayServicerPayPrice);
            distanceView = itemView.findViewById(R.id.tv_order_PayStayServicerDistance);
            mapLayout = itemView.findViewById(R.id.ll_gotoMap);
            shopItemLayout = itemView.findViewById(R.id.ll_sy_shopItem);
        }

        @Override
        public void onExpansionToggled(RecyclerView.Adapter parent, boolean expanded) {
            LogUtils.e("isExpanding>>" + expanded);
            expandIcon.setImageResource(expanded ? R.mipmap.pay_stay_service_item_top_weizhankai_bg : R.mipmap.pay_stay_service_item_top_zhankai_bg);
        }
    }

    /**
     * Holds both the coupon layout and the nested list; onBindChildViewHolder shows one and hides
     * the other.
     */
    static class TicketViewHolder extends RecyclerView.ViewHolder {

        LinearLayout qrCodeLayout;
        TextView ticketNumber;
        ImageView qrCodeImage;
        TextView copyButton;
        RecyclerView recyclerView;

        TicketViewHolder(View itemView) {
            super(itemView);
            ticketNumber = itemView.findViewById(R.id.tv_order_PayStayServicerTicketnum);
            copyButton = itemView.findViewById(R.id.tv_order_PayStayServicerCopy);
            qrCodeImage = itemView.findViewById(R.id.iv_order_PayStayServicerQrCode);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            qrCodeLayout = itemView.findViewById(R.id.ll_erweima);
        }
    }

}
