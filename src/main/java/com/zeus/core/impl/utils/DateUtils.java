package com.zeus.core.impl.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static long serverTime;
    private static long serverElapsed;

    /**
     * 记录服务器标准时间（如响应头Date）
     */
    public static void setStandardTime(long time) {
        if (time > 0) {
            serverTime = time;
            serverElapsed = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 服务器标准时间，未知时返回0
     */
    public static long getStandardTime() {
        return serverTime > 0 ? serverTime + SystemClock.elapsedRealtime() - serverElapsed : 0;
    }

    public static long getCurrentTimeMillis() {
        long time = getStandardTime();
        return time > 0 ? time : System.currentTimeMillis();
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static int getDateOfYearMonthDay(long time) {
        return Integer.parseInt(format("yyyyMMdd", time));
    }

    public static String getDateStringOfYearMonth(long time) {
        return format("yyyyMM", time);
    }

    public static String getDateStringOfYearMonthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getDateStringOfYearMonthDayHourMinuteMillis(long time) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", time);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 两个时间相隔的自然天数
     */
    public static int getSameGroupDay(long start, long end) {
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / 86400000.0);
    }

    /**
     * 今天星期几：1=周一 … 7=周日
     */
    public static int getWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getCurrentTimeMillis());
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }
}
