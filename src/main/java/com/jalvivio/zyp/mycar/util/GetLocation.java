/*
 * Starts Baidu location requests and turns a usable result into display text and a saved
 * MyLocationInfo. Each public entry point rebuilds the shared option object and stops and drops
 * any client this instance already holds. It then creates, configures and starts a new client.
 * getLocationInfo hands results to the caller's listener, while the street and city variants
 * register an inner listener that writes into the TextView passed in most recently. On a usable
 * fix those listeners reset the StringBuilder, log a dump of the address fields, show either the
 * street or the city, and persist the fields under the key MyLocationInfo.
 */
package com.jalvivio.zyp.mycar.util;

import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;

public class GetLocation {

    /**
     * Debug text for one fix. It is null until a listener assigns a new builder, so the private
     * formatting methods must only run after that assignment.
     */
    private StringBuilder sb;
    /**
     * Only the latest client is kept. Any new request on this instance stops it, including a
     * client already returned by getLocationInfo.
     */
    public LocationClient mLocationClient = null;



    /**
     * One option object is reused by every request, and initLocationClient rewrites all of its
     * settings before each start.
     */
    LocationClientOption mOption = new LocationClientOption();
    /**
     * Shared by both inner listeners, so whichever TextView was passed most recently receives the
     * result or the failure text.
     */
    TextView  mLocationText;

