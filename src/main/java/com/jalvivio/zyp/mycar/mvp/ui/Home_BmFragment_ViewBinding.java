/*
 * Binds Home_BmFragment's tab layout, pager and status bar view from the fragment's root view and
 * nulls them on unbind; a missing id or a view of the wrong type makes the find calls throw.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class Home_BmFragment_ViewBinding implements Unbinder {
  private Home_BmFragment target;

  public Home_BmFragment_ViewBinding(Home_BmFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_bm_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView is used without a type check because the field is a plain View.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  public void unbind() {
    Home_BmFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.view_status_bar = null;
  }
}
