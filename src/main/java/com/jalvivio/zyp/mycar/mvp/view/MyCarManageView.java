/*
 * Callbacks for an implementing screen: a message, a MyCarBean from tofindMyCar, or an AddCarBean
 * from toAddCarData.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;

public interface MyCarManageView extends BaseView {
    void toastShow(String result);
    void tofindMyCar(MyCarBean datas);
    void toAddCarData(AddCarBean addCarBean);
}
