/*
 * Callbacks through which an implementing screen receives car-selection data: brand lists, type
 * lists, four displacement list stages, a brand string and add-car results. Three displacement
 * callbacks take CarTypeListBean while toCarDisplacementDataFour takes CarTypeListBeanThree, so an
 * implementation must handle both bean shapes.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;

public interface CarChooseView extends BaseView {
    void toastShow(String result);
    void toBrandData(CarBrandListBean brandListBean);
    /**
     * Besides the CarTypeListBean, receives the id and brandSelect strings passed alongside it.
     */
    void toTypeData(CarTypeListBean brandListBean, String id, String brandSelect);
    void toAddCarData(AddCarBean addCarBean);
    void toCarDisplacementData(CarTypeListBean carTypeListBean);
    void toCarDisplacementDataTwo(CarTypeListBean carTypeListBean);
    void toCarBrand(String pinpai);
    void toCarDisplacementDataThree(CarTypeListBean carTypeListBean);
    void toCarDisplacementDataFour(CarTypeListBeanThree carTypeListBean);
    /**
     * Delivers a MyCarDataBean, a different bean type from the AddCarBean given to toAddCarData.
     */
    void toMyAddCarData(MyCarDataBean myCarDataBean);
}
