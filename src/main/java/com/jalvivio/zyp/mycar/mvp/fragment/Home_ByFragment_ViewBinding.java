/*
 * Binds Home_ByFragment's @BindView fields to the views of its inflated layout. The constructor
 * looks up each id in source and assigns the result to the fragment field. It goes through
 * ButterKnife's Utils.findRequired* helpers, which fail when an id is missing or the view has the
 * wrong type. unbind sets the same fields back to null and can run only once.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class Home_ByFragment_ViewBinding implements Unbinder {
  private Home_ByFragment target;

  public Home_ByFragment_ViewBinding(Home_ByFragment target, View source) {
    this.target = target;

    // view_status_bar uses findRequiredView without a type, because its field is a plain View and
    // needs no cast. Each string names the field for the error message if the lookup fails.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    // The other thirteen lookups pass the field's declared class, so a layout view of another type
    // fails here rather than at first use.
    target.headerViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_headerMyCar, "field 'headerViewLinearLayout'", LinearLayout.class);
    target.headerViewTextView = Utils.findRequiredViewAsType(source, R.id.tv_headerMyCar, "field 'headerViewTextView'", TextView.class);
    target.tv_youyongliang = Utils.findRequiredViewAsType(source, R.id.tv_youyongliang, "field 'tv_youyongliang'", TextView.class);
    target.ll_wushujupipei = Utils.findRequiredViewAsType(source, R.id.ll_wushujupipei, "field 'll_wushujupipei'", LinearLayout.class);
    target.tv_wushujupipei = Utils.findRequiredViewAsType(source, R.id.tv_wushujupipei, "field 'tv_wushujupipei'", TextView.class);
    target.tv_byError = Utils.findRequiredViewAsType(source, R.id.tv_byError, "field 'tv_byError'", TextView.class);
    target.ll_wuxuanzeaiche = Utils.findRequiredViewAsType(source, R.id.ll_wuxuanzeaiche, "field 'll_wuxuanzeaiche'", LinearLayout.class);
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.near_top_location, "field 'mLocationText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_byRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_byRecyclerview, "field 'rv_byRecyclerview'", RecyclerView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", CheckBox.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", CheckBox.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", CheckBox.class);
  }

  @Override
  public void unbind() {
    Home_ByFragment target = this.target;
    // A second call finds target already null and throws, so the bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.view_status_bar = null;
    target.headerViewLinearLayout = null;
    target.headerViewTextView = null;
    target.tv_youyongliang = null;
    target.ll_wushujupipei = null;
    target.tv_wushujupipei = null;
    target.tv_byError = null;
    target.ll_wuxuanzeaiche = null;
    target.mLocationText = null;
    target.refreshLayout = null;
    target.rv_byRecyclerview = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
  }
}
