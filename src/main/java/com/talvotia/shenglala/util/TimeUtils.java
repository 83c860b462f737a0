/*
 * Converts Unix-second timestamps into display strings and estimates the server's current time.
 * setEnterSystime records a server timestamp together with the device clock at that moment.
 * getCurrentTime then adds the device seconds elapsed since then to that server time, and it uses
 * the device clock alone until setEnterSystime has been called. Each formatting helper builds a
 * new SimpleDateFormat per call, runs it through transformTimeZone and multiplies its input by
 * 1000.
 */
package com.talvotia.shenglala.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * TimeUtils
 */
public class TimeUtils {
    /**
     * The zone of the formatters and Calendars here, whatever the device zone, except in
     * getRealReserveTime and transTimeToSeconds; values are Unix seconds unless named otherwise.
     */
    public static final String GMT8 = "GMT+8:00";
    public static final String THE_DAY_AFTER_TOMORROW = "(后天)";//后天
    public static final String TODAY = "(今天)";//今天
    public static final String TOMORROW = "(明天)";//明天
    private static final String TAG = TimeUtils.class.getSimpleName();
    /**
     * Both fields start at -1, meaning no server time has been recorded, and setEnterSystime
     * always assigns them together.
     */
    private static long enterSvrTime = -1; //登陆软件时服务器的时间
    private static long enterSysTime = -1; //设备进入软件时的时间

    private TimeUtils() {
    }

    public static void setEnterSystime(long time) {
        enterSvrTime = time;             //登陆软件时服务器的时间
        enterSysTime = System.currentTimeMillis() / 1000;  //设备进入软件时的时间
    }

    /*
     * 获取当前时间
     */
    public static long getCurrentTime() {
        // For example, a server time of 1000 recorded when the device read 500, with the device
        // now at 530, gives 1030; because both fields are set together, this branch is taken once
        // setEnterSystime has run.
        if (enterSvrTime != -1 || enterSysTime != -1) {
            //服务器时间+（当前系统时间-登陆时系统时间）
            return enterSvrTime + ((System.currentTimeMillis() / 1000) - enterSysTime);
        }
        return System.currentTimeMillis() / 1000l;
    }

    /*
     * 获取当前时间
     */
    public static long getCurrentMillisTime() {

        // The precision is whole seconds only, so the last three digits are always 000.
        return getCurrentTime() * 1000;
    }

    /*
     * 获取时间(时:分)
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStringOnlyTime(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter = transformTimeZone(formatter);
        // A new formatter per call means no SimpleDateFormat instance is shared between callers or
        // threads.
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取时间(时:分:秒)
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStringHourMinSec(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取时间:用于文件名或者ID
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStringParse(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取仅日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTinmeStringOnlyDate(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取detail时间：yyyy-MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeDetail2(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取detail时间：yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeDetail3(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取detail时间：MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeDetail4(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取detail时间：yyyy.MM.dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeDetail5(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取detail时间：yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeDetail6(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /**
     * Month and day separated by a dot, for example 03.07, read in GMT+8.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeMonthAndDay(long timeInSec) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
        formatter = transformTimeZone(formatter);
        String dateString = formatter.format(timeInSec * 1000l);
        return dateString;
    }

    /*
     * 获取时间；日期自适应，如果是当年则显示月日，如果是往年则显示年月日
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStringDateAdaptive(long timeInSec) {
        // The current year is read in GMT+8 and compared with the timestamp's GMT+8 year, so near
        // New Year the choice follows GMT+8, not the device zone.
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone(GMT8));
        int year = ca.get(Calendar.YEAR);
        ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone(GMT8));
        ca.setTimeInMillis(timeInSec * 1000l);
        int y = ca.get(Calendar.YEAR);
        String dateString = null;
        if (y != year) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            formatter = transformTimeZone(formatter);
            dateString = formatter.format(timeInSec * 1000l);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
            formatter = transformTimeZone(formatter);
            dateString = formatter.format(timeInSec * 1000l);
        }

        return dateString;
    }

    /**
     * 抢购时，生成当天的开始或结束时间（8:00或22:00）
     */
    public static long getNextDayString(long timeInSec, boolean isbegin) {
        // The date of timeInSec in GMT+8 is kept and only its time of day is replaced with
        // 08:00:00 or 22:00:00; the day itself is not advanced.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(GMT8));
        calendar.setTimeInMillis(timeInSec * 1000l);
        if (isbegin) {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 8, 0);
        } else {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 22, 0);
        }
        // The five-argument set leaves seconds untouched, so they are zeroed here; leftover
        // milliseconds are dropped by the division by 1000.
        calendar.set(Calendar.SECOND, 0);
        return (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 将原开始时间的年月日和现在的时分秒一起生成一个新的开始时间
     *
     * @param time1 原时间
     * @param time2 时分秒现时间
     */
    public static long getRealReserveTime(long time1, long time2) {
        // This Calendar uses the device default zone, unlike the GMT+8 helpers. For example, a
        // time1 on day 2 of some month and a time2 at 14:30:05 give day 2 at 14:30:05 local time.
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time1 * 1000l);
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);
        ca.setTimeInMillis(time2 * 1000l);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);
        // MILLISECOND stays 0 because time2 was whole seconds, so the result is exact.
        ca.set(year, month, day, hour, minute, second);
        return (ca.getTimeInMillis() / 1000);
    }

    /**
     * Returns the number of days in a month numbered 1 to 12, not Calendar's 0-based MONTH, and
     * any other month gives 0. February follows the Gregorian rule, so a century year gets 29 only
     * when divisible by 400.
     */
    public static int tianshu(int year, int month) {
        int tianshu = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                tianshu = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                tianshu = 30;
                break;
            case 2:
                if ((((year % 4 == 0) && (year % 100 != 0))) || (year % 400 == 0)) {
                    tianshu = 29;
                } else {
                    tianshu = 28;
                }
                break;
        }
        return tianshu;// 返回
    }

    /**
     * The same formatter is changed in place and returned, so the reassignment in callers only
     * chains the call.
     */
    private static SimpleDateFormat transformTimeZone(SimpleDateFormat s) {
        s.setTimeZone(TimeZone.getTimeZone(GMT8));
        return s;
    }

    /**
     * 开始时间与结束时间转化
     */
    public static long transTimeToSeconds(String time) {
        long seconds = 0;
        // Parsing uses the device default zone, not GMT+8, and kk reads hours as 1 to 24.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm");

        try {
            Date date = format.parse(time);
            seconds = date.getTime() / 1000;

        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and 0 is returned.
            e.printStackTrace();
        }
        return seconds;
    }

    public static long getDayMills() {
        // This is 86,400,000, the milliseconds in one day; it is computed in int, which it fits,
        // and widened to long on return.
        return 24 * 60 * 60 * 1000;
    }
}
