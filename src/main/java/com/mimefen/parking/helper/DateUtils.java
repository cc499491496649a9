package com.mimefen.parking.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.mimefen.parking.utilscode.util.ConvertUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间帮助类
 */
@SuppressWarnings("unused")
public final class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    // 按年份取模 12 对应的名称
    private static final String[] YEAR_NAMES = {"", "", "", "", "", "", "", "",
            "", "", "", ""};
    // 按月份、日期对应的名称
    private static final String[] MONTH_DAY_NAMES = {"", "", "",
            "", "", "", "",
            "", "", "", "",
            ""};
    // 每个月份对应名称的起始日期
    private static final int[] MONTH_DAY_START_DAYS = {};

    private DateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

/**************************** 转换 *****************************************************/

    /**
     * 毫秒时间戳转换字符串
     *
     * @param millis 毫秒 e.g. 1513406211980
     * @return 默认格式字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(final long millis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒时间戳转换字符串
     *
     * @param millis  毫秒
     * @param pattern 时期格式
     * @return 指定格式字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(final long millis, final String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 字符串转换毫秒时间戳
     *
     * @param time 默认格式字符串
     * @return 毫秒时间戳
     */
    public static long parseMillis(final String time) {
        return parseMillis(time, DEFAULT_PATTERN);
    }

    /**
     * 字符串转换毫秒时间戳
     *
     * @param time    时间戳
     * @param pattern 时期格式
     * @return 毫秒时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseMillis(final String time, final String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 时间转换为Date
     *
     * @param time 默认格式字符串
     * @return Date
     */
    public static Date parseDate(final String time) {
        return parseDate(time, DEFAULT_PATTERN);
    }

    /**
     * 时间转换为Date
     *
     * @param time    时间戳
     * @param pattern 时间格式
     * @return Date
     */

    public static Date parseDate(final String time, final String pattern) {
        return new Date(parseMillis(time, pattern));
    }

    /**
     * Date转字符串
     *
     * @param date Date
     * @return 默认格式时间字符串
     */
    public static String formatDate(final Date date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    /**
     * Date转字符串
     *
     * @param date    Date
     * @param pattern 时间格式
     * @return 指定格式时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(final Date date, final String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Date转时间戳
     *
     * @param date Date
     * @return 时间戳
     */
    public static long dateToMillis(final Date date) {
        return date.getTime();
    }

    /**
     * 时间戳转Date
     *
     * @param millis 时间戳
     * @return Date
     */
    public static Date millisToDate(final long millis) {
        return new Date(millis);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值,默认时间格式{@link #DEFAULT_PATTERN}
     *
     * @param time1 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     * @param time2 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     * @param unit  时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToTimeSpan(long, int)
     */
    public static long diffInUnits(final String time1, final String time2, final int unit) {
        return diffInUnits(time1, time2, unit, DEFAULT_PATTERN);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param time1   时间格式为 pattern 格式
     * @param time2   时间格式为 pattern 格式
     * @param unit    时间单位
     * @param pattern 时间格式
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToTimeSpan(long, int)
     */
    public static long diffInUnits(final String time1, final String time2, final int unit, final String pattern) {
        long span = Math.abs(parseMillis(time1, pattern) - parseMillis(time2, pattern));
        return ConvertUtils.millisToTimeSpan(span, unit);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param date1 Date
     * @param date2 Date
     * @param unit  时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToTimeSpan(long, int)
     */
    public static long diffInUnits(final Date date1, final Date date2, final int unit) {
        long span = Math.abs(dateToMillis(date1) - dateToMillis(date2));
        return ConvertUtils.millisToTimeSpan(span, unit);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param millis1 毫秒值e.g. 1513406211980
     * @param millis2 毫秒值e.g. 1513406211980
     * @param unit    时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToTimeSpan(long, int)
     */

    public static long diffInUnits(final long millis1, final long millis2, final int unit) {
        long span = Math.abs(millis1 - millis2);
        return ConvertUtils.millisToTimeSpan(span, unit);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param time1 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     * @param time2 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     * @param unit  时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToFitTimeSpan(long, int)
     */
    public static String diffInUnitsText(final String time1, final String time2, final int unit) {
        long span = Math.abs(parseMillis(time1, DEFAULT_PATTERN) - parseMillis(time2, DEFAULT_PATTERN));
        return ConvertUtils.millisToFitTimeSpan(span, unit);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param time1   时间格式为 pattern 格式
     * @param time2   时间格式为 pattern 格式
     * @param unit    时间单位
     * @param pattern 时间格式
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToFitTimeSpan(long, int)
     */
    public static String diffInUnitsText(final String time1, final String time2, final int unit, final String pattern) {
        long span = Math.abs(parseMillis(time1, pattern) - parseMillis(time2, pattern));
        return ConvertUtils.millisToFitTimeSpan(span, unit);

    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param date1 Date
     * @param date2 Date
     * @param unit  时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToFitTimeSpan(long, int)
     */
    public static String diffInUnitsText(final Date date1, final Date date2, final int unit) {
        long span = Math.abs(dateToMillis(date1) - dateToMillis(date2));
        return ConvertUtils.millisToFitTimeSpan(span, unit);
    }

    /**
     * 按ConvertUtils 返回毫秒的转换值
     *
     * @param millis1 毫秒值e.g. 1513406211980
     * @param millis2 毫秒值e.g. 1513406211980
     * @param unit    时间单位
     * @return 按ConvertUtils 返回毫秒的转换值
     * @see ConvertUtils#millisToFitTimeSpan(long, int)
     */
    public static String diffInUnitsText(final long millis1, final long millis2, final int unit) {
        long span = Math.abs(millis1 - millis2);
        return ConvertUtils.millisToFitTimeSpan(span, unit);
    }

    /*************************** 获取当前时间 *****************************************************/

    /**
     * 获取当前的毫秒值
     *
     * @return 毫秒值e.g. 1513402068265
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间字符串({@link #DEFAULT_PATTERN})
     */

    public static String nowString() {
        return formatMillis(System.currentTimeMillis(), DEFAULT_PATTERN);
    }

    /**
     * 获取当前的时间字符串
     *
     * @param pattern 格式字符串
     */

    public static String nowString(final String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    /**
     * 获取当前的Date
     *
     * @return 当前时间
     */

    public static Date nowDate() {
        return new Date();
    }

    /**
     * 与当前时间的差
     *
     * @param time 时间格式为 默认时间格式 {@link #DEFAULT_PATTERN}
     * @param unit 时间单位
     * @return 与当前时间的差
     * @see #diffFromNow(long, int)
     */

    public static long diffFromNow(final String time, final int unit) {
        return diffInUnits(nowString(), time, unit, DEFAULT_PATTERN);
    }

    /**
     * 与当前时间的差
     *
     * @param time    时间格式为 pattern 格式
     * @param unit    时间单位
     * @param pattern 时间格式
     */

    public static long diffFromNow(final String time, final int unit, final String pattern) {
        return diffInUnits(nowString(), time, unit, pattern);
    }

    /**
     * 与当前时间的差
     *
     * @param date Date
     * @param unit 时间单位
     * @return 与当前时间的差
     * @see #diffFromNow(long, int)
     */

    public static long diffFromNow(final Date date, final int unit) {
        return diffInUnits(new Date(), date, unit);
    }

    /**
     * 与当前时间的差
     *
     * @param millis 毫秒值,e.g. 1513406211980
     * @param unit   时间单位
     * @return 与当前时间的差
     * @see ConvertUtils#millisToTimeSpan(long, int)
     */
    public static long diffFromNow(final long millis, final int unit) {
        return diffInUnits(System.currentTimeMillis(), millis, unit);
    }

    /**
     * 与当前时间的差
     *
     * @param time 时间格式默认时间格式 {@link #DEFAULT_PATTERN}
     * @param unit 时间单位
     * @return 与当前时间的差
     * @see #diffFromNow(long, int)
     */

    public static String diffFromNowText(final String time, final int unit) {
        return diffInUnitsText(nowString(), time, unit, DEFAULT_PATTERN);
    }

    /**
     * 与当前时间的差
     *
     * @param time    时间格式为 pattern 格式
     * @param unit    时间单位
     * @param pattern 时间格式
     * @see #diffFromNow(long, int)
     */

    public static String diffFromNowText(final String time, final int unit, final String pattern) {
        return diffInUnitsText(nowString(), time, unit, pattern);
    }

    /**
     * 与当前时间的差
     *
     * @param date Date
     * @param unit 时间单位
     * @return 与当前时间的差
     * @see #diffFromNow(long, int)
     */

    public static String diffFromNowText(final Date date, final int unit) {
        return diffInUnitsText(nowDate(), date, unit);
    }

    /**
     * 与当前时间的差
     *
     * @param millis 毫秒值,e.g. 1513406211980
     * @param unit   时间单位
     * @see ConvertUtils#millisToFitTimeSpan(long, int)
     */

    public static String diffFromNowText(final long millis, final int unit) {
        return diffInUnitsText(System.currentTimeMillis(), millis, unit);
    }

    /************************* 友好时间描述 **************************************************************************************/

    /**
     * 友好时间描述
     *
     * @param time 时间格式为{@link #DEFAULT_PATTERN}
     */
    public static String friendlyTime(final String time) {
        return friendlyTime(time, DEFAULT_PATTERN);
    }

    /**
     * 友好时间描述
     *
     * @param time    时间格式为pattern格式
     * @param pattern 时间格式
     */
    public static String friendlyTime(final String time, final String pattern) {
        return friendlyTime(parseMillis(time, pattern));
    }

    /**
     * 友好时间描述
     *
     * @param date Date
     */
    public static String friendlyTime(final Date date) {
        return friendlyTime(date.getTime());
    }

    /**
     * 友好时间描述
     *
     * @param millis 毫秒,e.g. 1513406211980
     */
    @SuppressLint("DefaultLocale")
    public static String friendlyTime(final long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;

        if (span < 0) {// 时间晚于当前时间
            return String.format("", millis);
        }
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60 * 1000) {// 1min
            return String.format("", span / (1000));
        } else if (span < 60 * 60 * 1000) {// 1h
            return String.format("", span / (60 * 1000));
        }

        // 今天零点(东八区)
        long today = (((now + 8 * 60 * 60 * 1000) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24)) - (8 * 60 * 60 * 1000);
        if (millis >= today) {
            return String.format("", millis);
        } else if (millis >= today - 24 * 60 * 60 * 1000) {
            return String.format("", millis);
        } else {
            return String.format("", millis);
        }
    }

    /**
     * 是否是今天
     *
     * @param time 时间格式为 {@link #DEFAULT_PATTERN}
     */
    public static boolean isToday(final String time) {
        return isToday(parseMillis(time, DEFAULT_PATTERN));
    }

    /**
     * 是否是今天
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */
    public static boolean isToday(final String time, final String pattern) {
        return isToday(parseMillis(time, pattern));
    }

    /**
     * 是否是今天
     *
     * @param date Date
     */
    public static boolean isToday(final Date date) {
        return isToday(date.getTime());
    }

    /**
     * 是否是今天
     *
     * @param millis 毫秒,e.g. 1513406211980.
     */
    public static boolean isToday(final long millis) {
        long today = (((System.currentTimeMillis() + 8 * 60 * 60 * 1000) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24)) - (8 * 60 * 60 * 1000);
        return (millis >= today) && (millis < today + 24 * 60 * 60 * 1000);
    }

    /**
     * 是否是闰年
     *
     * @param time 时间格式为{@link #DEFAULT_PATTERN}
     */

    public static boolean isLeapYear(final String time) {
        return isLeapYear(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * 是否是闰年
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */

    public static boolean isLeapYear(final String time, final String pattern) {
        return isLeapYear(parseDate(time, pattern));
    }

    /**
     * 是否是闰年
     *
     * @param date Date
     */

    public static boolean isLeapYear(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        return isLeapYear(year);
    }

    /**
     * 是否是闰年
     *
     * @param millis 毫秒,e.g. 1513406211980
     */
    public static boolean isLeapYear(final long millis) {
        return isLeapYear(millisToDate(millis));
    }

    /**
     * 是否是闰年
     *
     * @param year 年份
     */

    public static boolean isLeapYear(final int year) {
        return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
    }

    /***************************************** 星期、月份、年份、周 *************************************************************************/

    /**
     * 获取星期名字
     *
     * @param time 时间格式为{@link #DEFAULT_PATTERN}
     */
    public static String weekdayName(final String time) {
        return weekdayName(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * 获取星期名字
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */
    public static String weekdayName(final String time, final String pattern) {
        return weekdayName(parseDate(time, pattern));
    }

    /**
     * 获取星期名字
     *
     * @param date Date
     */
    @SuppressLint("SimpleDateFormat")
    public static String weekdayName(final Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    /**
     * 获取星期名字
     *
     * @param millis 毫秒
     */

    public static String weekdayName(final long millis) {
        return weekdayName(new Date(millis));
    }

    /**
     * 获取星期几的数字,星期天返回1
     *
     * @param time 时间格式为{@link #DEFAULT_PATTERN}
     */
    public static int dayOfWeek(final String time) {
        return dayOfWeek(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * 获取星期几的数字,星期天返回1
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */
    public static int dayOfWeek(final String time, final String pattern) {
        return dayOfWeek(parseDate(time, pattern));
    }

    /**
     * 获取星期几的数字,星期天返回1
     *
     * @param date Date
     */
    public static int dayOfWeek(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取星期几的数字,星期天返回1
     *
     * @param millis 毫秒,e.g. 1513406211980
     */
    public static int dayOfWeek(final long millis) {
        return dayOfWeek(millisToDate(millis));
    }

    /**
     * 获取某个日期属于该月的第几周
     *
     * @param time 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     */

    public static int weekOfMonth(final String time) {
        return weekOfMonth(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */

    public static int weekOfMonth(final String time, final String pattern) {
        return weekOfMonth(parseDate(time, pattern));

    }

    /**
     * @param date Date
     */

    public static int weekOfMonth(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    public static int weekOfMonth(final long millis) {
        return weekOfMonth(millisToDate(millis));

    }

    /**
     * 获取某个日期属于该年的第几周
     *
     * @param time 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     */
    public static int weekOfYear(final String time) {
        return weekOfYear(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */
    public static int weekOfYear(final String time, final String pattern) {
        return weekOfYear(parseDate(time, pattern));

    }

    /**
     * @param date Date
     */

    public static int weekOfYear(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * @param date Date
     * @return 获取月份, Calendar.Month从0~11,所以还需+1才是当前月
     */
    public static int monthOfYear(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取年份
     */
    public static int yearOf(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);

    }

    public static int weekOfYear(final long millis) {
        return weekOfYear(millisToDate(millis));
    }

    /**
     * 获取年份对应的名称
     *
     * @param time 时间格式为默认时间格式 {@link #DEFAULT_PATTERN}
     */

    public static String yearName(final String time) {
        return yearName(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * 获取年份对应的名称
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */

    public static String yearName(final String time, final String pattern) {
        return yearName(parseDate(time, pattern));

    }

    /**
     * 获取年份对应的名称
     *
     * @param date Date
     */

    public static String yearName(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);

        return YEAR_NAMES[year % 12];
    }

    /**
     * 获取年份对应的名称
     *
     * @param millis 毫秒值,e.g. 1513406211980
     */

    public static String yearName(final long millis) {
        return yearName(millisToDate(millis));

    }

    /**
     * 根据年份获取对应的名称
     *
     * @param year 年份
     */
    public static String yearName(final int year) {
        return YEAR_NAMES[year % 12];
    }

    /**
     * 获取月份和日期对应的名称
     *
     * @param time 时间格式为默认时间格式{@link #DEFAULT_PATTERN}
     */
    public static String monthDayNameOf(final String time) {
        return monthDayNameOf(parseDate(time, DEFAULT_PATTERN));
    }

    /**
     * 获取月份和日期对应的名称
     *
     * @param time    时间格式为 pattern 格式
     * @param pattern 时间格式
     */
    public static String monthDayNameOf(final String time, final String pattern) {
        return monthDayNameOf(parseDate(time, pattern));

    }

    /**
     * 获取月份和日期对应的名称
     *
     * @param date Date
     */
    public static String monthDayNameOf(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return monthDayName(month, day);
    }

    /**
     * 获取月份和日期对应的名称
     *
     * @param millis 毫秒值,e.g. 1513406211980
     */
    public static String monthDayNameOf(final long millis) {
        return monthDayNameOf(millisToDate(millis));
    }

    /**
     * 根据月份和日期获取对应的名称,日期早于该月起始日时取上一个名称
     *
     * @param month      月份 1~12
     * @param dayOfMonth 日期
     */
    public static String monthDayName(final int month, final int dayOfMonth) {

        int index = month - 1;

        if (dayOfMonth < MONTH_DAY_START_DAYS[index]) {
            index = (index + 11) % 12;
        }

        return MONTH_DAY_NAMES[index];
    }

    /**
     * 按当前小时获取对应的文字
     */
    public static String timeOfDayText() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 8) {   // 6点~8点
            return "";
        } else if (hour >= 8 && hour < 11) {   // 8点~11点
            return "";
        } else if (hour >= 11 && hour < 13) {   // 11点~13点
            return "";
        } else if (hour >= 13 && hour < 18) {    // 13点~18点
            return "";
        } else {    // 其他时间
            return "";
        }
    }


    /**
     * 将两个毫秒时间的差拆分为天、时、分、秒
     */
    public static int[] splitTimeSpan(long dateline, long time) {

        int[] array = new int[4];

        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long span = dateline - time;
        int day = (int) (span / dd);
        int hour = (int) (span / hh - day * 24);
        int minute = (int) (span / mi - day * 24 * 60 - hour * 60);
        int second = (int) (span / ss - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);


        array[0] = day;
        array[1] = hour;
        array[2] = minute;
        array[3] = second;

        return array;
    }

    /**
     * 格式化时间至分钟
     *
     * @param time 时间格式为 {@link #DEFAULT_PATTERN}
     */
    public static String formatDateMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            String result = "";
            try {
                result = formatDate(parseDate(time), MINUTE_PATTERN);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                return result;

            }
        }
    }


}
