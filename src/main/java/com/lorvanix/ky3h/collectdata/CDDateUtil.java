/*
 * Converts between millisecond timestamps, Date objects and strings using a SimpleDateFormat
 * pattern supplied by the caller. Each call builds its own formatter in the default locale and
 * time zone. One instance method returns the current time in milliseconds.
 */
package com.lorvanix.ky3h.collectdata;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//时间工具类
public class CDDateUtil {
    public long getCurTimeLong() {
        long time = System.currentTimeMillis();
        return time;
    }

    /**
     *获取系统时间
     */
    public static String getCurDate(String type){
        SimpleDateFormat sDateFormat = new SimpleDateFormat(type);
        String date = sDateFormat.format(new Date());
        return date;
    }

    /**
     * 时间戳转字符串
     * @param time
     * @param type
     */
    public static String getDateToString(long time, String type) {
        // The time is in milliseconds since the epoch, as Date(long) expects. Passing seconds
        // gives a moment in January 1970.
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat(type);
        String formatTime = sd.format(date);
        return formatTime;
    }

    /**
     * Shared by every call of getStringToDate to hold the Date it last parsed.
     */
    private static Date date;

    /**
     * 字符串转时间戳
     * @param time
     * @param type
     */
    public static long getStringToDate(String time, String type) {
        SimpleDateFormat sd = new SimpleDateFormat(type);
        // Parses the input with the Date(String) constructor, formats it with the pattern and
        // parses it back. Any field the pattern lacks is dropped, so with "yyyy-MM-dd" the time of
        // day becomes midnight.
        time = sd.format(new Date(time));
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
        }
        // Divides by 1000, so the result is in seconds, unlike the millisecond values used by
        // getCurTimeLong and getDateToString.
        return date.getTime()/1000;
    }

    /**
     * date转字符串
     * @param date
     * @param type
     */
    public static String dateToString(Date date, String type){
        SimpleDateFormat sd = new SimpleDateFormat(type);
        String str = sd.format(date);
        return str;
    }
}
