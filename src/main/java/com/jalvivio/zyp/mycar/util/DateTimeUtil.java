/*
 * Formats the current time or millisecond timestamps with a new SimpleDateFormat under
 * Locale.CHINA on each call, so no formatter is shared between threads. Every call uses the
 * device's default time zone. The class also builds lists of hour and minute choices and counts
 * the seconds elapsed since a timestamp string.
 */
package com.jalvivio.zyp.mycar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间的格式化与计算
 */
public class DateTimeUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 下单的日期部分 yyyy-MM-dd
     */
    public static String getCurrentTime() {
        // Returns the same yyyy-MM-dd text as getCurrentDate, with no time part.
        return getCurrentDate();
    }

    /**
     * 当前时分 HH:mm
     */
    public static String getCurrentDateHHMM() {
        return format("HH:mm", new Date());
    }

    /**
     * 当前时间（精确到秒）解析成的毫秒数，用作文件名
     */
    public static long currentDateParserLong() throws ParseException {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Formatting to whole seconds and parsing back drops the milliseconds; for example,
        // 10:15:30.789 yields the value for 10:15:30.000, always a multiple of 1000.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(format(pattern, new Date())).getTime();
    }

    /**
     * 毫秒时间戳 -> yyyy.MM.dd
     */
    public static String CC_formatDateTime(long time) {
        return format("yyyy.MM.dd", new Date(time));
    }

    /**
     * 毫秒时间戳 -> yyyy.MM.dd
     */
    public static String formatDateTime(long time) {
        return CC_formatDateTime(time);
    }

    /**
     * 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimes(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 到现在相隔的秒数，无法解析时为 0
     */
    public static long getTimeInterval(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // A future time gives a negative count, and integer division truncates toward zero, so
            // 1500 ms ago gives 1.
            return (System.currentTimeMillis() - date.getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从当前小时起到 23 点的小时列表
     */
    public static List<String> getListHour() {
        List<String> list = new ArrayList<>();
        // At 21:xx the list is 21, 22, 23; at 00:xx it holds all 24 hours.
        int hour = Integer.parseInt(format("HH", new Date()));
        for (int i = hour; i < 24; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    /**
     * 0 到 50 分，每 10 分钟一档
     */
    public static List<String> getListMinute() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i += 10) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }
}
