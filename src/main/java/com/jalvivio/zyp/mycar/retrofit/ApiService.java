/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, which Retrofit implements
 * from the annotations; every call returns an RxJava Observable of a response bean. Most methods
 * POST a RequestBody the caller has already built, and the reply is decoded into the declared
 * bean. A few methods pass values as URL query parameters instead, and image upload sends a single
 * multipart part. Several methods share one path and differ only in the response class:
 * findMyOrder five times, getCarTypeList three times, and orderPay and findAdvertisingList twice
 * each. The caller chooses how the reply is parsed by picking the method; the request itself
 * differs only in its body.
 */
package com.jalvivio.zyp.mycar.retrofit;

import com.jalvivio.zyp.mycar.mvp.mvpbean.ActionDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingAllListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AllOrderListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CommentDataListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CouponCenterListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailByCardnumBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetQueryServiceBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetSubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GoodsDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.HomeGiftbagTicketBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyRecentlyOrderDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MycouponsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderHbComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderYhComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.RegisterBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopAreaListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayEvaluateListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayRefundListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayServiceListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestLocation;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdataImageBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdateCardStatusBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UsableShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WelfareBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method only describes a request. Retrofit's RxJava call adapter sends it when the returned
 * Observable is subscribed, and a network or non-2xx failure reaches the subscriber through
 * onError. Relative paths resolve against the base URL given when the service is created, so no
 * host is fixed here. Query values written into a path, such as type=1 in getAppVersionBean, are
 * sent on every call and cannot be changed by the caller.
 */
public interface ApiService {
    // 删除订单
    @POST("mycarAPP/iUserOrderCombo/delete")
    Observable<Publicbean> deleteOrder(@Body RequestBody file);

    /**
     * Posts the caller-built body to the substitute service and decodes the reply as
     * GetSubstituteBean; getQueryService and getTest use the same path prefix.
     */
    @POST("mycarAPP/iSubstitute/service/getSubstitute")
    Observable<GetSubstituteBean> getSubstitute(@Body RequestBody file);

    //申请商户联盟
    @POST("mycarAPP/iShop/applyShop")
    Observable<ApplyShopBean> applyShop(@Body RequestBody file);

    //我的商户联盟申请
    @POST("mycarAPP/iShop/getMyApplyShop")
    Observable<MyApplyShopBean> getMyApplyShop(@Body RequestBody file);

    /**
     * Posts the caller-built body to the substitute service's query endpoint and decodes the reply
     * as GetQueryServiceBean.
     */
    @POST("mycarAPP/iSubstitute/service/getQueryService")
    Observable<GetQueryServiceBean> getQueryService(@Body RequestBody file);

    //帮助与反馈
    @POST("mycarAPP/iUserHelp/saveHelp")
    Observable<Publicbean> saveHelp(@Body RequestBody file);


    /*
    * 优惠、优惠劵
    * */
    //活动详情
    @POST("mycarAPP/iActionCombo/getActionDetail")
    Observable<ActionDetailBean> getActionDetail(@Body RequestBody file);

    //首页的数据 福利数据
    @POST("mycarAPP/iShop/findActionShop")
    Observable<WelfareBean> findActionShops(@Body RequestBody file);

    //福利劵中心
    @POST("mycarAPP/iDiscountsTicket/getDiscountsTicket")
    Observable<CouponCenterListBean> getDiscountsTicket(@Body RequestBody file);

    // 领取优惠券
    @POST("mycarAPP/iDiscountsTicket/service/saveCoupon")
    Observable<SaveCouponBean> saveCoupon(@Body RequestBody file);

    //我的优惠劵
    @POST("mycarAPP/iDiscountsTicket/getMycoupon")
    Observable<MycouponsBean> getMycouponsBean(@Body RequestBody file);

    //首页礼包劵
    @POST("mycarAPP/iDiscountsTicket/findHomeGiftbagTicket")
    Observable<HomeGiftbagTicketBean> findHomeGiftbagTicket(@Body RequestBody file);

    //查询会员卡
    @POST("mycarAPP/iMarketingCard/getDetailByCardnum")
    Observable<DetailByCardnumBean> getDetailByCardnum(@Body RequestBody file);
    //修改会员卡状态
    @POST("mycarAPP/iMarketingCard/updateCardStatus")
    Observable<UpdateCardStatusBean> updateCardStatus(@Body RequestBody file);

