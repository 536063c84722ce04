/*
 * Sets MeInformationActivity's annotated view fields from a source view and sends clicks on the
 * password row to onClicks through a debouncing listener. unbind reverses both steps and may run
 * only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class MeInformationActivity_ViewBinding implements Unbinder {
  private MeInformationActivity target;

  private View llModificationpasswordView;

  public MeInformationActivity_ViewBinding(MeInformationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeInformationActivity_ViewBinding(final MeInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.iv_wd_ico = Utils.findRequiredViewAsType(source, R.id.iv_wd_ico, "field 'iv_wd_ico'", ImageView.class);
    target.tv_meNice = Utils.findRequiredViewAsType(source, R.id.tv_meNice, "field 'tv_meNice'", TextView.class);
    target.tv_meName = Utils.findRequiredViewAsType(source, R.id.tv_meName, "field 'tv_meName'", TextView.class);
    target.tv_mePhone = Utils.findRequiredViewAsType(source, R.id.tv_mePhone, "field 'tv_mePhone'", TextView.class);
    target.tv_meSex = Utils.findRequiredViewAsType(source, R.id.tv_meSex, "field 'tv_meSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modificationpassword, "method 'onClicks'");
    // Kept so unbind can remove the click listener later.
    llModificationpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeInformationActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wd_ico = null;
    target.tv_meNice = null;
    target.tv_meName = null;
    target.tv_mePhone = null;
    target.tv_meSex = null;

    llModificationpasswordView.setOnClickListener(null);
    llModificationpasswordView = null;
  }
}
