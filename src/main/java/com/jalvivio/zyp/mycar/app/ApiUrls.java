/*
 * Gathers string constants: relative request paths under "mycarAPP/", two plain bean names, and
 * order queries. App uses loginUrl with the saved username appended as a FileCache key.
 */
package com.jalvivio.zyp.mycar.app;

/**
 * FileCache 的缓存键
 */
public class ApiUrls {

    public static final String loginUrl = "mycarAPP/iUser/login";
    public static final String myCarDataBeanName = "myCarDataBeanName";
    public static final String myLocationDataBeanName = "myLocationDataBeanName";

    public static final String actionShopUrl = "mycarAPP/iShop/findActionShop";
    public static final String nearbyShopUrl = "mycarAPP/iShop/findNearbyShop";
    /**
     * The value ends in "shopname=", so text appended to it becomes that parameter's value.
     */
    public static final String nearbyShopSearchUrl = "mycarAPP/iShop/findNearbyShop?shopname=";
    public static final String recommendShopDetailsUrl = "mycarAPP/iShop/getRecommendShopDetails";
    public static final String commentListUrl = "mycarAPP/iComment/findCommentList";
    public static final String carBrandListUrl = "mycarAPP/carType/service/getCarTypeList";

    /**
     * The five order constants share one path and differ only in the word after "?": all, service,
     * pay, evaluate, refund.
     */
    public static final String allOrderUrl = "mycarAPP/iUserOrderCombo/findMyOrder?all";
    public static final String myOrderUrl = "mycarAPP/iUserOrderCombo/findMyOrder?service";
    public static final String myStayPayOrderUrl = "mycarAPP/iUserOrderCombo/findMyOrder?pay";
    public static final String myStayEvaluateUrl = "mycarAPP/iUserOrderCombo/findMyOrder?evaluate";
    public static final String stayRefundOrderUrl = "mycarAPP/iUserOrderCombo/findMyOrder?refund";
}
