/*
 * Callbacks for an implementing screen: a message, LoadingError with text, a StayEvaluateListBean
 * list, and a Publicbean deletion result with an int index.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayEvaluateListBean;

public interface StayEvaluateView extends BaseView {
    void toastShow(String result);
    void LoadingError(String result);
    void toFindMyOrder(StayEvaluateListBean orderListBean);
    void deleteOrder(Publicbean publicBean,int index);
}
