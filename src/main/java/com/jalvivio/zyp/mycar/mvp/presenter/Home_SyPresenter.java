/*
 * Sends the home screen's backend requests and passes the decoded results to the attached
 * Home_SyView. Each method builds a HashMap body, wraps it with getRequestBody, and hands it to
 * addSubscription with a ResponseCallback. Many methods call showLoading first. Their callbacks
 * call hideLoading in more than one of onSuccess, onFailure and onFinish, so it can run twice for
 * one request. The mCache FileCache is created lazily and holds only the location info, stored as
 * JSON. getAdvertisingAllList empties the caller's list, and addDatas refills it with five typed
 * sections. Three handlers treat code 401 as an expired login and clear it through
 * removeLoginBean.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.adapter.SyViewItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingAllListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailByCardnumBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.HomeGiftbagTicketBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyItemListDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestLocation;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdateCardStatusBean;
import com.jalvivio.zyp.mycar.mvp.view.Home_SyView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter bound to one Home_SyView for its lifetime. mvpView and apiStores are not declared
 * here, so they come from BasePresenter.
 */
public class Home_SyPresenter extends BasePresenter<Home_SyView> {
    /**
     * Stays null until checkACache, setMyLocationInfo, getMyLocationInfo or appCheckUpdate fetch
     * the FileCache singleton. Only the two location methods read or write it.
     */
    private FileCache mCache;

    public Home_SyPresenter(Home_SyView view) {
        // Attaching in the constructor gives every callback below a view to call, since none of
        // them check mvpView for null.
        attachView(view);
    }

