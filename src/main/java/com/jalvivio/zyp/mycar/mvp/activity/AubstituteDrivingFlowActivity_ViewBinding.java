/*
 * Binds the five views of the order-progress screen into AubstituteDrivingFlowActivity's fields
 * and clears them on unbind; no click handlers are attached, so unbind only nulls the fields.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class AubstituteDrivingFlowActivity_ViewBinding implements Unbinder {
    private AubstituteDrivingFlowActivity target;

    /**
     * Searches the activity's window decor view, so the ids must belong to the activity's own
     * layout.
     */
    public AubstituteDrivingFlowActivity_ViewBinding(AubstituteDrivingFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is not of the stated type, and the
     * message names the field.
     */
    public AubstituteDrivingFlowActivity_ViewBinding(AubstituteDrivingFlowActivity target, View source) {
        this.target = target;

        target.rcv_adf = Utils.findRequiredViewAsType(source, R.id.rcv_adf, "field 'rcv_adf'", RecyclerView.class);
        target.tv_orderStutas = Utils.findRequiredViewAsType(source, R.id.tv_orderStutas, "field 'tv_orderStutas'", TextView.class);
        target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
        target.tv_orderCombonameName1 = Utils.findRequiredViewAsType(source, R.id.tv_orderCombonameName1, "field 'tv_orderCombonameName1'", TextView.class);
        target.iv_orderCombonameIco = Utils.findRequiredViewAsType(source, R.id.iv_orderCombonameIco, "field 'iv_orderCombonameIco'", ImageView.class);
    }

    @Override
    public void unbind() {
        AubstituteDrivingFlowActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_adf = null;
        target.tv_orderStutas = null;
        target.tv_shopName = null;
        target.tv_orderCombonameName1 = null;
        target.iv_orderCombonameIco = null;
    }
}