    //套餐弹出框
    @POST("mycarAPP/iDiscountsTicket/getComboPopup")
    Observable<ComboPopupBean> getComboPopupBean(@Body RequestBody file);

    //查询套餐券
    @POST("mycarAPP/iDiscountsComboid/findComboTicket")
    Observable<ComboPopupBean> findComboTicket(@Body RequestBody file);
    //订单页 查询优惠套餐
    @POST("mycarAPP/iDiscountsComboid/findComboTicket ")
    Observable<OrderYhComboPopupBean> findOrderYhComboTicket(@Body RequestBody file);
    //订单页 查询护保套餐
    @POST("mycarAPP/iDiscountsComboid/findComboTicket ")
    Observable<OrderHbComboPopupBean> findOrderHbComboTicket(@Body RequestBody file);


    /*
    * 我的页面
    * */
    @POST("mycarAPP/iUserOrderCombo/findMyRecentlyOrder")
    Observable<MyRecentlyOrderDataBean> findMyRecentlyOrder(@Body RequestBody file);

    //已下单
    @POST("mycarAPP/iUserOrderCombo/findMyOrder")
    Observable<StayServiceListBean> findStayServiceList(@Body RequestBody file);

    //待付款
    @POST("mycarAPP/iUserOrderCombo/findMyOrder")
    Observable<StayPayListBean> findStayPayList(@Body RequestBody file);

    //待评价
    @POST("mycarAPP/iUserOrderCombo/findMyOrder")
    Observable<StayEvaluateListBean> findStayEvaluateList(@Body RequestBody file);

    //退款/售后
    @POST("mycarAPP/iUserOrderCombo/findMyOrder")
    Observable<StayRefundListBean> findStayRefundList(@Body RequestBody file);

    //全部订单
    @POST("mycarAPP/iUserOrderCombo/findMyOrder")
    Observable<AllOrderListBean> findAllOrderList(@Body RequestBody file);

    //订单详情
    @POST("mycarAPP/iUserOrderCombo/getOrderDetail")
    Observable<OrderDetailBean> getOrderDetailBean(@Body RequestBody file);


    //获取 app检查版本
    @GET("mycarAPP/iAppVersions/appCheckUpdate?type=1")
    Observable<AppVersionBean> getAppVersionBean();

    /**
     * A GET that looks a record up by id alone. The id is appended as a query parameter, so id 5
     * requests mycarAPP/iSubstitute/service/getSubstituteByid?id=5, and the reply is decoded as
     * SubstituteBean.
     */
    @GET("mycarAPP/iSubstitute/service/getSubstituteByid")
    Observable<SubstituteBean> getTest(@Query("id") int id);

    @POST("mycarAPP/iShop/getDetailText")
    Observable<TestBean> getTest2(@Query("id") int id, @Query("type") int type);

    //发送短信验证码
    @GET("mycarAPP/iUser/phone_msg_send")
    Observable<Publicbean> getSmsCode(@Query("phone") String phone, @Query("type") int type);

    /**
     * 图片上传
     *
     * @param imgMyMap
     * @return
     */
    @Multipart
    @POST("mycarAPP/uploadPhoto/api/uploadPhoto")
    Observable<UpdataImageBean> updataImage(@Part MultipartBody.Part imgMyMap);

    //获取汽车品牌列表
    @POST("mycarAPP/carType/service/getCarTypeList")
    Observable<CarBrandListBean> getCarBrandList(@Body RequestBody carLevel);

    //检查商户 可用
    @POST("mycarAPP/iShop/findUseTicketShop")
    Observable<UsableShopBean> findUseTicketShop(@Body RequestBody body);


    //GPS将百度经纬度转成高德经纬度
    @POST("mycarAPP/uploadPhoto/bd09ToGcj02")
    Observable<Bd09ToGcj02Bean> getBd09ToGcj02(@Body RequestBody body);

    /**
     * This is the only path here that starts with rmtAPP rather than mycarAPP, so it resolves to a
     * different prefix under the same base URL. It returns RegisterBean, whereas getRegisterBean
     * posts to mycarAPP/iUser/register and returns LoginBean.
     */
    @POST("rmtAPP/api/iuser/register")
    Observable<RegisterBean> getRegister(@Body RequestBody body);

    //获取店铺评论数据
    @POST("mycarAPP/iComment/findCommentList")
    Observable<CommentDataListBean> getCommentDataListBean(@Body RequestBody body);


    //获取汽车品牌列表
    @POST("mycarAPP/carType/service/getCarTypeList")
    Observable<CarTypeListBean> getCarTypeListBean(@Body RequestBody carLevel);

