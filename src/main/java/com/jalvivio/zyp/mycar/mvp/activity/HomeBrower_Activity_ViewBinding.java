/*
 * Looks up the web view and its parent layout under a root view and stores them in
 * HomeBrower_Activity's fields; unbind nulls both fields and may be called only once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.ProgressWebview;

public class HomeBrower_Activity_ViewBinding implements Unbinder {
  private HomeBrower_Activity target;

  /**
   * With no root given, the activity window's decor view is searched.
   */
  public HomeBrower_Activity_ViewBinding(HomeBrower_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBrower_Activity_ViewBinding(HomeBrower_Activity target, View source) {
    this.target = target;

    target.mLoadingWebView = Utils.findRequiredViewAsType(source, R.id.wv_loading, "field 'mLoadingWebView'", ProgressWebview.class);
    target.rv_webParentView = Utils.findRequiredViewAsType(source, R.id.rl_filechooser, "field 'rv_webParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeBrower_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingWebView = null;
    target.rv_webParentView = null;
  }
}
