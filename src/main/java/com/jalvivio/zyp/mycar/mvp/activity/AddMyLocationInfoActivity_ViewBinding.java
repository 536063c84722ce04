/*
 * Wires the add-location screen's views to fields of AddMyLocationInfoActivity and later releases
 * them. The constructor looks up each view under a root view and stores the text, edit,
 * radio-group and radio-button views straight into the activity's fields. It attaches debounced
 * click listeners to the three type labels and the save button, and each forwards to the
 * activity's single onViewClicked(View). The clickable views are also kept in this object's own
 * fields so unbind can detach their listeners; after unbind the activity's view fields are null.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class AddMyLocationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private AddMyLocationInfoActivity target;

    private View viewTypeJia;
    private View viewTypeGongsi;
    private View viewTypeQita;
    private View viewSavaMyLocation;

    /**
     * Uses the activity window's decor view as the search root, so every bound id must be inside
     * the activity's content.
     */
    public AddMyLocationInfoActivity_ViewBinding(AddMyLocationInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has another type; the quoted text names
     * the field or method in that error message.
     */
    public AddMyLocationInfoActivity_ViewBinding(final AddMyLocationInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_myArea = Utils.findRequiredViewAsType(source, R.id.tv_myArea, "field 'tv_myArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_type_jia, "field 'tv_type_jia' and method 'onViewClicked'");
        target.tv_type_jia = Utils.castView(view, R.id.tv_type_jia, "field 'tv_type_jia'", TextView.class);
        viewTypeJia = view;
        // Debounced listener: rapid repeat clicks are dropped, and the clicked view is passed on
        // so onViewClicked can tell the four click sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_gongsi, "field 'tv_type_gongsi' and method 'onViewClicked'");
        target.tv_type_gongsi = Utils.castView(view, R.id.tv_type_gongsi, "field 'tv_type_gongsi'", TextView.class);
        viewTypeGongsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_qita, "field 'tv_type_qita' and method 'onViewClicked'");
        target.tv_type_qita = Utils.castView(view, R.id.tv_type_qita, "field 'tv_type_qita'", TextView.class);
        viewTypeQita = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_myAddress = Utils.findRequiredViewAsType(source, R.id.et_myAddress, "field 'et_myAddress'", EditText.class);
        target.et_myName = Utils.findRequiredViewAsType(source, R.id.et_myName, "field 'et_myName'", EditText.class);
        target.et_myPhone = Utils.findRequiredViewAsType(source, R.id.et_myPhone, "field 'et_myPhone'", EditText.class);
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.rb_sex01 = Utils.findRequiredViewAsType(source, R.id.rb_sex01, "field 'rb_sex01'", RadioButton.class);
        target.rb_sex02 = Utils.findRequiredViewAsType(source, R.id.rb_sex02, "field 'rb_sex02'", RadioButton.class);
        // The save button has no activity field; only its listener is bound, so viewSavaMyLocation
        // is the one reference kept for unbinding it.
        view = Utils.findRequiredView(source, R.id.btn_savaMyLocation, "method 'onViewClicked'");
        viewSavaMyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddMyLocationInfoActivity target = this.target;
        // Guards against unbinding twice; the second call throws instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_myArea = null;
        target.tv_type_jia = null;
        target.tv_type_gongsi = null;
        target.tv_type_qita = null;
        target.et_myAddress = null;
        target.et_myName = null;
        target.et_myPhone = null;
        target.rg_sex = null;
        target.rb_sex01 = null;
        target.rb_sex02 = null;

        // Clearing the listeners drops the anonymous listeners, each of which captures the
        // activity, so the views no longer reference it through them.
        viewTypeJia.setOnClickListener(null);
        viewTypeJia = null;
        viewTypeGongsi.setOnClickListener(null);
        viewTypeGongsi = null;
        viewTypeQita.setOnClickListener(null);
        viewTypeQita = null;
        viewSavaMyLocation.setOnClickListener(null);
        viewSavaMyLocation = null;
    }
}
