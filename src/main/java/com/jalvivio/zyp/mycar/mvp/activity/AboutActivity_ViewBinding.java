/*
 * ButterKnife view binding for AboutActivity. It finds tv_appCode in the window's decor view, or
 * in a given source view, and assigns it. unbind clears both the field and the target.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tv_appCode = Utils.findRequiredViewAsType(source, R.id.tv_appCode, "field 'tv_appCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appCode = null;
  }
}
