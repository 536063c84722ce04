/*
 * Marker interface: adds nothing to BaseView, so an implementer needs only BaseView's members.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;

public interface Home_MyInfoView extends BaseView {
}
