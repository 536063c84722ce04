/*
 * Binder for mobanActivity that has nothing to bind: the one-argument and View constructors both
 * delegate down to the Context constructor, which does nothing, and unbind also does nothing.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class mobanActivity_ViewBinding implements Unbinder {
    public mobanActivity_ViewBinding(mobanActivity target) {
        this(target, target);
    }

    @Deprecated
    public mobanActivity_ViewBinding(mobanActivity target, View source) {
        this(target, source.getContext());
    }

    public mobanActivity_ViewBinding(mobanActivity target, Context context) {
    }

    @Override
    public void unbind() {
    }
}
