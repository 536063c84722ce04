/*
 * Callbacks for a home screen that receives many separate results: app version info, the user's
 * car, nearby shops, advertising lists, gift-bag and coupon saves, a location, card status and
 * card details, gift-bag tickets and combo details. Several callbacks carry an extra argument
 * (adtype, position, cardId, index) passed with the bean, for an implementation to match the
 * result to an ad type, list position, card or index.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailByCardnumBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.HomeGiftbagTicketBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestLocation;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdateCardStatusBean;

public interface Home_SyView extends BaseView {
    /**
     * Takes a plain msg string, declared apart from toastShow, so an implementation can present
     * the two kinds of message differently.
     */
    void onFailure(String msg);
    void toastShow(String result);
    void appCheckUpdate(AppVersionBean appVersionBean);
    void tofindMyCar(MyCarBean myCarBean);
    void toNearShopData(NearbyShopBean nearbyShopBean);
    void toFindAdvertisingList(AdvertisingListBean advertisingListBean, int adtype);
    void saveGiftbagid(SaveCouponBean saveCouponBean);
    /**
     * Takes the same SaveCouponBean type as saveGiftbagid but also an int position passed with it.
     */
    void setSaveCoupon(SaveCouponBean saveCouponBean, int position);
    void toFindLatitudeAndLongitude(TestLocation testLocation);
    void toupdateCardStatus(UpdateCardStatusBean updateCardStatusBean);
    /**
     * The cardId string comes first, ahead of the DetailByCardnumBean it accompanies.
     */
    void togetDetailByCardnum(String cardId,DetailByCardnumBean detailByCardnumBean);
    void togetHomeGiftbagTicket(HomeGiftbagTicketBean giftbagTicketBean);
    void toComboDetail1(ShopComboDetailBean shopComboDetailBean,int index);
}
