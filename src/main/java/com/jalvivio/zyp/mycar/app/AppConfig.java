package com.jalvivio.zyp.mycar.app;

/**
 * 全局配置：缓存时长（单位：秒，FileCache.putWithExpiry 按秒计算）与缓存目录
 */
public class AppConfig {

    /**
     * 长期保存（约 68 年）
     */
    public static final int maxValue = Integer.MAX_VALUE;

    public static final int ONE_DAY = 24 * 60 * 60;

    public static final int ONE_YEAR = 365 * ONE_DAY;

    /**
     * 定位信息的缓存时长
     */
    public static final int CACHE_TIME = ONE_DAY;

    /**
     * FileCache 的根目录，App.onCreate 中设为应用的 files 目录
     */
    public static String storageDirectory;
}
