/*
 * Detects three navigation apps by package name, converts coordinates between Baidu BD-09 and
 * GCJ-02, and launches a driving route in one of those apps. Each launcher builds the app's URI
 * scheme string, appends the start only when startLatitude is non-zero, appends the destination,
 * and sends a VIEW intent restricted to that app's package. Only the Baidu launcher first runs its
 * points through gaoDeToBaidu; the other two pass the coordinates as given.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.io.File;

public class MapUtil {

    /**
     * These package names are used both for the install checks and for setPackage on the launch
     * intents.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";


    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }


    /**
     * Tests whether the app's data directory exists instead of asking the package manager. A path
     * this process cannot see therefore counts as not installed.
     */
    private static boolean isInstallPackage(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }


    /**
     * π·3000/180, about 52.36, used in the sine and cosine correction terms of every conversion.
     */
    private static final double x_pi = Math.PI * 3000.0 / 180.0;

    /**
     * 将 百度坐标系(BD-09) 转为 GCJ-02(火星坐标系)
     * 腾讯地图，高德地图，谷歌地图：
     *
     * @param marsLat  百度坐标—>纬度
     * @param marsLng 百度坐标—>经度
     * @return
     */
    public static double[] bdToGaoDe(double marsLat, double marsLng) {
        double[] gps = new double[2];

        // Removes the fixed BD-09 offsets (0.0065 longitude, 0.006 latitude), then subtracts the
        // small radial and angular corrections in polar form.
        double x = marsLng - 0.0065, y = marsLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta);
        double bd_lat = z * Math.sin(theta);

        // Longitude goes in element 0 and latitude in element 1, the reverse of gaoDeToBaidu's
        // order.
        gps[0] = bd_lon;
        gps[1] = bd_lat;

        return gps;
    }
    /**
     * The first argument is the latitude and gets +0.006 added, the second is the longitude and
     * gets +0.0065. openBaiDuNavi passes latitude first and reads element 0 back as latitude.
     */
    private static double[] gaoDeToBaidu(double bdLat, double bdLng) {
        double gps[] = new double[2];

        double x = bdLng, y = bdLat;
        // Forward corrections: the radius grows by 0.00002·sin(lat·x_pi) and the angle by
        // 0.000003·cos(lng·x_pi), and then the fixed offsets are added.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta) + 0.0065;
        double gg_lat = z * Math.sin(theta) + 0.006;

        gps[0] = gg_lat;
        gps[1] = gg_lon;

        return gps;
    }
    /**
     * 百度坐标系(BD-09)转中国国测局地理坐标（GCJ-02）
     *
     * @param lat,lng
     * @return
     */
    public static LatLng BD09ToGCJ02(LatLng lat) {
        // Same arithmetic as bdToGaoDe, but the result is a LatLng built as (latitude b, longitude
        // a).
        double x = lat.longitude - 0.0065;
        double y = lat.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double a = z * Math.cos(theta);
        double b = z * Math.sin(theta);
        return new LatLng(b,a);
    }
    /**
     * 中国国测局地理坐标（GCJ-02）转百度坐标系(BD-09)
     *
     * @param lat,lng
     * @return
     */
    public static LatLng GCJ02ToBD09(LatLng lat) {
        // Same steps as gaoDeToBaidu. For the origin, z is 0 and theta is 0.000003, so the result
        // is just the offsets: latitude 0.006 and longitude 0.0065.
        double z = Math.sqrt(lat.longitude * lat.longitude + lat.latitude * lat.latitude) + 0.00002 * Math.sin(lat.latitude * x_pi);
        double theta = Math.atan2(lat.latitude, lat.longitude) + 0.000003 * Math.cos(lat.longitude * x_pi);
        double a = z * Math.cos(theta) + 0.0065;
        double b = z * Math.sin(theta) + 0.006;
        return new LatLng(b,a);
    }
    /**
     * 高德地图
     * @param context
     */
    public static void openGaoDeNavi(Context context,double startLatitude,double startLongitude,String startPoi,double endLatitude,double endLongitude, String endPoi) {

        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan?sourceApplication=maxuslife");
        // A start latitude of exactly 0 counts as no start, and then startPoi and startLongitude
        // are ignored.
        if (startLatitude != 0) {
            stringBuffer.
                    append("&sname=").append(Uri.encode(startPoi))
                    .append("&slat=").append(startLatitude)
                    .append("&slon=").append(startLongitude);
        }
        // The destination always follows, with its name URI-encoded; dev and t are fixed at 0.
        stringBuffer
                .append("&dlat=").append(endLatitude)
                .append("&dlon=").append(endLongitude)
                .append("&dname=").append(Uri.encode(endPoi))
                .append("&dev=0")
                .append("&t=0");

        String url = stringBuffer.toString();
        // setPackage limits the VIEW intent to that app; if no activity in it handles the URI,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
        intent.setPackage(MapUtil.PN_GAODE_MAP);
        context.startActivity(intent);

    }

    /**
     * 腾讯地图
     * @param context
     * @param startLatitude
     * @param startLongitude
     * @param endLatitude
     * @param endLongitude
     */
    public static void openTencentMap(Context context,double startLatitude,double startLongitude,String startPoi,double endLatitude,double endLongitude, String endPoi) {

        //        腾讯地图规划驾车路线

        StringBuffer stringBuffer1 = new StringBuffer("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");

        // The start is added only for a non-zero latitude, written as fromcoord=lat,lng.
        if (startLatitude != 0) {
            stringBuffer1.
                    append("&from=").append(Uri.encode(startPoi))
                    .append("&fromcoord=").append(startLatitude)
                    .append(",").append(startLongitude);
        }
        // tocoord uses the same lat,lng order as fromcoord.
        stringBuffer1
                .append("&to=").append(Uri.encode(endPoi))
                .append("&tocoord=").append(endLatitude)
                .append(",").append(endLongitude);
        String url = stringBuffer1.toString();
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
        intent.setPackage(MapUtil.PN_TENCENT_MAP);
        context.startActivity(intent);

    }

    /**
     * 百度地图
     * @param context
     * @param startLatitude
     * @param startLongitude
     * @param endLatitude
     * @param endLongitude
     */
    public static void openBaiDuNavi(Context context,double startLatitude,double startLongitude,String startPoi,double endLatitude,double endLongitude, String endPoi) {

        // The destination is converted before the URI is built; gaoDeToBaidu returns latitude at
        // index 0, which matches the two assignments below.
        double[] endBaiduWorld = MapUtil.gaoDeToBaidu(endLatitude,endLongitude);
        endLatitude = endBaiduWorld[0];
        endLongitude = endBaiduWorld[1];

        StringBuffer stringBuffer1 = new StringBuffer("baidumap://map/direction?mode=driving&");
        if (startLatitude != 0) {
            // The start is converted only when it is present, so a zero latitude skips both the
            // conversion and the origin segment.
            double[] startBaiduWorld = MapUtil.gaoDeToBaidu(startLatitude,startLongitude);
             startLatitude = startBaiduWorld[0];
             startLongitude = startBaiduWorld[1];

            stringBuffer1.
                    append("origin=latlng:").append(startLatitude)
                    .append(",").append(startLongitude)
                    .append("|name:").append(Uri.encode(startPoi));
        }

        // The destination uses the same latlng:lat,lng|name: form as the origin, with the name
        // URI-encoded.
        stringBuffer1.append("&destination=latlng:").append(endLatitude)
                .append(",").append(endLongitude)
                .append("|name:").append(Uri.encode(endPoi));
        String url = stringBuffer1.toString();

        Intent intent = new Intent("android.intent.action.VIEW" ,  android.net.Uri.parse(url));
        intent.setPackage(MapUtil.PN_BAIDU_MAP);
        context.startActivity(intent);

    }



}
