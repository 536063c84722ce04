/*
 * Sets MyCarManageActivity's RecyclerView, add-car panel and add-car button from a source view. No
 * click listeners are bound here; unbind clears the three fields and may run only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class MyCarManageActivity_ViewBinding implements Unbinder {
  private MyCarManageActivity target;

  public MyCarManageActivity_ViewBinding(MyCarManageActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarManageActivity_ViewBinding(MyCarManageActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type.
    target.rv_myCar = Utils.findRequiredViewAsType(source, R.id.rv_myCar, "field 'rv_myCar'", RecyclerView.class);
    target.ll_addCar = Utils.findRequiredViewAsType(source, R.id.ll_addCar, "field 'll_addCar'", LinearLayout.class);
    target.btn_addCar = Utils.findRequiredViewAsType(source, R.id.btn_addCar, "field 'btn_addCar'", Button.class);
  }

  @Override
  public void unbind() {
    MyCarManageActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myCar = null;
    target.ll_addCar = null;
    target.btn_addCar = null;
  }
}
