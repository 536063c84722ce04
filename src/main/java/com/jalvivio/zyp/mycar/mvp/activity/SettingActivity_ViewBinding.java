/*
 * Wires SettingActivity's views for Butter Knife. The constructor looks up each required view in
 * source, fills the three fields, and sends clicks on four views to SettingActivity.click. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind may run once,
 * after which the activity's fields are null.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnBackLoginView;
  private View llClearCacheView;
  private View llAppCheckUpdateView;
  private View llAboutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the layout lacks the id, naming the field or method in
    // the message.
    target.iv_settingErweima = Utils.findRequiredViewAsType(source, R.id.iv_settingErweima, "field 'iv_settingErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_backLogin, "field 'btn_backLogin' and method 'click'");
    target.btn_backLogin = Utils.castView(view, R.id.btn_backLogin, "field 'btn_backLogin'", Button.class);
    btnBackLoginView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more after
    // the first, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.st_isPush = Utils.findRequiredViewAsType(source, R.id.st_isPush, "field 'st_isPush'", Switch.class);
    // ll_clearCache has no field of its own; it is kept only so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.ll_clearCache, "method 'click'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appCheckUpdate, "method 'click'");
    llAppCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_settingErweima = null;
    target.btn_backLogin = null;
    target.st_isPush = null;

    // All four click listeners are detached and their references dropped.
    btnBackLoginView.setOnClickListener(null);
    btnBackLoginView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llAppCheckUpdateView.setOnClickListener(null);
    llAppCheckUpdateView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
