/*
 * Connects Brower_Activity's view fields to views found by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set. Each lookup is required and throws when the id is missing or
 * the view has another type. unbind runs once: it drops the target reference, nulls each bound
 * field, and rejects any later call.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.LoadingWebView;

public class Brower_Activity_ViewBinding implements Unbinder {
  private Brower_Activity target;

  public Brower_Activity_ViewBinding(Brower_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Brower_Activity_ViewBinding(Brower_Activity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or of the
    // wrong type.
    target.ll_mFab = Utils.findRequiredViewAsType(source, R.id.ll_mFab, "field 'll_mFab'", LinearLayout.class);
    target.ll_mFab01 = Utils.findRequiredViewAsType(source, R.id.ll_mFab01, "field 'll_mFab01'", LinearLayout.class);
    target.ll_mFab02 = Utils.findRequiredViewAsType(source, R.id.ll_mFab02, "field 'll_mFab02'", LinearLayout.class);
    target.tv_pushOrder = Utils.findRequiredViewAsType(source, R.id.tv_pushOrder, "field 'tv_pushOrder'", TextView.class);
    target.tv_order_menshi_price = Utils.findRequiredViewAsType(source, R.id.tv_order_menshi_price, "field 'tv_order_menshi_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_pushOrdertoPay = Utils.findRequiredViewAsType(source, R.id.tv_pushOrdertoPay, "field 'tv_pushOrdertoPay'", TextView.class);
    target.mLoadingWebView = Utils.findRequiredViewAsType(source, R.id.wv_loading, "field 'mLoadingWebView'", LoadingWebView.class);
    target.rv_webParentView = Utils.findRequiredViewAsType(source, R.id.rl_filechooser, "field 'rv_webParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Brower_Activity target = this.target;
    // Because target is cleared right after this check, a second unbind finds null here and throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mFab = null;
    target.ll_mFab01 = null;
    target.ll_mFab02 = null;
    target.tv_pushOrder = null;
    target.tv_order_menshi_price = null;
    target.tv_order_price = null;
    target.tv_pushOrdertoPay = null;
    target.mLoadingWebView = null;
    target.rv_webParentView = null;
  }
}