    /**
     * 检查缓存有无初始化
     */
    public void checkACache(){
        // The lookup runs only while mCache is null, so repeated calls keep the first instance.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 周边门店接口
     * @param longitude  经度
     * @param latitude 纬度
     */
    public void findNearbyShop(double longitude, double latitude, final int page){
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Category id and level are fixed at 1, so callers can vary only position, page and car
        // type.
        map.put("categoryid", 1);
        map.put("categorylevel", 1);
        MyCarDataBean beanMSG = getMyCarData();
        // The car type filter is added only when stored car data exists and its carid is positive.
        // With no car, or carid 0, the server gets no cartypeid and returns unfiltered shops.
        if (beanMSG!=null && beanMSG.getCarid() > 0){
            map.put("cartypeid", beanMSG.getCartypeid());
        }
        // The page is sent exactly as the caller passes it. Paging state lives in the caller.
        map.put("page",page);
        addSubscription(apiStores.getNearbyShopBean(getRequestBody(map)), new ResponseCallback<NearbyShopBean>() {

            @Override
            public void onSuccess(NearbyShopBean nearbyShopBean) {
                mvpView.hideLoading();
                //暂无数据
                if (nearbyShopBean.getCode() != 400) {
                    mvpView.toNearShopData(nearbyShopBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure toast is a fixed network message; msg itself is not shown.
                ToastUtil.setToast("网络请求失败，请检查您的网络设置");
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**获取套餐详情
     * @param longitude  经度
     * @param latitude 纬度
     * @param comboId 套餐ID
     */
    public void getComboDetail1(final int comboId, double longitude, double latitude){
        checkACache();
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // The combo id is sent as "id". Position and the optional car type are added with the same
        // rule as findNearbyShop.
        map.put("id", comboId);
        MyCarDataBean beanMSG = getMyCarData();
        if (beanMSG!=null && beanMSG.getCarid() > 0){
            map.put("cartypeid", beanMSG.getCartypeid());
        }
        addSubscription(apiStores.getComboDetailBean(getRequestBody(map)), new ResponseCallback<ShopComboDetailBean>() {
            @Override
            public void onSuccess(ShopComboDetailBean shopComboDetailBean) {
                mvpView.hideLoading();
                // Only code 200 reaches the view, along with comboId so the view knows which combo
                // the result belongs to. Any other code shows the server's msg as a toast.
                if (shopComboDetailBean.getCode() == 200 && shopComboDetailBean != null) {
                    mvpView.toComboDetail1(shopComboDetailBean,comboId);
                }else {
                    ToastUtil.setToast(shopComboDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**找商圈内容详情
     * @param syAdapter 首页list的adapter
     * @param syItemListDataBeans 首页list的数据list
     * @param refreshLayout 刷新上下拉
     */
    public void getAdvertisingAllList(final SyViewItemAdapter syAdapter , final List<SyItemListDataBean> syItemListDataBeans, final SmartRefreshLayout refreshLayout){
        // The list is emptied and redrawn before the request. The screen is blank while loading
        // and stays blank if the request fails.
        syItemListDataBeans.clear();
        syAdapter.notifyDataSetChanged();
        mvpView.showLoading("正在加载~");
        HashMap<String, Object> map = new HashMap<>();
        // Type 0 is sent here. The type-1, type-2 and type-3 items are then split out locally by
        // addDatas.
        map.put("type", 0);
        addSubscription(apiStores.getAdvertisingAllListBean(getRequestBody(map)), new ResponseCallback<AdvertisingAllListBean>() {

            @Override
            public void onSuccess(AdvertisingAllListBean b) {
                //找商圈内容详情返回成功
                mvpView.hideLoading();
                // The pull-to-refresh animation is stopped as soon as a decoded response arrives,
                // before its data is checked.
                refreshLayout.finishRefresh();
                // A null body or null data gets the same toast as a network error, and the list
                // stays empty.
                if (b == null || b.getData() == null) {
                    ToastUtil.setNotNetWorkToast();
                } else {
                    addDatas(b, syAdapter, syItemListDataBeans);

                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setNotNetWorkToast();
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**添加数据到index首页中
     * @param syAdapter 首页list的adapter
     * @param syItemListDataBeans 首页list的数据list
     */
    private void addDatas(AdvertisingAllListBean b, SyViewItemAdapter syAdapter, List<SyItemListDataBean> syItemListDataBeans){
        // Clearing again ensures the list holds only the five sections built below, even if items
        // were added after getAdvertisingAllList cleared it.
        if (syItemListDataBeans!=null){
            syItemListDataBeans.clear();
        }
        List<SyItemListDataBean.TopBannerDataBean> topBannertemp = new ArrayList<>();
        SyItemListDataBean syey=new SyItemListDataBean();
        // The advertising list is walked three times, picking type 1 here, then 2, then 3. Items
        // of any other type are dropped. For example, types [1,2,1,3] give a banner of two items,
        // one article and one bottom image.
        for (AdvertisingAllListBean.DataBean.AdvertisingListBean advertisingListBean : b.getData().getAdvertisingList()) {
            //type,1顶部轮播图
            //type,2文章
            //type,3底部图片链接
            if (advertisingListBean.getType() == 1) {
                SyItemListDataBean.TopBannerDataBean top = new SyItemListDataBean.TopBannerDataBean();
                top.setCorrelationid(advertisingListBean.getCorrelationid());
                top.setGototype(advertisingListBean.getGototype());
                top.setId(advertisingListBean.getId());
                top.setLevels(advertisingListBean.getLevels());
                top.setLink(advertisingListBean.getLink());
                top.setTitle(advertisingListBean.getTitle());
                top.setType(advertisingListBean.getType());
                top.setUrl(advertisingListBean.getUrl());
                topBannertemp.add(top);
            }
        }
        // mType tags each section: 2 banner, 3 categories, 4 articles, 5 bottom images, 6 a
        // data-less trailing item. The section is added even when its list is empty, so the five
        // positions are always present.
        syey.setmType(2);
        syey.setTopBannerDataBeans(topBannertemp);
        syItemListDataBeans.add(syey);
        /***
         *顶部轮播图
         ***/
        List<SyItemListDataBean.CenterImageDataBean> centerImage = new ArrayList<SyItemListDataBean.CenterImageDataBean>();
        //保存到全局变量内的数据
        List<SyItemListDataBean.CenterImageDataBean> centerImageAll = new ArrayList<SyItemListDataBean.CenterImageDataBean>();
        SyItemListDataBean syCategoryList=new SyItemListDataBean();
        // Only categoryList feeds the category section shown on this screen.
        for (AdvertisingAllListBean.DataBean.CategoryListBean categoryListBean : b.getData().getCategoryList()) {
            SyItemListDataBean.CenterImageDataBean center=new SyItemListDataBean.CenterImageDataBean();
            center.setCategoryid(categoryListBean.getCategoryid());
            center.setCategorylevel(categoryListBean.getCategorylevel());
            center.setIco(categoryListBean.getIco());
            center.setShowname(categoryListBean.getShowname());
            centerImage.add(center);
        }
        syCategoryList.setmType(3);
        // categoryShopList is converted with the same field copy, but the result goes only into
        // centerImageAll, not into a section.
        for(AdvertisingAllListBean.DataBean.CategoryShopListBean categoryShopListBean : b.getData().getCategoryShopList()){
            SyItemListDataBean.CenterImageDataBean centerData=new SyItemListDataBean.CenterImageDataBean();
            centerData.setCategoryid(categoryShopListBean.getCategoryid());
            centerData.setCategorylevel(categoryShopListBean.getCategorylevel());
            centerData.setIco(categoryShopListBean.getIco());
            centerData.setShowname(categoryShopListBean.getShowname());
            centerImageAll.add(centerData);
        }
        // The app-wide list is replaced on every successful load, so readers elsewhere see the
        // categories from the latest response.
        App.centerImageDataBeanArrayList = centerImageAll;
        syCategoryList.setCenterImageDataBeans(centerImage);
        syItemListDataBeans.add(syCategoryList);
        /***
         *分类和分类商圈
         ***/
        List<SyItemListDataBean.CenterArtcleDataBean>centerArtcle = new ArrayList<>();
        // The article section gets the same field copy as the banner, with only type-2 items.
        SyItemListDataBean C=new SyItemListDataBean();
        for (AdvertisingAllListBean.DataBean.AdvertisingListBean advertisingListBean : b.getData().getAdvertisingList()) {
            if (advertisingListBean.getType() == 2) {
                //type,1顶部轮播图  type,2文章  type,3底部图片链接
                SyItemListDataBean.CenterArtcleDataBean dataBean = new SyItemListDataBean.CenterArtcleDataBean();
                dataBean.setCorrelationid(advertisingListBean.getCorrelationid());
                dataBean.setGototype(advertisingListBean.getGototype());
                dataBean.setId(advertisingListBean.getId());
                dataBean.setLevels(advertisingListBean.getLevels());
                dataBean.setLink(advertisingListBean.getLink());
                dataBean.setTitle(advertisingListBean.getTitle());
                dataBean.setType(advertisingListBean.getType());
                dataBean.setUrl(advertisingListBean.getUrl());
                centerArtcle.add(dataBean);
            }
        }
        C.setmType(4);
        C.setCenterArtcleDataBeans(centerArtcle);
        syItemListDataBeans.add(C);
        List<SyItemListDataBean.BottomImageDataBean> bottomImageData = new ArrayList<SyItemListDataBean.BottomImageDataBean>();
        // The bottom image section gets the same field copy, with only type-3 items.
        SyItemListDataBean SEY=new SyItemListDataBean();
        for (AdvertisingAllListBean.DataBean.AdvertisingListBean advertisingListBean : b.getData().getAdvertisingList()) {
            if (advertisingListBean.getType() == 3) {
                //type,1顶部轮播图  type,2文章  type,3底部图片链接
                SyItemListDataBean.BottomImageDataBean dataBean = new SyItemListDataBean.BottomImageDataBean();
                dataBean.setCorrelationid(advertisingListBean.getCorrelationid());
                dataBean.setGototype(advertisingListBean.getGototype());
                dataBean.setId(advertisingListBean.getId());
                dataBean.setLevels(advertisingListBean.getLevels());
                dataBean.setLink(advertisingListBean.getLink());
                dataBean.setTitle(advertisingListBean.getTitle());
                dataBean.setType(advertisingListBean.getType());
                dataBean.setUrl(advertisingListBean.getUrl());
                bottomImageData.add(dataBean);
            }
        }
        SEY.setmType(5);
        SEY.setBottomImageDataBeans(bottomImageData);
        syItemListDataBeans.add(SEY);
        /***
         *底部图片列表
         ***/
        SyItemListDataBean bottomImageAll = new SyItemListDataBean(6);
        syItemListDataBeans.add(bottomImageAll);
        // One notifyDataSetChanged after all five adds redraws the list once, not once per
        // section.
        syAdapter.notifyDataSetChanged();
    }


    /**我的车辆信息
     */
    public void findMyCar(){
        checkACache();
        HashMap<String, Object> map = new HashMap<>();
        // The body carries only the base info from getBaseInfo. No loading is shown before this
        // call.
        map.put("base", getBaseInfo());
        addSubscription(apiStores.getMyCarBean(getRequestBody(map)), new ResponseCallback<MyCarBean>() {
            @Override
            public void onSuccess(MyCarBean myCarBean) {
                mvpView.hideLoading();
                // Only code 200 reaches tofindMyCar. Other codes and failures are silent apart
                // from hideLoading.
                if (myCarBean.getCode() == 200 && myCarBean != null) {
                    mvpView.tofindMyCar(myCarBean);
                }
            }
            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }



    /**修改触动位置的信息
     * @param myLocationInfo 定位信息数据
     */
    @Override
    public void setMyLocationInfo(MyLocationInfo myLocationInfo){
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
        // The info is saved as Gson JSON under the key "MyLocationInfo", with AppConfig.ONE_DAY
        // passed as the expiry.
        Gson gsonData=new Gson();
        mCache.putWithExpiry("MyLocationInfo", gsonData.toJson(myLocationInfo), AppConfig.ONE_DAY);
    }
    /**
     * 获取定位信息
     */
    @Override
    public  MyLocationInfo getMyLocationInfo(){
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
        // Reads the same key that setMyLocationInfo writes.
        String json = mCache.getAsString("MyLocationInfo");
        MyLocationInfo info = null;
        // A missing or empty string returns null without parsing. A parse that yields null also
        // returns null.
        if (!TextUtils.isEmpty(json)) {
            JsonParser jsonParser = new JsonParser();
            info = (MyLocationInfo) jsonParser.parse(json, MyLocationInfo.class);
            if (info == null) {
                return null;
            }
        }
        return  info;
    }



    /**获取套餐顶部图片列表
     * @param type  type:1首页顶部轮播图，2首页分类文章，3首页底部图片链接
     */
    public void findAdvertisingList(final int type){
        HashMap<String, Object> map = new HashMap<>();
        // Per the method comment, type 1 is the top banner, 2 the category articles and 3 the
        // bottom image links.
        map.put("type", type);
        addSubscription(apiStores.getAdvertisingListBean(getRequestBody(map)), new ResponseCallback<AdvertisingListBean>() {
            @Override
            public void onSuccess(AdvertisingListBean b) {
                mvpView.hideLoading();
                if (b.getCode() == 200 && b!=null) {
                    // type is passed back with the result, so one view callback can serve all
                    // three kinds.
                    mvpView.toFindAdvertisingList(b,type);
                }else {
                    // Codes other than 200 show the server's msg. Failures are only logged.
                    ToastUtil.setToast(""+b.getMsg().toString());
                }
            }
            @Override
            public void onFailure(String msg) {
                LogUtils.e(""+msg);
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void findLatitudeAndLongitude(){
        HashMap<String, Object> map = new HashMap<>();
        // The body nests a fixed id under "data", unlike the flat maps the other requests send.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("id", 10000102);
        map.put("data", map1);
        addSubscription(apiStores.getTestLocation(getRequestBody(map)), new ResponseCallback<TestLocation>() {
            @Override
            public void onSuccess(TestLocation b) {
                // The response is passed on with no code check. Loading is hidden only by
                // onFailure and onFinish.
                mvpView.toFindLatitudeAndLongitude(b);
            }
            @Override
            public void onFailure(String msg) {
                LogUtils.e(""+msg);
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**app升级更新接口
     */
    public void appCheckUpdate(){
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
        // The request has no body. The AppVersionBean is passed to the view unchanged, with no
        // code check.
        addSubscription(apiStores.getAppVersionBean(), new ResponseCallback<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean b) {
                mvpView.appCheckUpdate(b);
            }
            @Override
            public void onFailure(String msg) {
                // Failures are only logged: no toast and no loading change, since none was shown.
                LogUtils.e(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**优惠券数据列表
     */
    public void findHomeGiftbagTicket(){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        // userid is added only when a stored login exists. Otherwise the body is an empty map.
        LoginBean loginMsg = initLoginBean();
        if (loginMsg!=null){
            int id = loginMsg.getData().getId();
            map.put("userid", id);
        }
        addSubscription(apiStores.findHomeGiftbagTicket(getRequestBody(map)), new ResponseCallback<HomeGiftbagTicketBean>() {
            @Override
            public void onSuccess(HomeGiftbagTicketBean b) {

                mvpView.hideLoading();
                // Code 200 goes to the view. Code 401 clears the stored login and asks the user to
                // sign in again. Any other code shows the server's msg.
                if (b.getCode() == 200 && b!=null){
                    mvpView.togetHomeGiftbagTicket(b);
                }
                else if (b.getCode() == 401){
                    //登录过期
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+b.getMsg().toString());
                }

            }
            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**查询会员卡
     */
    public void getDetailByCardnum(final String cardNum){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        // The card number is the only field sent. It is passed back to the view on success so the
        // view can bind that card.
        map.put("cardnum", cardNum);
        addSubscription(apiStores.getDetailByCardnum(getRequestBody(map)), new ResponseCallback<DetailByCardnumBean>() {
            @Override
            public void onSuccess(DetailByCardnumBean b) {
                mvpView.hideLoading();
                if (b.getCode() == 200){
                    //查询到会员卡可以进行绑定
                    mvpView.togetDetailByCardnum(cardNum,b);
                }else if (b.getCode() == 400){
                    ToastUtil.setToast(b.getMsg());
                }
                else if (b.getCode() == 401){
                    //登录过期
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+b.getMsg().toString());
                }

            }
            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }


    /**会员卡激活
     */
    public void updateCardStatus(final String cardNum, final int userID){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        map.put("cardnum", cardNum);
        // The user id comes from the caller as useuserid. It is not read from the stored login.
        map.put("useuserid", userID);
        addSubscription(apiStores.updateCardStatus(getRequestBody(map)), new ResponseCallback<UpdateCardStatusBean>() {
            @Override
            public void onSuccess(UpdateCardStatusBean b) {
                mvpView.hideLoading();
                if (b.getCode() == 200){
                    mvpView.toupdateCardStatus(b);
                }
                else if (b.getCode() == 401){
                    //登录过期
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+b.getMsg().toString());
                }

            }
            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }


    /**优惠券领取
     */
    public void saveCoupon(final int ticketId, final int type){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        // With no base info, a base holding userid 0 is sent, so the body always has both "base"
        // and "data".
        if (getBaseInfo() == null ){
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("userid", 0);
            map.put("base", map1);
        }else {
            map.put("base", getBaseInfo());
        }
        HashMap<String, Object> map2 = new HashMap<>();
        // The ticket id goes inside "data", next to "base".
        map2.put("ticketid", ticketId);
        map.put("data",map2);
        addSubscription(apiStores.saveCoupon(getRequestBody(map)), new ResponseCallback<SaveCouponBean>() {

            @Override
            public void onSuccess(SaveCouponBean b) {
                mvpView.hideLoading();
                // Every decoded response goes to setSaveCoupon with type, with no code check here.
                // The view receives both success and error codes.
                mvpView.setSaveCoupon(b,type);
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**礼包领取
     */
    public void saveGiftbagid(final int giftbagId){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        if (getBaseInfo() == null ){
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("userid", 0);
            map.put("base", map1);
        }else {
            map.put("base", getBaseInfo());
        }
        HashMap<String, Object> map2 = new HashMap<>();
        // Posts to the same saveCoupon endpoint as the coupon claim. Only the key giftbagid, in
        // place of ticketid, marks this as a gift bag.
        map2.put("giftbagid", giftbagId);
        map.put("data",map2);
        addSubscription(apiStores.saveCoupon(getRequestBody(map)), new ResponseCallback<SaveCouponBean>() {

            @Override
            public void onSuccess(SaveCouponBean b) {
                mvpView.hideLoading();
                // The response is passed on unchecked, as in saveCoupon, but without a type
                // argument.
                mvpView.saveGiftbagid(b);
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

}
