/*
 * Converts between date strings, Date objects, and millisecond and second timestamps, and answers
 * calendar questions such as the previous day, the weekday or whether two dates share a day. The
 * conversions share one lazily created SimpleDateFormat, and each method sets its own pattern
 * before parsing or formatting, so none relies on a pattern left by an earlier call.
 * Calendar-based methods use the default time zone and locale.
 */
package com.teldero.hxgtproperty.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String PATTERN1 = "yyyy-MM-dd";// yyyy-MM-dd
    /**
     * Lowercase hh is the 12-hour clock (01-12), and these patterns carry no AM/PM marker, so
     * 14:30 formats as 02:30; the HH patterns keep 24-hour time.
     */
    public static final String PATTERN2 = "yyyy-MM-dd hh:mm";// yyyy-MM-dd
    // hh:mm
    public static final String PATTERN3 = "yyyy-MM-dd HH:mm";// yyyy-MM-dd
    // HH:mm
    public static final String PATTERN4 = "yyyy-MM-dd hh:mm:ss";// yyyy-MM-dd
    // hh:mm:ss
    public static final String PATTERN5 = "yyyy-MM-dd HH:mm:ss";// yyyy-MM-dd
    // HH:mm:ss
    public static final String PATTERN6 = "yyy/MM/dd";// yyy/MM/dd
    public static final String PATTERN7 = "yyy/MM/dd hh:mm";// yyy/MM/dd
    // hh:mm
    public static final String PATTERN8 = "yyy/MM/dd HH:mm";// yyy/MM/dd
    // HH:mm
    public static final String PATTERN9 = "yyyy/MM/dd hh:mm:ss";// yyyy/MM/dd
    // hh:mm:ss
    public static final String PATTERN10 = "yyyy/MM/dd HH:mm:ss";// yyyy/MM/dd
    // HH:mm:ss
    public static final String PATTERN11 = "HH:mm";
    public static final String PATTERN12 = "yyyyMMdd";
    public static final String PATTERN13 = "MM-dd";
    public static final String PATTERN14 = "HH:mm:ss";
    public static final String PATTERN15 = "yyyy年MM月";
    public static final String PATTERN16 = "yyyy年MM月dd日";
    public static final String PATTERN17 = "yyyy年MM月dd日hh时mm分";
    public static final String PATTERN18 = "yyyy年MM月dd日HH时mm分";
    public static final String PATTERN19 = "yyyy年MM月dd日hh时mm分ss秒";
    public static final String PATTERN20 = "yyyy年MM月dd日HH时mm分ss秒";

    /**
     * Created on first use by whichever method runs first and then reused by all; its pattern is
     * replaced on every call.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * 日期转换为毫秒
     *
     * @param date    待转换为毫秒的时间串
     * @param pattern 转换模式
     * @return long 转换后的毫秒时针
     */
    public static long stringToLong(String date, String pattern) {
        long datelong = 0;
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        sdf.applyPattern(pattern);
        try {
            // On a ParseException the stack trace is printed and 0 is returned, the value of the
            // epoch instant.
            datelong = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datelong;
    }

    public static String intToString(int dateInt, String pattern) {
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        sdf.applyPattern(pattern);
        // dateInt is read as seconds since the epoch; the cast to long comes before the multiply,
        // so 1700000000 becomes 1700000000000 ms instead of overflowing int.
        return sdf.format(((long) dateInt) * 1000);
    }

    /**
     * 将字符串转换成日期对象
     *
     * @param date    待转换的字符串
     * @param pattern 转换意模式
     * @return Date 转换后的日期对象
     */
    public static Date stringToDate(String date, String pattern) {
        Date result = null;
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        sdf.applyPattern(pattern);
        try {
            // Returns null when parsing throws a ParseException.
            result = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将毫秒型日期转为具体时间
     *
     * @param datelong 待转换的毫秒型日期
     * @param pattern  转换后的模式
     * @return String 转换后的时间串
     */
    public static String longToString(long datelong, String pattern) {
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        sdf.applyPattern(pattern);
        return sdf.format(datelong);
    }

    /**
     * 将毫秒型日期转为具体时间
     *
     * @param datelong 待转换的毫秒型日期
     * @return String 转换后的时间串
     */
    public static String longToString(long datelong) {
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        Calendar calendarMsg = Calendar.getInstance();
        Date dateMsg = new Date(datelong);
        calendarMsg.setTime(dateMsg);
        Calendar calendar = Calendar.getInstance();
        // A time from today shows only the clock, e.g. 09:05; any other day, including the same
        // day-of-month in another month or year, shows yyyy-MM-dd.
        if (calendarMsg.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendarMsg
                .get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && calendarMsg
                .get(Calendar.DAY_OF_MONTH) == calendar
                .get(Calendar.DAY_OF_MONTH)) {
            sdf.applyPattern(PATTERN11);
        } else {
            sdf.applyPattern(PATTERN1);
        }
        return sdf.format(datelong);
    }

    /**
     * 将日期对象转换成特定格式的串
     *
     * @param date    日期
     * @param pattern 目标模式
     * @return String
     */
    public static String dateToString(Date date, String pattern) {
        if (sdf == null) {
            sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        sdf.applyPattern(pattern);
        return sdf.format(date);
    }

    /**
     * 获取对应的时间值
     */
    public static int get(Date date, int field) {
        Calendar cld = Calendar.getInstance();
        cld.setTime(date);
        return cld.get(field);
    }

    /**
     * 根据日期对象，获得上一天
     *
     * @param date 日期
     * @return Date 返回的日期
     */
    public static Date getPreDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so day 0 rolls back into the prior month: March 1 gives
        // the last day of February. The time of day is kept.
        c.set(Calendar.DATE, day - 1);
        return c.getTime();
    }

    /**
     * 根据日期对象，获得下一天
     *
     * @param date 日期
     * @return Date 返回的日期
     */
    public static Date getNextDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Likewise an overflowing day rolls forward, so January 31 gives February 1.
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    /**
     * 获取一个日期的星期
     *
     * @param date 日期
     * @return String 星期几的字符串
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // 0..6 into weekOfDays; a null date uses the current time.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    /**
     * 判断两个日期是不是同一天
     *
     * @param firstDate   第一个日期
     * @param sencondDate 第二个日期
     * @return boolean 两个日期为同一天返回true，反之返回false。
     */
    public static boolean sameDay(Date firstDate, Date sencondDate) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(firstDate);
        Calendar cl2 = Calendar.getInstance();
        cl2.setTime(sencondDate);
        // Compares only year, month and day in the default time zone, so 00:01 and 23:59 of one
        // date count as the same day.
        return cl.get(Calendar.YEAR) == cl2.get(Calendar.YEAR)
                && cl.get(Calendar.MONTH) == cl2.get(Calendar.MONTH)
                && cl.get(Calendar.DAY_OF_MONTH) == cl2.get(Calendar.DAY_OF_MONTH);

    }
}
