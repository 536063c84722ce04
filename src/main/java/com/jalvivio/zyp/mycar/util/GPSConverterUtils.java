package com.jalvivio.zyp.mycar.util;

import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;

/**
 * 坐标系转换：百度坐标 BD-09 → 火星坐标 GCJ-02（高德、腾讯地图使用）
 */
public class GPSConverterUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 转 GCJ-02. Its callers pass the longitude first and read getLon() back as the
     * latitude, so the point comes back in the order it was given.
     *
     * @param lon BD-09 经度
     * @param lat BD-09 纬度
     * @return GCJ-02 坐标: getLat() 经度, getLon() 纬度
     */
    public static GPS bd09_To_Gcj02(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new GPS(gcjLon, gcjLat);
    }
}