    /**
     * Variant where the caller's listener handles results; the started client is returned so the
     * caller can stop it. mLocationText is not set here.
     */
    public LocationClient getLocationInfo(BDAbstractLocationListener bdAbstractLocationListener) {
        initLocationClient();

        if (mLocationClient != null) {// 连续请求时，需要先清除之前的定位再进行下一次定位
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(App.getmContext());
        mLocationClient.registerLocationListener(bdAbstractLocationListener);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
        return mLocationClient;
    }

    /**
     * Returns this rather than the client; the inner listener shows getStreet() in the given
     * TextView.
     */
    public GetLocation getLocationInfoToStreet(TextView mLocationText) {
        this.mLocationText = mLocationText;
        initLocationClient();

        if (mLocationClient != null) {// 连续请求时，需要先清除之前的定位再进行下一次定位
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(App.getmContext());
        mLocationClient.registerLocationListener(new MyBDAbstractLocationToStreetListener());
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
        return this;
    }

    /**
     * Same sequence as the street variant, but the inner listener shows getCity().
     */
    public GetLocation getLocationToCity(TextView mLocationText) {
        this.mLocationText = mLocationText;
        initLocationClient();

        if (mLocationClient != null) {// 连续请求时，需要先清除之前的定位再进行下一次定位
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(App.getmContext());
        mLocationClient.registerLocationListener(new MyBDAbstractToCityLocationListener());
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
        return this;
    }

    /**
     * Called only from the city listener, right after it replaces sb. Builds the debug dump, shows
     * the city, then copies lat/lng and the address fields into a new MyLocationInfo.
     */
    private void getLocationToCity(BDLocation location) {
        sb.append("纬度:").append(location.getLatitude()).append("\r\n");
        sb.append("经度:").append(location.getLongitude()).append("\r\n");
        sb.append("地址信息:").append("\r\n");
        sb.append("--------------------").append("\r\n");
        sb.append("获取详细地址信息：").append(location.getAddrStr()).append("\r\n");
        sb.append("获取国家").append(location.getCountry()).append("\r\n");
        sb.append("获取省份").append(location.getProvince()).append("\r\n");
        sb.append("获取城市").append(location.getCity()).append("\r\n");
        sb.append("获取区县").append(location.getDistrict()).append("\r\n");
        sb.append("获取街道信息").append(location.getStreet()).append("\r\n");
        sb.append("--------------------").append("\r\n");
        LogUtils.e("sb>" + sb);
        //显示定位信息
        mLocationText.setText(location.getCity());

        //将定位信息封装为bean
        MyLocationInfo myLocationInfo = new MyLocationInfo();
        myLocationInfo.setLatitude(location.getLatitude());
        myLocationInfo.setLongitude(location.getLongitude());
        myLocationInfo.setAddress(location.getAddrStr());
        myLocationInfo.setCountry(location.getCountry());
        myLocationInfo.setProvince(location.getProvince());
        myLocationInfo.setCity(location.getCity());
        myLocationInfo.setDistrict(location.getDistrict());
        myLocationInfo.setStreet(location.getStreet());

        // The street path uses the same key, so whichever fix arrives last overwrites the stored
        // bean.
        SharedPreferencesUtil.putBean(App.getmContext(),"MyLocationInfo", myLocationInfo);
    }

    /**
     * Identical to getLocationToCity apart from showing getStreet() in the TextView.
     */
    private void getLocationToStreet(BDLocation location) {
        sb.append("纬度:").append(location.getLatitude()).append("\r\n");
        sb.append("经度:").append(location.getLongitude()).append("\r\n");
        sb.append("地址信息:").append("\r\n");
        sb.append("--------------------").append("\r\n");
        sb.append("获取详细地址信息：").append(location.getAddrStr()).append("\r\n");
        sb.append("获取国家").append(location.getCountry()).append("\r\n");
        sb.append("获取省份").append(location.getProvince()).append("\r\n");
        sb.append("获取城市").append(location.getCity()).append("\r\n");
        sb.append("获取区县").append(location.getDistrict()).append("\r\n");
        sb.append("获取街道信息").append(location.getStreet()).append("\r\n");
        sb.append("--------------------").append("\r\n");
        LogUtils.e("sb>" + sb);
        //显示定位信息
        mLocationText.setText(location.getStreet());

         //将定位信息封装为bean
        MyLocationInfo myLocationInfo = new MyLocationInfo();
        myLocationInfo.setLatitude(location.getLatitude());
        myLocationInfo.setLongitude(location.getLongitude());
        myLocationInfo.setAddress(location.getAddrStr());
        myLocationInfo.setCountry(location.getCountry());
        myLocationInfo.setProvince(location.getProvince());
        myLocationInfo.setCity(location.getCity());
        myLocationInfo.setDistrict(location.getDistrict());
        myLocationInfo.setStreet(location.getStreet());

        SharedPreferencesUtil.putBean(App.getmContext(),"MyLocationInfo", myLocationInfo);
    }

    /**
     * Runs at the start of every request; because mOption is shared, changing a setting here
     * affects all three entry points.
     */
    private void initLocationClient() {
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setOpenGps(true);
        // Results come back in Baidu's BD-09 lat/lng system, which is the input that
        // MapUtil.BD09ToGCJ02 expects.
        mOption.setCoorType("bd09ll");
        // 可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0  如果设置非0，需设置1000ms以上才有效
        mOption.setScanSpan(0);
        // The address getters read in the formatting methods depend on address output being
        // requested here.
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(false);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mOption.setLocationNotify(false);
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
        mOption.setIsNeedAltitude(false);
    }

    /**
     * Both inner listeners use this check, so changing the accepted types changes the street and
     * city paths alike.
     */
    public static boolean isValidFix(BDLocation location) {
        if (location == null) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeOffLineLocationNetworkFail
                || type == BDLocation.TypeCacheLocation;
    }

    /**
     * 实现实位回调监听
     */
    private class MyBDAbstractLocationToStreetListener extends BDAbstractLocationListener {
        /**
         * Only GPS, network, offline (also after a network failure) or cache results are treated
         * as a usable fix. A null location or any other type shows the failure text.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (isValidFix(location)) {
                // A fresh builder for each result keeps the logged dump from growing across fixes.
                sb = new StringBuilder();
                getLocationToStreet(location);
            } else {
                // Shown for a null location or any rejected type; nothing is saved in that case.
                mLocationText.setText("定位失败");
            }

        }
    }

    /**
     * Mirrors the street listener but routes a usable fix to getLocationToCity.
     */
    private class MyBDAbstractToCityLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (isValidFix(location)) {
                sb = new StringBuilder();
                getLocationToCity(location);
            } else {
                mLocationText.setText("定位失败");
            }

        }
    }
}
