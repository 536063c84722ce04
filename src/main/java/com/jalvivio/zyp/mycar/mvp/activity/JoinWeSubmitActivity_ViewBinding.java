/*
 * Connects the views of JoinWeSubmitActivity's layout to the activity. The constructor finds two
 * RecyclerViews, four EditTexts and four CheckBoxes by id and assigns them to the activity's
 * fields. It also sends clicks on three other views to onClik, and clicks on each checkbox to
 * changeCheckBoxs. Views that got a listener are kept here so unbind can detach them. The
 * constructor needs the layout already in place, and unbind may run only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class JoinWeSubmitActivity_ViewBinding implements Unbinder {
  private JoinWeSubmitActivity target;

  /**
   * Holds the views that received a click listener, kept apart from the activity fields so unbind
   * can remove each listener.
   */
  private View viewImageView;

  private View viewBackLogin;

  private View viewBlImageView;

  private View viewCheckbox1;

  private View viewCheckbox2;

  private View viewCheckbox3;

  private View viewCheckbox4;

  public JoinWeSubmitActivity_ViewBinding(JoinWeSubmitActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public JoinWeSubmitActivity_ViewBinding(final JoinWeSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type.
    // Removing one of these ids from the layout therefore fails at bind time, not later on use.
    target.recyclerview_horizontal1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal1, "field 'recyclerview_horizontal1'", RecyclerView.class);
    target.recyclerview_horizontal2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal2, "field 'recyclerview_horizontal2'", RecyclerView.class);
    target.et_shopName = Utils.findRequiredViewAsType(source, R.id.et_shopName, "field 'et_shopName'", EditText.class);
    target.et_shopAddress = Utils.findRequiredViewAsType(source, R.id.et_shopAddress, "field 'et_shopAddress'", EditText.class);
    target.et_shopCreateName = Utils.findRequiredViewAsType(source, R.id.et_shopCreateName, "field 'et_shopCreateName'", EditText.class);
    target.et_shopPhone = Utils.findRequiredViewAsType(source, R.id.et_shopPhone, "field 'et_shopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_image_view, "method 'onClik'");
    viewImageView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backLogin, "method 'onClik'");
    viewBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bl_image_view, "method 'onClik'");
    viewBlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox1, "method 'changeCheckBoxs'");
    viewCheckbox1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to CheckBox so changeCheckBoxs receives the checkbox
        // itself; it throws if the view with this id is not a CheckBox.
        target.changeCheckBoxs(Utils.<CheckBox>castParam(v, "doClick", 0, "changeCheckBoxs", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "method 'changeCheckBoxs'");
    viewCheckbox2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCheckBoxs(Utils.<CheckBox>castParam(v, "doClick", 0, "changeCheckBoxs", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox3, "method 'changeCheckBoxs'");
    viewCheckbox3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCheckBoxs(Utils.<CheckBox>castParam(v, "doClick", 0, "changeCheckBoxs", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox4, "method 'changeCheckBoxs'");
    viewCheckbox4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCheckBoxs(Utils.<CheckBox>castParam(v, "doClick", 0, "changeCheckBoxs", 0));
      }
    });
    // The four checkbox ids are looked up again to fill checkBoxes in the order checkbox1 to
    // checkbox4, so index 0 of the list is checkbox1.
    target.checkBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    JoinWeSubmitActivity target = this.target;
    // target is nulled just after this check, so it also records whether unbind already ran; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_horizontal1 = null;
    target.recyclerview_horizontal2 = null;
    target.et_shopName = null;
    target.et_shopAddress = null;
    target.et_shopCreateName = null;
    target.et_shopPhone = null;
    target.checkBoxes = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that call into the activity.
    viewImageView.setOnClickListener(null);
    viewImageView = null;
    viewBackLogin.setOnClickListener(null);
    viewBackLogin = null;
    viewBlImageView.setOnClickListener(null);
    viewBlImageView = null;
    viewCheckbox1.setOnClickListener(null);
    viewCheckbox1 = null;
    viewCheckbox2.setOnClickListener(null);
    viewCheckbox2 = null;
    viewCheckbox3.setOnClickListener(null);
    viewCheckbox3 = null;
    viewCheckbox4.setOnClickListener(null);
    viewCheckbox4 = null;
  }
}
