/*
 * Callbacks for an implementing screen: a message, a MyLocationDataBean, and two Publicbean
 * results, one for deleting an address and one for adding location data; since the bean type is
 * shared, the method called is what tells them apart.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface MyLocationInfoView extends BaseView {
    void toastShow(String result);
    void tofindMyLocation(MyLocationDataBean mylocationdata);
    void toDeleteMyAddress(Publicbean publicbean);
    void toAddLocationData(Publicbean publicbean);
}
