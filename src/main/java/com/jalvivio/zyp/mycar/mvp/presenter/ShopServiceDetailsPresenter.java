/*
 * Loads and shows the details of a service combo for a shop, along with its coupons, image and
 * text details, and coordinate conversion. Each request method builds a HashMap of parameters,
 * sends it through apiStores via addSubscription, and hands the parsed bean to the attached
 * ShopServiceDetailsView, hiding the loading indicator in its callbacks. The two combo detail
 * requests also write a successful reply as JSON into a FileCache. The cache key is the URL
 * constant plus the parameter map, and on network failure they read that entry back so the view
 * can still be filled. The cache is created lazily by checkACache, which every method touching
 * mCache calls first. The remaining helpers cache the user location, format timestamps and draw a
 * five-star rating with half stars.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestBean;
import com.jalvivio.zyp.mycar.mvp.view.ShopServiceDetailsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.slide.SuperViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShopServiceDetailsPresenter extends BasePresenter<ShopServiceDetailsView> {
    /**
     * Disk cache shared by all requests and the location helpers; it stays null until checkACache
     * runs, so any code that reads it must call checkACache first.
     */
    private FileCache mCache;

    /**
     * Attaches the view right away; every request callback below reports its result through
     * mvpView.
     */
    public ShopServiceDetailsPresenter(ShopServiceDetailsView mvpView) {
        this.attachView(mvpView);

    }

    /**
     * Creates the FileCache from the application context on first use and reuses it afterwards, so
     * repeated calls do nothing more.
     */
    public void checkACache() {
        if (null == mCache) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    // 获取套餐详情，失败时读取缓存
    public void getComboDetail(int mShopid, final int comboId, int serviceId, List<HashMap> clickList, double longitude, double latitude) {
        // Needed before the request, since both the success and the failure callbacks read or
        // write mCache.
        checkACache();
        // Every parameter, including the coordinates and the clicked goods list, goes into this
        // map, whose toString also forms the cache key. Any change in a value, such as a slightly
        // different latitude, therefore misses an earlier cached entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("shopid", mShopid);
        map.put("serviceid", serviceId);
        map.put("id", comboId);
        map.put("goodsList", clickList);
        addSubscription(apiStores.getComboDetailBean(getRequestBody(map)), new ResponseCallback<ShopComboDetailBean>() {
            @Override
            public void onSuccess(ShopComboDetailBean model) {
                mvpView.hideLoading();
                // Only a code of 200 stores and shows the data; any other code reports a loading
                // error without touching the cache, so an older cached copy for the same key stays
                // in place.
                if (model.getCode() == 200 && model != null) {
                    // The key is the URL constant followed by the map text, for example the prefix
                    // plus something like {id=5, shopid=2, ...}, and AppConfig.maxValue is passed
                    // as the expiry.
                    mCache.putWithExpiry(ApiUrls.recommendShopDetailsUrl + map.toString(), new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toComboDetailData(model);
                } else {
                    mvpView.LoadingError();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Rebuilds the key from the same unchanged map, so only a response cached for
                // identical parameters is found.
                String json = mCache.getAsString(ApiUrls.recommendShopDetailsUrl + map.toString());
                if (!TextUtils.isEmpty(json)) {
                    // A cached string that fails to parse counts as no data; that branch reports
                    // the error and returns before the hideLoading call at the end of this method.
                    ShopComboDetailBean model = new JsonParser<ShopComboDetailBean>().parse(json, ShopComboDetailBean.class);
                    if (model == null) {
                        mvpView.LoadingError();
                        return;
                    }
                    mvpView.toComboDetailData(model);
                } else {
                    mvpView.LoadingError();
                }
                mvpView.hideLoading();

            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });


    }

    // 按当前车型获取套餐信息
    public void getComboDetail1(int mShopid, final int comboId, int serviceId, List<HashMap> clickList, double longitude, double latitude) {
        // This request map holds only the coordinates, the combo id and, when known, the car type.
        // Its cache keys therefore differ from those of getComboDetail even though both use the
        // same URL prefix.
        checkACache();
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        MyCarDataBean myCarDataBean = getMyCarData();
        // The car type is added only when a saved car exists with a carid above zero; otherwise
        // the server gets no cartypeid at all.
        if (myCarDataBean != null && myCarDataBean.getCarid() > 0) {
            map.put("cartypeid", myCarDataBean.getCartypeid());
        }
        map.put("id", comboId);
        // Uses getComboDetailBean1, a different endpoint from getComboDetail, yet the reply is
        // cached and shown through the same view method.
        addSubscription(apiStores.getComboDetailBean1(getRequestBody(map)), new ResponseCallback<ShopComboDetailBean>() {
            @Override
            public void onSuccess(ShopComboDetailBean model) {
                mvpView.hideLoading();
                if (model.getCode() == 200 && model != null) {
                    mCache.putWithExpiry(ApiUrls.recommendShopDetailsUrl + map.toString(), new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toComboDetailData(model);
                } else {
                    // Unlike getComboDetail, a non-200 reply here also shows the server message as
                    // a toast.
                    mvpView.LoadingError();
                    ToastUtil.setToast(model.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                // Same cache fallback as getComboDetail, looked up with this method's own map.
                String json = mCache.getAsString(ApiUrls.recommendShopDetailsUrl + map.toString());
                if (!TextUtils.isEmpty(json)) {
                    ShopComboDetailBean model = new JsonParser<ShopComboDetailBean>().parse(json, ShopComboDetailBean.class);
                    if (model == null) {
                        mvpView.LoadingError();
                        return;
                    }
                    mvpView.toComboDetailData(model);
                } else {
                    mvpView.LoadingError();
                }
                mvpView.hideLoading();

            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });


    }

    // 查询套餐可领取的优惠券
    public void findComboTicket(int ticketid, double combomoney) {
        checkACache();
        // Shows the loading indicator before the request; each callback hides it again.
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        LoginBean loginBean = initLoginBean();
        // A logged-in user sends their own id, while a missing login bean or a logged-out state
        // sends userid 0.
        if (null != loginBean && initLogin()) {
            map.put("userid", loginBean.getData().getId());
        } else {
            map.put("userid", 0);
        }

        // The body is flat here, whereas getComboPopup and saveCoupon nest their fields under base
        // and data.
        map.put("type", 1);
        map.put("comboid", ticketid);
        map.put("combomoney", combomoney);
        addSubscription(apiStores.findComboTicket(getRequestBody(map)), new ResponseCallback<ComboPopupBean>() {
            @Override
            public void onSuccess(ComboPopupBean model) {
                mvpView.hideLoading();
                // The reply goes to the same view method as getComboPopup, so both requests fill
                // the same popup.
                mvpView.getComboPopup(model);

            }

            @Override
            public void onFailure(String msg) {
                // The empty-string prefix turns a null message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });


    }

    // 查询套餐优惠券弹窗数据
    public void getComboPopup(int ticketid) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();

        // With no base info, a base map holding only userid 0 is sent, so the body always carries
        // a base entry.
        if (null == getBaseInfo()) {
            HashMap<String, Object> base = new HashMap<>();
            base.put("userid", 0);
            map.put("base", base);
        } else {
            map.put("base", getBaseInfo());
        }

        // The request fields are nested under data; type 1 and the combo id match what
        // findComboTicket sends, but without the amount or the user id.
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("type", 1);
        datamap.put("comboid", ticketid);
        map.put("data", datamap);
        addSubscription(apiStores.getComboPopupBean(getRequestBody(map)), new ResponseCallback<ComboPopupBean>() {
            @Override
            public void onSuccess(ComboPopupBean model) {
                mvpView.hideLoading();
                mvpView.getComboPopup(model);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();

            }
        });

    }

    // 保存优惠券
    public void saveCoupon(int ticketid) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();

        // Same base fallback as getComboPopup: userid 0 whenever getBaseInfo returns null.
        if (null == getBaseInfo()) {
            HashMap<String, Object> base = new HashMap<>();
            base.put("userid", 0);
            map.put("base", base);
        } else {
            map.put("base", getBaseInfo());
        }

        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("ticketid", ticketid);
        map.put("data", datamap);
        addSubscription(apiStores.saveCoupon(getRequestBody(map)), new ResponseCallback<SaveCouponBean>() {
            @Override
            public void onSuccess(SaveCouponBean model) {
                mvpView.hideLoading();
                // No code check happens here; the view receives the save result as it arrived and
                // decides what to show.
                mvpView.setSaveCoupon(model);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });


    }

    // 套餐图文详情
    public void getComboDetailTuWen(int mShopid) {
        checkACache();
        mvpView.showLoading(" ");
        // Passes the shop id and the fixed value 3 straight to the endpoint; there is no cache
        // fallback, so a failure only shows a toast.
        addSubscription(apiStores.getTest2(mShopid, 3), new ResponseCallback<TestBean>() {
            @Override
            public void onSuccess(TestBean model) {
                mvpView.hideLoading();
                mvpView.togetComboDetailTuWen(model);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

    // 百度坐标转火星坐标
    public void bd09ToGcj02(double longitude, double latitude, final String address, final int type) {
        checkACache();
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Only the coordinates go into the body. Address and type are captured by the callback and
        // handed back with the converted result, so the view can tell which place and purpose the
        // conversion was for.
        addSubscription(apiStores.getBd09ToGcj02(getRequestBody(map)), new ResponseCallback<Bd09ToGcj02Bean>() {
            @Override
            public void onSuccess(Bd09ToGcj02Bean model) {
                mvpView.hideLoading();
                if (model.getCode() == 200 && model != null) {
                    mvpView.toBd09ToGcj02(model, address, type);
                } else {
                    // A non-200 reply only shows the server message; the view receives nothing for
                    // this request.
                    ToastUtil.setToast(model.getMsg());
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

    @Override
    public void setMyLocationInfo(MyLocationInfo myLocationInfo) {
        checkACache();
        // Stored as JSON under the fixed key MyLocationInfo, with AppConfig.ONE_DAY passed as the
        // expiry; getMyLocationInfo reads the same key.
        mCache.putWithExpiry("MyLocationInfo", new Gson().toJson(myLocationInfo), AppConfig.ONE_DAY);
    }

    @Override
    public MyLocationInfo getMyLocationInfo() {
        checkACache();
        MyLocationInfo data = null;
        // Returns null when nothing is stored under the key or when the stored JSON fails to
        // parse; otherwise it returns the parsed object.
        String json = mCache.getAsString("MyLocationInfo");
        if (!TextUtils.isEmpty(json)) {
            data = new JsonParser<MyLocationInfo>().parse(json, MyLocationInfo.class);
            if (data == null) {
                return data;
            }
        }
        return data;
    }


    /**
     * Treats the string as epoch milliseconds and formats it as year, month and day with Chinese
     * unit characters; for example, "0" gives 1970年01月01日 in a UTC default zone. A non-numeric
     * string throws NumberFormatException here, outside the try. The parse and reformat step
     * produces the same text again, and if parsing fails the first formatted text is returned.
     */
    public String timeStamp2Date(String timestampString) {
        Long timestamp = Long.parseLong(timestampString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String timeString = sdf.format(timestamp);
        Date myDate;
        try {
            myDate = sdf.parse(timeString);
            String myString = sdf.format(myDate);
            timeString = myString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }



    // activity上等级
    public void setCommentLevel(Activity activity, double level) {
        // Looks up the five star ImageViews and the score label in the activity's layout on each
        // call, so that layout must contain iv_01 to iv_05 and tv_pingfen.
        ImageView iv01 = activity.findViewById(R.id.iv_01);
        ImageView iv02 = activity.findViewById(R.id.iv_02);
        ImageView iv03 = activity.findViewById(R.id.iv_03);
        ImageView iv04 = activity.findViewById(R.id.iv_04);
        ImageView iv05 = activity.findViewById(R.id.iv_05);
        TextView tv_pingfen = activity.findViewById(R.id.tv_pingfen);

        // The label shows the double as Java prints it, so 4 becomes " 4.0 分" and 3.5 becomes "
        // 3.5 分".
        tv_pingfen.setText(" " + level + " 分");

        // Stars are filled up to the integer part, and the next star is half for any fraction
        // rather than rounded, so 2.1 and 2.9 both give on, on, half. An exact 1 to 4 turns the
        // next star off, zero or a negative level matches no branch, and 5 or more fills all five.
        // This version does not reset the stars first, so any star a branch leaves alone keeps its
        // previous image. For example, after 4.5 then 1.5, stars three to five still show on, on,
        // half.
        if (level > 0 && level < 1) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (level >= 1 && level < 2) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            if (level == 1) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 2 && level < 3) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (level == 2) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 3 && level < 4) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (level == 3) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 4 && level < 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (level == 4) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }


    // 列表项上等级
    public void setCommentLevel(SuperViewHolder holder, double level) {
        // Finds the same view ids as the activity version, but inside the list item's views.
        ImageView iv01 = holder.getView(R.id.iv_01);
        ImageView iv02 = holder.getView(R.id.iv_02);
        ImageView iv03 = holder.getView(R.id.iv_03);
        ImageView iv04 = holder.getView(R.id.iv_04);
        ImageView iv05 = holder.getView(R.id.iv_05);
        TextView tv_pingfen = holder.getView(R.id.tv_pingfen);
        // Resets all five stars to off first, so no star keeps an image from an earlier call on
        // the same item views; a level of 0 therefore shows five empty stars.
        iv01.setImageResource(R.drawable.myratingbar_off);
        iv02.setImageResource(R.drawable.myratingbar_off);
        iv03.setImageResource(R.drawable.myratingbar_off);
        iv04.setImageResource(R.drawable.myratingbar_off);
        iv05.setImageResource(R.drawable.myratingbar_off);

        tv_pingfen.setText(" " + level + " 分");

        // Same thresholds as the activity version; for example, 3.7 gives on, on, on, half, off,
        // and exactly 3 gives on, on, on, off, off.
        if (level > 0 && level < 1) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (level >= 1 && level < 2) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            if (level == 1) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 2 && level < 3) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (level == 2) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 3 && level < 4) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (level == 3) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 4 && level < 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (level == 4) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }


    /**
     * Same star logic as the holder overload of setCommentLevel, including the reset to off, but
     * applied to the iv_list_01 to iv_list_05 and tv_list_pingfen views.
     */
    public void setCommentLevels(SuperViewHolder holder, double level) {
        ImageView iv01 = holder.getView(R.id.iv_list_01);
        ImageView iv02 = holder.getView(R.id.iv_list_02);
        ImageView iv03 = holder.getView(R.id.iv_list_03);
        ImageView iv04 = holder.getView(R.id.iv_list_04);
        ImageView iv05 = holder.getView(R.id.iv_list_05);
        TextView tv_pingfen = holder.getView(R.id.tv_list_pingfen);
        iv01.setImageResource(R.drawable.myratingbar_off);
        iv02.setImageResource(R.drawable.myratingbar_off);
        iv03.setImageResource(R.drawable.myratingbar_off);
        iv04.setImageResource(R.drawable.myratingbar_off);
        iv05.setImageResource(R.drawable.myratingbar_off);

        tv_pingfen.setText(" " + level + " 分");


        // For example, 0.4 gives a half star followed by four off, while 5.8 gives five on, since
        // every level from 5 up fills all stars.
        if (level > 0 && level < 1) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (level >= 1 && level < 2) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            if (level == 1) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 2 && level < 3) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (level == 2) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 3 && level < 4) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (level == 3) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 4 && level < 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (level == 4) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 5) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }

}
