/*
 * Binds coupon ticket rows, showing each ticket's discount amount, minimum spend, name and valid
 * date range. Styling depends on the discount type. On the first bind of each row view, its
 * default backgrounds and text colours are saved in a view tag. Every bind restores them before
 * applying type 1 or type 2 styling, so a recycled row never keeps another ticket's look.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ActionDetailBean;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;

import java.util.List;

public class Welfare_LB_Dialog_Adapter extends BaseQuickAdapter< ActionDetailBean.ActionBean.GiftBean.GiftTicketBean, BaseViewHolder > {

  /**
   * The layout id and data list go straight to BaseQuickAdapter, which inflates the layout and
   * calls convert for each item.
   */
  public Welfare_LB_Dialog_Adapter( int layoutResId, List<ActionDetailBean.ActionBean.GiftBean.GiftTicketBean> data ) {
    super( layoutResId, data );
  }

  @SuppressLint( "ResourceAsColor" )
  @Override
  protected void convert( BaseViewHolder helper, ActionDetailBean.ActionBean.GiftBean.GiftTicketBean item ) {
    LinearLayout ll_hb_item = helper.getView( R.id.ll_hb_item );
    TextView tv_item_pirce_fuhao = helper.getView( R.id.tv_item_pirce_fuhao );//单位符号
    TextView tv_item_pirce = helper.getView( R.id.tv_item_pirce );//价格
    TextView tv_item_title = helper.getView( R.id.tv_item_title );
    TextView tv_item_type = helper.getView( R.id.tv_item_type );//优惠券类型
    TextView tv_item_name = helper.getView( R.id.tv_item_name );//优惠券标题
    TextView tv_item_time = helper.getView( R.id.tv_item_time );//有效时间
    // Appending "" makes the amount a String, so setText never reads it as a resource id.
    tv_item_pirce.setText( item.getDiscountsmoney()+"" );
    tv_item_title.setText( "满"+item.getAstrictmoney()+"可用" );
    tv_item_type.setVisibility(View.GONE);
    tv_item_name.setText( item.getName()+"" );
    tv_item_time.setText( DateTimeUtil.CC_formatDateTime( item.getGetbegintime() )+"至"+DateTimeUtil.CC_formatDateTime( item.getGetendtime()) );

    // The tag is keyed by the row's own id and set before any styling, so it captures the inflated
    // layout's defaults exactly once per view.
    if ( ll_hb_item.getTag( R.id.ll_hb_item ) == null ) {
      ll_hb_item.setTag( R.id.ll_hb_item, new Object[]{ ll_hb_item.getBackground(), tv_item_type.getBackground(),
          tv_item_pirce_fuhao.getTextColors(), tv_item_pirce.getTextColors(), tv_item_title.getTextColors() } );
    }
    // The array order (row background, type background, then three text colour lists) must match
    // the indexes read back below.
    Object[] defaults = (Object[]) ll_hb_item.getTag( R.id.ll_hb_item );
    ll_hb_item.setBackgroundDrawable( (Drawable) defaults[0] );
    tv_item_type.setBackgroundDrawable( (Drawable) defaults[1] );
    tv_item_pirce_fuhao.setTextColor( (ColorStateList) defaults[2] );
    tv_item_pirce.setTextColor( (ColorStateList) defaults[3] );
    tv_item_title.setTextColor( (ColorStateList) defaults[4] );

    // Type 1 gets blue text and its own backgrounds. Type 2 only changes the row background. Any
    // other type keeps the restored defaults.
    if ( item.getDiscountstype() == 1 ) { //满减券
      tv_item_pirce_fuhao.setTextColor( getColor( R.color.coupon_center_item_pirce_blue ) );
      tv_item_pirce.setTextColor( getColor( R.color.coupon_center_item_pirce_blue ) );
      tv_item_title.setTextColor( getColor( R.color.coupon_center_item_pirce_blue ) );
      tv_item_type.setBackgroundResource( R.drawable.coupon_center_mjq_text_border );
      ll_hb_item.setBackgroundResource( R.mipmap.cc_mj_wlq_bg );
    } else if ( item.getDiscountstype() == 2 ) { //红包
      ll_hb_item.setBackgroundResource( R.mipmap.cc_hb_wl_bg );
    }

  }

  private int getColor( int colorId ) {
    // Colours are resolved from the adapter's context resources without a theme.
    return mContext.getResources().getColor( colorId );
  }
}
