/*
 * Callbacks for an order details screen: car data, substitute data, combo popups of two kinds (Yh
 * and Hb) with a typeId, SMS code and SMS login results, index selections and the chosen DataBean
 * for each kind. Each Yh callback has an Hb twin of the same shape, so a change to one usually
 * needs the matching change to the other.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetSubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderHbComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderYhComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface OrderDetailsView extends BaseView {
    void toastShow(String result);
    void tofindMyCar(MyCarBean datas);
    void toSubstituteData(GetSubstituteBean getSubstituteBean);
    /**
     * The typeId int is passed beside the popup bean; togetComboPopupToHb takes the same pair for
     * the Hb kind.
     */
    void togetComboPopupToYh(OrderYhComboPopupBean shopComboDetailBean,int typeId);
    void togetComboPopupToHb(OrderHbComboPopupBean shopComboDetailBean,int typeId);
    void sendCode(Publicbean publicbean);
    void toCallbackSmsLogin(LoginBean loginBeen);
    /**
     * Receives three ints, id, indexs and shopId, for a Yh selection; toHbCheckIndexId mirrors it
     * for Hb.
     */
    void toYhCheckIndexId(int id,int indexs,int shopId);
    void toHbCheckIndexId(int id,int indexs,int shopId);
    /**
     * Takes the nested OrderYhComboPopupBean.DataBean, not the whole popup bean.
     */
    void setYhBean(OrderYhComboPopupBean.DataBean Bean);
    void setHbBean(OrderHbComboPopupBean.DataBean Bean);
}
