/*
 * Connects ShopServiceDetailsActivity to its layout. It fills the activity's view fields by id and
 * type, and routes taps on three views to the activity's onViewClicked through debounced
 * listeners. unbind clears the fields, detaches those listeners, and may run only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jalvivio.zyp.mycar.R;

public class ShopServiceDetailsActivity_ViewBinding implements Unbinder {
  private ShopServiceDetailsActivity target;

  private View view2131362147;

  private View view2131362059;

  private View view2131362103;

  public ShopServiceDetailsActivity_ViewBinding(ShopServiceDetailsActivity target) {
    // The decor view root means every id below must be in the layout the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopServiceDetailsActivity_ViewBinding(final ShopServiceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_shopDetails = Utils.findRequiredViewAsType(source, R.id.rl_shopDetails, "field 'rl_shopDetails'", RelativeLayout.class);
    // The field name differs from the id it is read from, so a rename must change both sides.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    // Field and click source in one lookup: castView type-checks the view, and the untyped
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", TextView.class);
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Passes the tapped view, so one onViewClicked serves left, icon and iv_fanhuidingbu; quick
      // repeat taps are debounced.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    view2131362059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titlel = Utils.findRequiredViewAsType(source, R.id.titlel, "field 'titlel'", TextView.class);
    target.titler = Utils.findRequiredViewAsType(source, R.id.titler, "field 'titler'", TextView.class);
    // title_button is read from id button, not from an id of the same name.
    target.title_button = Utils.findRequiredViewAsType(source, R.id.button, "field 'title_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fanhuidingbu, "field 'iv_fanhuidingbu' and method 'onViewClicked'");
    target.iv_fanhuidingbu = Utils.castView(view, R.id.iv_fanhuidingbu, "field 'iv_fanhuidingbu'", ImageView.class);
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_comboshopmoney_details = Utils.findRequiredViewAsType(source, R.id.tv_comboshopmoney_details, "field 'tv_comboshopmoney_details'", TextView.class);
    target.tv_combomoney_details = Utils.findRequiredViewAsType(source, R.id.tv_combomoney_details, "field 'tv_combomoney_details'", TextView.class);
    // tv_pay is only stored as a field here and gets no listener from this binding.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopServiceDetailsActivity target = this.target;
    // Clears target before anything else, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_shopDetails = null;
    target.recyclerView = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.titlel = null;
    target.titler = null;
    target.title_button = null;
    target.iv_fanhuidingbu = null;
    target.tv_comboshopmoney_details = null;
    target.tv_combomoney_details = null;
    target.tv_pay = null;
    target.ll_kefu = null;

    // Removes each listener before dropping the view, so the view no longer holds the activity
    // through it.
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
    view2131362059.setOnClickListener(null);
    view2131362059 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;
  }
}
