/*
 * Callbacks a car-choice screen implements on top of BaseView: one per car-type list level, one
 * for a saved car and one for the brand string. It also has a toast hook and a callback taking
 * MyCarDataBean.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;

public interface ToCarChooseView extends BaseView {
    void toastShow(String msg);
    void toCarDisplacementData(CarTypeListBean carTypeListBean);
    void toAddCarData(AddCarBean addCarData);
    void toCarDisplacementDataTwo(CarTypeListBean carTypeListBean);
    void toCarDisplacementDataThree(CarTypeListBean carTypeListBean);
    void toCarDisplacementDataFour(CarTypeListBeanThree carTypeListBean);
    void toMyAddCarData(MyCarDataBean myCarData);
    void toCarBrand(String brand);
}
