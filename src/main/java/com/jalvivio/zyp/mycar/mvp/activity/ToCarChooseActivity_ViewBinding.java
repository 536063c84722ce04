/*
 * Looks up the five ToCarChooseActivity view fields by id under a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, so it must
 * run after the content view is set. A missing id or a wrong view type makes
 * findRequiredViewAsType throw.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class ToCarChooseActivity_ViewBinding implements Unbinder {
    private ToCarChooseActivity target;

    public ToCarChooseActivity_ViewBinding(ToCarChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToCarChooseActivity_ViewBinding(ToCarChooseActivity target, View source) {
        this.target = target;

        target.lvLeftMenu = Utils.findRequiredViewAsType(source, R.id.lv_cc, "field 'lvLeftMenu'", ListView.class);
        target.ll_top01 = Utils.findRequiredViewAsType(source, R.id.ll_top01, "field 'll_top01'", LinearLayout.class);
        target.ll_top02 = Utils.findRequiredViewAsType(source, R.id.ll_top02, "field 'll_top02'", LinearLayout.class);
        target.ll_top03 = Utils.findRequiredViewAsType(source, R.id.ll_top03, "field 'll_top03'", LinearLayout.class);
        target.ll_top04 = Utils.findRequiredViewAsType(source, R.id.ll_top04, "field 'll_top04'", LinearLayout.class);
    }

    /**
     * target is nulled before the fields, so a second unbind finds it null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ToCarChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLeftMenu = null;
        target.ll_top01 = null;
        target.ll_top02 = null;
        target.ll_top03 = null;
        target.ll_top04 = null;

    }
}
