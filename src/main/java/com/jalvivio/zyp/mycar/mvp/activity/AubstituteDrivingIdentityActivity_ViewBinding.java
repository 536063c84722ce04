/*
 * Binds the seven views of the driver-identity screen into AubstituteDrivingIdentityActivity's
 * fields, found under a root view, and nulls them again on unbind; nothing here registers
 * listeners.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class AubstituteDrivingIdentityActivity_ViewBinding implements Unbinder {
    private AubstituteDrivingIdentityActivity target;

    /**
     * Uses the window decor view as the search root, so the activity's layout must already be set
     * before this runs or the lookups fail.
     */
    public AubstituteDrivingIdentityActivity_ViewBinding(AubstituteDrivingIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another class throws, with the quoted
     * field name in the message.
     */
    public AubstituteDrivingIdentityActivity_ViewBinding(AubstituteDrivingIdentityActivity target, View source) {
        this.target = target;

        target.iv_adiIco = Utils.findRequiredViewAsType(source, R.id.iv_adiIco, "field 'iv_adiIco'", ImageView.class);
        target.tv_adiName = Utils.findRequiredViewAsType(source, R.id.tv_adiName, "field 'tv_adiName'", TextView.class);
        target.tv_adiBianma = Utils.findRequiredViewAsType(source, R.id.tv_adiBianma, "field 'tv_adiBianma'", TextView.class);
        target.tv_adiChexing = Utils.findRequiredViewAsType(source, R.id.tv_adiChexing, "field 'tv_adiChexing'", TextView.class);
        target.tv_adiJialing = Utils.findRequiredViewAsType(source, R.id.tv_adiJialing, "field 'tv_adiJialing'", TextView.class);
        target.tv_adiYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_adiYouxiaoqi, "field 'tv_adiYouxiaoqi'", TextView.class);
        target.tv_adiBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_adiBaoxian, "field 'tv_adiBaoxian'", TextView.class);
    }

    @Override
    public void unbind() {
        AubstituteDrivingIdentityActivity target = this.target;
        // target doubles as the bound flag, so unbinding a second time throws rather than silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_adiIco = null;
        target.tv_adiName = null;
        target.tv_adiBianma = null;
        target.tv_adiChexing = null;
        target.tv_adiJialing = null;
        target.tv_adiYouxiaoqi = null;
        target.tv_adiBaoxian = null;
    }
}
