/*
 * Loads one shop's details for the recommend page, converts a shop's coordinates through a server
 * call, paints five-star rating rows with a score label, formats millisecond timestamps as dates,
 * and stores the current location. Network calls go through addSubscription with a
 * ResponseCallback that reports to the attached Shop_DetailsView. A lazily created FileCache,
 * shared by all methods, saves each successful shop-details response and serves it back when the
 * same request later fails. The same cache holds the location under a fixed key. Each method that
 * touches the cache calls checkACache first, since the field starts null.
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
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.mvp.view.Shop_DetailsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * MVP,Shop_Details 的presenter层
 */
public class Shop_DetailsPresenter extends BasePresenter<Shop_DetailsView> {
    /**
     * Attaches the view at construction, so mvpView is set before any request method below can
     * call back into it.
     */
    public Shop_DetailsPresenter(Shop_DetailsView view) {
        attachView(view);
    }

    /* 开启缓存机制 */
    private FileCache mCache;

    /**
     * 检查缓存准备，如果缓存未实例化，则初始化缓存
     */
    public void checkACache() {
        // Only the first call fetches the FileCache singleton from the application context; later
        // calls reuse the field, so calling this at the top of each method costs little.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /*推荐页->商家详情->获取数据*/
    public void getRecommendShopDetails(final int id, final double longitude,final double latitude) {
        // Must run before the subscription, because both callbacks dereference mCache.
        checkACache();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        MyCarDataBean dataBean = getMyCarData();
        // The car type id is sent only when a saved car bean exists and its carid is positive;
        // otherwise the request carries just the id and the coordinates.
        if (dataBean != null) {
            if (dataBean.getCarid() > 0) {
                params.put("cartypeid", dataBean.getCartypeid());
            }
        }
        params.put("id", id);

        // The map becomes one flat JSON object with no base/data wrapper, and it is posted as a
        // UTF-8 JSON body.
        JSONObject json = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        addSubscription(apiStores.getRecommendShopDetails(body), new ResponseCallback<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean result) {
                mvpView.hideLoading();
                if (result.getCode() == 200 && result != null) {
                    Gson gson = new Gson();
                    // The cache key is the endpoint URL plus params.toString(), so each
                    // combination of shop id, coordinates and car type gets its own entry;
                    // AppConfig.maxValue is passed as the expiry.
                    mCache.putWithExpiry(ApiUrls.recommendShopDetailsUrl+params.toString(), gson.toJson(result), AppConfig.maxValue);
                    mvpView.toShopDetailsData(result);
                } else {
                    // Any code other than 200 reports a loading error without reading the cache.
                    mvpView.LoadingError();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The lookup builds the same key as the save, so only an identical earlier request
                // (same shop, position and car type) can be answered from cache.
                String gsonCache = mCache.getAsString(ApiUrls.recommendShopDetailsUrl+params.toString());
                if (!TextUtils.isEmpty(gsonCache)) {
                    // JsonParser yields null when the cached text can't be read as a
                    // ShopDetailsBean, and that case is reported as an error.
                    ShopDetailsBean intGuidBaen = (ShopDetailsBean) new JsonParser<ShopDetailsBean>().parse(gsonCache,
                            ShopDetailsBean.class);
                    if (intGuidBaen == null) {
                        mvpView.LoadingError();
                        return;
                    }
                    mvpView.toShopDetailsData(intGuidBaen);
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

    /**
     * 坐标系转换
     *
     * @param longitude
     * @param latitude
     * @param address   商家的详细地址
     * @param mode
     */
    public void bd09ToGcj02(double longitude, double latitude, final String address, final int mode) {
        checkACache();
        // Only the two coordinates are sent; address and mode stay in this call and are handed
        // back unchanged to the view together with the converted result.
        HashMap<String, Object> data = new HashMap<>();
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        addSubscription(apiStores.getBd09ToGcj02(getRequestBody(data)), new ResponseCallback<Bd09ToGcj02Bean>() {
            @Override
            public void onSuccess(Bd09ToGcj02Bean result) {
                mvpView.hideLoading();
                if (result.getCode() == 200 && result != null) {
                    mvpView.toBd09ToGcj02(result, address, mode);
                } else {
                    // A non-200 response shows the server's message as a toast and does not call
                    // the view.
                    ToastUtil.setToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure only toasts; the conversion has no cache fallback.
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 展示星级样式
     */
    public void setCommentLevel(Activity mActivity, double score) {
        // Looks up the five star ImageViews and the score TextView in the activity by id, so the
        // activity's layout must contain all six ids or the calls below hit null.
        ImageView iv01 = mActivity.findViewById(R.id.iv_01);
        ImageView iv02 = mActivity.findViewById(R.id.iv_02);
        ImageView iv03 = mActivity.findViewById(R.id.iv_03);
        ImageView iv04 = mActivity.findViewById(R.id.iv_04);
        ImageView iv05 = mActivity.findViewById(R.id.iv_05);
        TextView tvPingFen = mActivity.findViewById(R.id.tv_pingfen);

        // The double is concatenated as is, so 4.0 shows as " 4.0 分" and 3.5 as " 3.5 分".
        tvPingFen.setText(" " + score + " 分");

        // Each band turns the stars below the score on and sets the next star to off on a whole
        // number or half otherwise; e.g. 3.5 turns stars 1–3 on and star 4 half, while 3.0 turns
        // 1–3 on and 4 off. Stars after that one are left as they were, and a score of 0 or below
        // changes no star, only the text.
        if (score > 0 && score < 1.0) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (score >= 1.0 && score < 2.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            // Exact comparison with the band's lower bound decides off versus half, so any
            // fraction above the whole number, even 1.01, shows a half star.
            if (score == 1.0) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 2.0 && score < 3.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (score == 2.0) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 3.0 && score < 4.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (score == 3.0) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 4.0 && score < 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (score == 4.0) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }

    /**
     * 展示星级样式（zh 控件）
     */
    public void setZHCommentLevel(Activity mActivity, double score) {
        // Same banding as setCommentLevel, applied to the iv_zh star row and the tv_zh_pingfen
        // label.
        ImageView iv01 = mActivity.findViewById(R.id.iv_zh_01);
        ImageView iv02 = mActivity.findViewById(R.id.iv_zh_02);
        ImageView iv03 = mActivity.findViewById(R.id.iv_zh_03);
        ImageView iv04 = mActivity.findViewById(R.id.iv_zh_04);
        ImageView iv05 = mActivity.findViewById(R.id.iv_zh_05);
        TextView tvPingFen = mActivity.findViewById(R.id.tv_zh_pingfen);

        tvPingFen.setText(" " + score + " 分");

        // E.g. 0.4 sets only the first star to half and leaves the other four unchanged.
        if (score > 0 && score < 1.0) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (score >= 1.0 && score < 2.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            if (score == 1.0) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 2.0 && score < 3.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (score == 2.0) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 3.0 && score < 4.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (score == 3.0) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 4.0 && score < 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (score == 4.0) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }

    /**
     * 列表商家展示星级样式
     */
    public void setListCommentLevel(final Activity mActivity, double score) {
        // Same banding again, for the iv_list star row and the tv_list_pingfen label.
        ImageView iv01 = mActivity.findViewById(R.id.iv_list_01);
        ImageView iv02 = mActivity.findViewById(R.id.iv_list_02);
        ImageView iv03 = mActivity.findViewById(R.id.iv_list_03);
        ImageView iv04 = mActivity.findViewById(R.id.iv_list_04);
        ImageView iv05 = mActivity.findViewById(R.id.iv_list_05);
        TextView tv_list_pingfen = mActivity.findViewById(R.id.tv_list_pingfen);

        tv_list_pingfen.setText(" " + score + " 分");

        if (score > 0 && score < 1.0) {
            iv01.setImageResource(R.drawable.myratingbar_half);
        } else if (score >= 1.0 && score < 2.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            if (score == 1.0) {
                iv02.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv02.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 2.0 && score < 3.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            if (score == 2.0) {
                iv03.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv03.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 3.0 && score < 4.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            if (score == 3.0) {
                iv04.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv04.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 4.0 && score < 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            if (score == 4.0) {
                iv05.setImageResource(R.drawable.myratingbar_off);
            } else {
                iv05.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (score >= 5.0) {
            iv01.setImageResource(R.drawable.myratingbar_on);
            iv02.setImageResource(R.drawable.myratingbar_on);
            iv03.setImageResource(R.drawable.myratingbar_on);
            iv04.setImageResource(R.drawable.myratingbar_on);
            iv05.setImageResource(R.drawable.myratingbar_on);
        }
    }

    /**
     * 时间戳转时间
     *
     * @param timeStamp
     * @return
     */
    public String timeStamp2Date(String timeStamp) {
        // The string must be a decimal count of milliseconds since the epoch; parseLong sits
        // outside the try, so a non-numeric value throws NumberFormatException to the caller
        // instead of returning the input.
        Long aLong = Long.parseLong(timeStamp);
        // The pattern gives year, month and day with Chinese unit characters, using the device's
        // default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String formatTime = timeStamp;
        try {
            // DateFormat.format accepts a Number as epoch milliseconds; the day string is parsed
            // back and formatted again, and if that parse throws, the original timestamp string is
            // returned.
            Date date = format.parse(format.format(aLong));
            String dateString = format.format(date);
            formatTime = dateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTime;
    }

    /*获取当前信息*/
    @Override
    public MyLocationInfo getMyLocationInfo() {
        // Reads the location that setMyLocationInfo saves under the fixed key "MyLocationInfo"; it
        // returns null when nothing is cached or the JSON can't be parsed.
        checkACache();
        MyLocationInfo myLocationInfo = null;
        String gsonCache = mCache.getAsString("MyLocationInfo");
        if (!TextUtils.isEmpty(gsonCache)) {
            myLocationInfo = (MyLocationInfo) new JsonParser<MyLocationInfo>().parse(gsonCache,
                    MyLocationInfo.class);
            if (myLocationInfo == null) {
                return myLocationInfo;
            }
        }
        return myLocationInfo;
    }

    /*设置当前信息*/
    @Override
    public void setMyLocationInfo(MyLocationInfo myLocationInfo) {
        checkACache();
        Gson gson = new Gson();
        // The whole bean is saved as Gson JSON with the AppConfig.ONE_DAY expiry, overwriting any
        // earlier entry under the key that getMyLocationInfo reads.
        mCache.putWithExpiry("MyLocationInfo", gson.toJson(myLocationInfo), AppConfig.ONE_DAY);
    }
}
