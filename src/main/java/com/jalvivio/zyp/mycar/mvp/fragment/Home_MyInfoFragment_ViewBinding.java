/*
 * Connects a Home_MyInfoFragment to its inflated layout. The constructor looks up each required
 * view by id and stores seven of them into the fragment's fields. It gives all sixteen views a
 * click listener that forwards to the fragment's single onClick. Every view that gets a listener
 * is also kept in a private field, so unbind can detach it later. unbind nulls the fragment fields
 * and removes the listeners, and it works only once per binding.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.RoundImageView;

public class Home_MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private Home_MyInfoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The fragment holds the same view in
   * its own field.
   */
  private View ivWdIconView;

  private View tvWdNameView;

  private View tvWdPhoneView;

  private View llWdMessageSettingView;

  private View llMyLocationView;

  private View llMyCarView;

  private View ivMySettingView;

  private View llMeKefuView;

  private View llMeYouhuiView;

  private View llMeJfenView;

  private View llMeFapiaoView;

  private View llMeBangzhuView;

  private View llMePingjiaView;

  private View llMeRuzhuView;

  private View llMessagesView;

  private View llMeInviteView;

  public Home_MyInfoFragment_ViewBinding(final Home_MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails with an error that uses the description
    // string to name the field and method. Layout and fragment must therefore stay in step.
    view = Utils.findRequiredView(source, R.id.iv_wd_ico, "field 'iv_wd_ico' and method 'onClick'");
    // castView checks that the view is a RoundImageView and uses the description in the error if
    // it is not, so changing the widget type in the layout breaks binding here.
    target.iv_wd_ico = Utils.castView(view, R.id.iv_wd_ico, "field 'iv_wd_ico'", RoundImageView.class);
    ivWdIconView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been reset,
    // so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wd_name, "field 'tv_wd_name' and method 'onClick'");
    target.tv_wd_name = Utils.castView(view, R.id.tv_wd_name, "field 'tv_wd_name'", TextView.class);
    tvWdNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wd_phone, "field 'tv_wd_phone' and method 'onClick'");
    target.tv_wd_phone = Utils.castView(view, R.id.tv_wd_phone, "field 'tv_wd_phone'", TextView.class);
    tvWdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wd_message_setting, "field 'll_wd_message_setting' and method 'onClick'");
    target.ll_wd_message_setting = Utils.castView(view, R.id.ll_wd_message_setting, "field 'll_wd_message_setting'", LinearLayout.class);
    llWdMessageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_lcation, "field 'll_my_lcation' and method 'onClick'");
    target.ll_my_lcation = Utils.castView(view, R.id.ll_my_lcation, "field 'll_my_lcation'", LinearLayout.class);
    llMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_car, "field 'll_my_car' and method 'onClick'");
    target.ll_my_car = Utils.castView(view, R.id.ll_my_car, "field 'll_my_car'", LinearLayout.class);
    llMyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mySetting, "field 'iv_mySetting' and method 'onClick'");
    target.iv_mySetting = Utils.castView(view, R.id.iv_mySetting, "field 'iv_mySetting'", ImageView.class);
    ivMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for clicks. The fragment has no fields for them, so
    // nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.ll_meKefu, "method 'onClick'");
    llMeKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meYouhui, "method 'onClick'");
    llMeYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meJfen, "method 'onClick'");
    llMeJfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meFapiao, "method 'onClick'");
    llMeFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meBangzhu, "method 'onClick'");
    llMeBangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mePingjia, "method 'onClick'");
    llMePingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meRuzhu, "method 'onClick'");
    llMeRuzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messages, "method 'onClick'");
    llMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meInvite, "method 'onClick'");
    llMeInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Home_MyInfoFragment target = this.target;
    // A second unbind throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree once the views are
    // gone.
    target.iv_wd_ico = null;
    target.tv_wd_name = null;
    target.tv_wd_phone = null;
    target.ll_wd_message_setting = null;
    target.ll_my_lcation = null;
    target.ll_my_car = null;
    target.iv_mySetting = null;

    // Each listener is removed before its reference is dropped. A view that outlives the binding
    // would otherwise still call onClick on the fragment.
    ivWdIconView.setOnClickListener(null);
    ivWdIconView = null;
    tvWdNameView.setOnClickListener(null);
    tvWdNameView = null;
    tvWdPhoneView.setOnClickListener(null);
    tvWdPhoneView = null;
    llWdMessageSettingView.setOnClickListener(null);
    llWdMessageSettingView = null;
    llMyLocationView.setOnClickListener(null);
    llMyLocationView = null;
    llMyCarView.setOnClickListener(null);
    llMyCarView = null;
    ivMySettingView.setOnClickListener(null);
    ivMySettingView = null;
    llMeKefuView.setOnClickListener(null);
    llMeKefuView = null;
    llMeYouhuiView.setOnClickListener(null);
    llMeYouhuiView = null;
    llMeJfenView.setOnClickListener(null);
    llMeJfenView = null;
    llMeFapiaoView.setOnClickListener(null);
    llMeFapiaoView = null;
    llMeBangzhuView.setOnClickListener(null);
    llMeBangzhuView = null;
    llMePingjiaView.setOnClickListener(null);
    llMePingjiaView = null;
    llMeRuzhuView.setOnClickListener(null);
    llMeRuzhuView = null;
    llMessagesView.setOnClickListener(null);
    llMessagesView = null;
    llMeInviteView.setOnClickListener(null);
    llMeInviteView = null;
  }
}
