/*
 * Connects a PayOrderDetailsActivity to its layout. The constructor looks up each view by resource
 * id inside a source view tree and stores it in the activity's matching field. It also gives three
 * views debouncing click listeners that forward to the activity's onClick. unbind reverses this:
 * it clears the activity's view fields, detaches the three listeners, and throws if called a
 * second time. The three private View fields are the state the two methods share, so the
 * constructor must run before unbind.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class PayOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and a null here is how a repeated
   * unbind is detected.
   */
  private PayOrderDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to ll_daijiaJingdu.
   */
  private View viewDaijiaJingdu;

  /**
   * Kept so that unbind can remove the click listener attached to tv_daijiaChakan.
   */
  private View viewDaijiaChakan;

  /**
   * The tv_sqtuikuan view gets a listener but no field on the activity, so this reference is the
   * only handle unbind has to detach it.
   */
  private View viewSqtuikuan;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window content.
   * The activity's content view must already be set, or the required lookups below fail.
   */
  public PayOrderDetailsActivity_ViewBinding(PayOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners below can
   * call back into it.
   */
  public PayOrderDetailsActivity_ViewBinding(final PayOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view is not a LinearLayout. Removing or retyping one of these ids in the layout therefore
    // fails at binding time rather than later at first use.
    target.ll_daijia = Utils.findRequiredViewAsType(source, R.id.ll_daijia, "field 'll_daijia'", LinearLayout.class);
    target.ll_orderTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_orderTopBtn, "field 'll_orderTopBtn'", LinearLayout.class);
    target.ll_orderDaijia = Utils.findRequiredViewAsType(source, R.id.ll_orderDaijia, "field 'll_orderDaijia'", LinearLayout.class);
    target.ll_chakanerweima = Utils.findRequiredViewAsType(source, R.id.ll_chakanerweima, "field 'll_chakanerweima'", LinearLayout.class);
    target.ll_payTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'll_payTime'", LinearLayout.class);
    target.ll_payNum = Utils.findRequiredViewAsType(source, R.id.ll_payNum, "field 'll_payNum'", LinearLayout.class);
    target.ll_payType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'll_payType'", LinearLayout.class);
    target.ll_quan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'll_quan'", LinearLayout.class);
    target.ll_service_goods_details_item = Utils.findRequiredViewAsType(source, R.id.ll_service_goods_details_item, "field 'll_service_goods_details_item'", LinearLayout.class);
    target.ll_CombonameDetails = Utils.findRequiredViewAsType(source, R.id.ll_CombonameDetails, "field 'll_CombonameDetails'", LinearLayout.class);
    target.ll_goMapShop = Utils.findRequiredViewAsType(source, R.id.ll_goMapShop, "field 'll_goMapShop'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    // Views that also take clicks are found once with findRequiredView, then cast into the field
    // with castView, so a single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_daijiaJingdu, "field 'll_daijiaJingdu' and method 'onClick'");
    target.ll_daijiaJingdu = Utils.castView(view, R.id.ll_daijiaJingdu, "field 'll_daijiaJingdu'", LinearLayout.class);
    // Remembered for unbind, which detaches this listener.
    viewDaijiaJingdu = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All three
    // listeners call the same onClick, which has to tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_payText = Utils.findRequiredViewAsType(source, R.id.ll_payText, "field 'll_payText'", LinearLayout.class);
    target.ll_daijiaName = Utils.findRequiredViewAsType(source, R.id.ll_daijiaName, "field 'll_daijiaName'", LinearLayout.class);
    target.ll_daijiaPhone = Utils.findRequiredViewAsType(source, R.id.ll_daijiaPhone, "field 'll_daijiaPhone'", LinearLayout.class);
    target.ll_startTime = Utils.findRequiredViewAsType(source, R.id.ll_startTime, "field 'll_startTime'", LinearLayout.class);
    target.ll_endTime = Utils.findRequiredViewAsType(source, R.id.ll_endTime, "field 'll_endTime'", LinearLayout.class);
    // Unlike the LinearLayout fields before it, this lookup requires an ImageView; the lookups
    // after it require TextView.
    target.iv_orderCombonameIco = Utils.findRequiredViewAsType(source, R.id.iv_orderCombonameIco, "field 'iv_orderCombonameIco'", ImageView.class);
    target.tv_orderCombonameName = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameName, "field 'tv_orderCombonameName'", TextView.class);
    target.tv_orderCombonameName1 = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameName1, "field 'tv_orderCombonameName1'", TextView.class);
    target.tv_xufukuan = Utils.findRequiredViewAsType(source, R.id.tv_xufukuan, "field 'tv_xufukuan'", TextView.class);
    target.tv_orderCombonamePrice = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonamePrice, "field 'tv_orderCombonamePrice'", TextView.class);
    target.tv_orderCombonameTicketnum = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameTicketnum, "field 'tv_orderCombonameTicketnum'", TextView.class);
    target.tv_orderCombonameOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameOrdernum, "field 'tv_orderCombonameOrdernum'", TextView.class);
    target.tv_orderCombonameOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameOrderTime, "field 'tv_orderCombonameOrderTime'", TextView.class);
    target.tv_orderCombonameOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameOrderPayTime, "field 'tv_orderCombonameOrderPayTime'", TextView.class);
    target.tv_orderCombonameSerialnum = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameSerialnum, "field 'tv_orderCombonameSerialnum'", TextView.class);
    target.tv_order_PayStayServicerPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_PayStayServicerPayType, "field 'tv_order_PayStayServicerPayType'", TextView.class);
    target.tv_orderCombonameOrdernumCopy = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameOrdernumCopy, "field 'tv_orderCombonameOrdernumCopy'", TextView.class);
    target.tv_CencelOrder = Utils.findRequiredViewAsType(source, R.id.tv_CencelOrder, "field 'tv_CencelOrder'", TextView.class);
    target.tv_PayOrder = Utils.findRequiredViewAsType(source, R.id.tv_PayOrder, "field 'tv_PayOrder'", TextView.class);
    target.order_daijiaName = Utils.findRequiredViewAsType(source, R.id.order_daijiaName, "field 'order_daijiaName'", TextView.class);
    target.order_daijiaPrice = Utils.findRequiredViewAsType(source, R.id.order_daijiaPrice, "field 'order_daijiaPrice'", TextView.class);
    target.tv_goods_details_zongjia = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_zongjia, "field 'tv_goods_details_zongjia'", TextView.class);
    target.tv_goods_details_youhui_zongjia = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_youhui_zongjia, "field 'tv_goods_details_youhui_zongjia'", TextView.class);
    target.tv_service_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_name, "field 'tv_service_shop_name'", TextView.class);
    target.tv_service_shop_area = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_area, "field 'tv_service_shop_area'", TextView.class);
    target.tv_service_shop_distance = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_distance, "field 'tv_service_shop_distance'", TextView.class);
    target.tv_order_details_car_brand = Utils.findRequiredViewAsType(source, R.id.tv_order_details_car_brand, "field 'tv_order_details_car_brand'", TextView.class);
    target.tv_order_details_car_type = Utils.findRequiredViewAsType(source, R.id.tv_order_details_car_type, "field 'tv_order_details_car_type'", TextView.class);
    target.tv_daijiaName = Utils.findRequiredViewAsType(source, R.id.tv_daijiaName, "field 'tv_daijiaName'", TextView.class);
    target.tv_daijiaPhone = Utils.findRequiredViewAsType(source, R.id.tv_daijiaPhone, "field 'tv_daijiaPhone'", TextView.class);
    target.tv_daijiaJTime = Utils.findRequiredViewAsType(source, R.id.tv_daijiaJTime, "field 'tv_daijiaJTime'", TextView.class);
    target.tv_daijiaJAddress = Utils.findRequiredViewAsType(source, R.id.tv_daijiaJAddress, "field 'tv_daijiaJAddress'", TextView.class);
    target.tv_daijiaHAddress = Utils.findRequiredViewAsType(source, R.id.tv_daijiaHAddress, "field 'tv_daijiaHAddress'", TextView.class);
    // Second click target, using the same pattern of one lookup, a cast into the field, a stored
    // reference and a listener as ll_daijiaJingdu.
    view = Utils.findRequiredView(source, R.id.tv_daijiaChakan, "field 'tv_daijiaChakan' and method 'onClick'");
    target.tv_daijiaChakan = Utils.castView(view, R.id.tv_daijiaChakan, "field 'tv_daijiaChakan'", TextView.class);
    viewDaijiaChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_contactsName = Utils.findRequiredViewAsType(source, R.id.tv_contactsName, "field 'tv_contactsName'", TextView.class);
    target.tv_contactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contactsPhone, "field 'tv_contactsPhone'", TextView.class);
    target.tv_daijiaApai = Utils.findRequiredViewAsType(source, R.id.tv_daijiaApai, "field 'tv_daijiaApai'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    // The lookup message mentions only the method because no field receives this view. The id must
    // still exist in source, or construction throws.
    view = Utils.findRequiredView(source, R.id.tv_sqtuikuan, "method 'onClick'");
    viewSqtuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled before anything else is cleared, so a
    // second call fails the null check instead of clearing fields on a stale activity.
    PayOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree once the binding
    // is released.
    target.ll_daijia = null;
    target.ll_orderTopBtn = null;
    target.ll_orderDaijia = null;
    target.ll_chakanerweima = null;
    target.ll_payTime = null;
    target.ll_payNum = null;
    target.ll_payType = null;
    target.ll_quan = null;
    target.ll_service_goods_details_item = null;
    target.ll_CombonameDetails = null;
    target.ll_goMapShop = null;
    target.ll_call_phone = null;
    target.ll_daijiaJingdu = null;
    target.ll_payText = null;
    target.ll_daijiaName = null;
    target.ll_daijiaPhone = null;
    target.ll_startTime = null;
    target.ll_endTime = null;
    target.iv_orderCombonameIco = null;
    target.tv_orderCombonameName = null;
    target.tv_orderCombonameName1 = null;
    target.tv_xufukuan = null;
    target.tv_orderCombonamePrice = null;
    target.tv_orderCombonameTicketnum = null;
    target.tv_orderCombonameOrdernum = null;
    target.tv_orderCombonameOrderTime = null;
    target.tv_orderCombonameOrderPayTime = null;
    target.tv_orderCombonameSerialnum = null;
    target.tv_order_PayStayServicerPayType = null;
    target.tv_orderCombonameOrdernumCopy = null;
    target.tv_CencelOrder = null;
    target.tv_PayOrder = null;
    target.order_daijiaName = null;
    target.order_daijiaPrice = null;
    target.tv_goods_details_zongjia = null;
    target.tv_goods_details_youhui_zongjia = null;
    target.tv_service_shop_name = null;
    target.tv_service_shop_area = null;
    target.tv_service_shop_distance = null;
    target.tv_order_details_car_brand = null;
    target.tv_order_details_car_type = null;
    target.tv_daijiaName = null;
    target.tv_daijiaPhone = null;
    target.tv_daijiaJTime = null;
    target.tv_daijiaJAddress = null;
    target.tv_daijiaHAddress = null;
    target.tv_daijiaChakan = null;
    target.tv_contactsName = null;
    target.tv_contactsPhone = null;
    target.tv_daijiaApai = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_payType = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // cleared and tv_sqtuikuan never had one. Without this step the anonymous listeners, which
    // hold target, could still call onClick after unbind.
    viewDaijiaJingdu.setOnClickListener(null);
    viewDaijiaJingdu = null;
    viewDaijiaChakan.setOnClickListener(null);
    viewDaijiaChakan = null;
    viewSqtuikuan.setOnClickListener(null);
    viewSqtuikuan = null;
  }
}
