/*
 * Binds Home_VRFragment's X5 web view, its RelativeLayout parent and the status bar view from the
 * fragment root, and nulls them on unbind; the find calls throw when an id is missing or the view
 * is of another type.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.X5Browser.utils.X5WebView;

public class Home_VRFragment_ViewBinding implements Unbinder {
  private Home_VRFragment target;

  public Home_VRFragment_ViewBinding(Home_VRFragment target, View source) {
    this.target = target;

    // The web view and its parent come from separate ids, because showErrorPage later clears the
    // parent's children.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_filechooser, "field 'webView'", X5WebView.class);
    target.webParentView = Utils.findRequiredViewAsType(source, R.id.rl_filechooser, "field 'webParentView'", RelativeLayout.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  public void unbind() {
    Home_VRFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webParentView = null;
    target.view_status_bar = null;
  }
}
