/*
 * Finds the status bar view, the RecyclerView and the SmartRefreshLayout of UsableShopActivity by
 * id under a root view, the decor view by default, and clears them on unbind. view_status_bar is
 * taken as a plain View through findRequiredView, while the other two are checked against their
 * class.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class UsableShopActivity_ViewBinding implements Unbinder {

    private UsableShopActivity target ;

    public UsableShopActivity_ViewBinding(UsableShopActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public UsableShopActivity_ViewBinding(UsableShopActivity target, View view) {
        this.target = target;
        target.view_status_bar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'view_status_bar'");
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_usableShop, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout  = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    /**
     * A second unbind throws IllegalStateException because the first one sets target to null.
     */
    @Override
    public void unbind() {
        UsableShopActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.view_status_bar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
