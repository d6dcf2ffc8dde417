/*
 * Formats millisecond timestamps as date strings and builds Chinese relative-time labels. Three
 * shared formatters serve the fixed patterns. The relative-time logic finds the start of today and
 * of this year by turning the current calendar fields into a date-time string and parsing it back
 * to millis with the shared date-time formatter.
 */
package com.cydevia.miks.util;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    private static final String TAG = "DateUtil";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Built once and reused by every call; they use the device's default time zone and locale.
     */
    private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(DATE_TIME_PATTERN);
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
    private static final DateFormat MINUTE_FORMAT = new SimpleDateFormat(MINUTE_PATTERN);

    /**
     * 格式化时间
     *
     * @param sec 毫秒
     * @param pattern
     * @return
     */
    public static String formatWithPattern(long sec, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(sec));
    }

    /**
     * 格式化时间
     *
     * @param sec 毫秒
     * @return
     */
    public static String formatDateTime(long sec) {
        return DateUtil.DATE_TIME_FORMAT.format(new Date(sec));
    }

    /**
     * @param sec 毫秒
     * @return
     */
    public static String formatMinute(long sec) {
        return DateUtil.MINUTE_FORMAT.format(new Date(sec));
    }

    /**
     * 中国人偏好的时间格式 2019年9月
     *
     * @param sec 毫秒
     * @return
     */
    public static String formatChineseYearMonth(long sec) {
        // The date is cut at its dashes, so 2019-09-05 gives "2019年09月", with the month
        // zero-padded by MM.
        String[] ymd = DATE_FORMAT.format(new Date(sec)).split("-");
        return ymd[0] + "年" + ymd[1] + "月";
    }

    /**
     * @param sec 毫秒
     * @return 09-23 12:22
     */
    public static String formatMonthDayMinute(long sec) {
        // Drops the leading "yyyy-", so "2019-09-23 12:22" becomes "09-23 12:22".
        return MINUTE_FORMAT.format(new Date(sec)).substring(5);
    }

    /**
     * 时间转换，适配相对时间
     * @param targetTime
     * @param pattern 需要的时间格式
     * @return
     */
    public static String formatRelativeTime(long targetTime, String pattern) {
        String restTime = "";
        long now = Calendar.getInstance().getTimeInMillis();
        // A future timestamp gives an empty label.
        if (targetTime > now) return "";
        // Whole seconds elapsed; later steps divide this with integer division, so partial hours
        // and minutes are dropped.
        long restInSec = (now - targetTime) / 1000;
        long todayStart = getTodayStartMillis();
        long thisYearStart = getYearStartMillis();
        // Branches go from oldest to newest, and the first match wins: earlier years get the full
        // minute format, and earlier this year but before the day before yesterday gets
        // month-day-minute.
        if (targetTime < thisYearStart) {
            //跨年了
            restTime = formatMinute(targetTime);
        } else if (targetTime < todayStart - DateUtils.DAY_IN_MILLIS * 2L) {
            // 前两天之前
            restTime = formatMonthDayMinute(targetTime);
        } else if (targetTime < todayStart - DateUtils.DAY_IN_MILLIS) {
            // 前天
            restTime = "前天";
        } else if (targetTime < todayStart) {
            // 昨天
            restTime = "昨天";
        } else if (targetTime > todayStart && restInSec > (60 * 60)) {
            // 今天
            restTime = restInSec / 60 / 60 + "小时前";
        } else if (targetTime > todayStart && restInSec > (60)) {
            // Example: 150 s ago gives 150/60 = 2, so "2分钟前".
            restTime = restInSec / 60 + "分钟前";
        } else if (restInSec <= 60) {
            restTime = "刚刚";
        }
        return restTime;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 获取当前天数
     *
     * @return
     */
    public static int getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static Date parseDateTime(String dateTime) throws Exception {
        return DATE_TIME_FORMAT.parse(dateTime);
    }

    /**
     * 将字符串转毫秒
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long parseToMillis(String time) {
        try {
            return parseDateTime(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A string that does not parse gives 0, the epoch, and the stack trace is printed.
        return 0;
    }

    /**
     *  格式化时间成智能化提示，比如 刚刚，57分钟前，4小时前，昨天，前天
     */
    public static String formatSmartTime(long sec) {
        return formatRelativeTime(sec, MINUTE_PATTERN);
    }

    /**
     * @return 今天0点0分时间戳
     */
    private static long getTodayStartMillis() {
        // The fields are not zero-padded, for example "2019-9-5 00:00:00"; the shared formatter
        // parses this back to midnight local time.
        String todayStart = getCurrentYear() + "-" + getCurrentMonth() + "-" + getCurrentDayOfMonth() + " 00:00:00";
        return parseToMillis(todayStart);
    }

    /**
     * @return 当年元旦时间戳
     */
    private static long getYearStartMillis() {
        String todayStart = getCurrentYear() + "-" + 1 + "-" + 1 + " 00:00:00";
        return parseToMillis(todayStart);
    }
}