    //获取汽车品牌 车型 排量 1-3级

    @POST("mycarAPP/carType/service/getCarTypeList")
    Observable<CarTypeListBeanThree> getCarTypeListBeanThree(@Body RequestBody carLevel);

    //附近商户列表
    @POST("mycarAPP/iShop/findNearbyShop")
    Observable<NearbyShopBean> getNearbyShopBean(@Body RequestBody body);

    //地区列表
    @POST("mycarAPP/iArea/findShopAreaList")
    Observable<ShopAreaListBean> getShopAreaListBean(@Body RequestBody body);

    //首页附近数据列表 findHomePageShop
    @POST("mycarAPP/iShop/findHomePageShop")
    Observable<NearbyShopBean> findHomePageShop(@Body RequestBody body);

    //保养推荐 商户 列表
    @POST("mycarAPP/iShop/findRecommendShop")
    Observable<BaoyangTherebyShopBean> findRecommendShop(@Body RequestBody body);

    //保养推荐 商户详情 getRecommendShopDetails
    @POST("mycarAPP/iShop/getRecommendShopDetails")
    Observable<ShopDetailsBean> getRecommendShopDetails(@Body RequestBody body);

    //服务详情，是套餐
    @POST("mycarAPP/iCombo/getComboDetail")
    Observable<ShopComboDetailBean> getComboDetailBean(@Body RequestBody file);
    //服务详情，是套餐1
    @POST("mycarAPP/iCombo/getComboDetail1")
    Observable<ShopComboDetailBean> getComboDetailBean1(@Body RequestBody file);

    //服务详情，是商品
    @POST("mycarAPP/iGoods/getGoodsDetail")
    Observable<GoodsDetailsBean> getGoodsDetailBean(@Body RequestBody file);

    //保存我的车辆
    @POST("mycarAPP/iUserCar/saveMyCar")
    Observable<AddCarBean> saveMyCar(@Body RequestBody file);

    //删除我的车辆
    @POST("mycarAPP/iUserCar/deleteMyCar")
    Observable<AddCarBean> deleteMyCar(@Body RequestBody file);

    //密码登录
    @POST("mycarAPP/iUser/login")
    Observable<LoginBean> getLoginBean(@Body RequestBody file);

    //验证发送短信
    @POST("mycarAPP/iUser/checkSmsCode")
    Observable<Publicbean> checkSmsCode(@Body RequestBody file);

    //手机验证码登录
    @POST("mycarAPP/iUser/sms_login")
    Observable<LoginBean> getloginWithCodeBean(@Body RequestBody file);

    //注册
    @POST("mycarAPP/iUser/register")
    Observable<LoginBean> getRegisterBean(@Body RequestBody file);

    //提交订单
    @POST("mycarAPP/appPay/submitOrder")
    Observable<SubmitOrderBean> getSubmitOrderBean(@Body RequestBody file);

    //支付宝支付
    @POST("mycarAPP/appPay/orderPay")
    Observable<AliPayBean> getAliPayBeanBean(@Body RequestBody file);

    //微信支付
    @POST("mycarAPP/appPay/orderPay")
    Observable<WXPayBean> getWXPayBeanBean(@Body RequestBody file);

    //获取广告据
    @POST("mycarAPP/iAdvertising/findAdvertisingList")
    Observable<AdvertisingListBean> getAdvertisingListBean(@Body RequestBody file);
    //获取广告据
    @POST("mycarAPP/iAdvertising/findAdvertisingList")
    Observable<AdvertisingAllListBean> getAdvertisingAllListBean(@Body RequestBody file);

    //查询经纬度 test
    @POST("mycarAPP/iShop/findLatitudeAndLongitude")
    Observable<TestLocation> getTestLocation(@Body RequestBody file);

    //我的车辆
    @POST("mycarAPP/iUserCar/findMyCar")
    Observable<MyCarBean> getMyCarBean(@Body RequestBody file);


    //我的地址
    @POST("mycarAPP/iUserAddress/findMyAddress")
    Observable<MyLocationDataBean> getMyLocationDataBean(@Body RequestBody file);

    //我的新增编辑地址
    @POST("mycarAPP/iUserAddress/saveMyAddress")
    Observable<Publicbean> getSaveMyAddress(@Body RequestBody file);

    //删除我的地址
    @POST("mycarAPP/iUserAddress/deleteMyAddress")
    Observable<Publicbean> deleteMyAddress(@Body RequestBody file);
}
