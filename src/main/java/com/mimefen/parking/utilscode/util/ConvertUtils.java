/*
 * Unit conversions. dp2px delegates to DensityUtils, millisToTimeSpan divides by a unit size, and
 * millisToFitTimeSpan walks the parallel UNITS and UNIT_MILLIS tables from largest to smallest.
 */
package com.mimefen.parking.utilscode.util;

/**
 * 转换相关工具类
 */
public final class ConvertUtils {

    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    /**
     * Same order and length as UNITS; index i holds the number of milliseconds in UNITS[i].
     */
    private static final int[] UNIT_MILLIS = {86400000, 3600000, 60000, 1000, 1};

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue) {
        return DensityUtils.dp2px(dpValue);
    }

    /**
     * 毫秒时间长转为以 unit 为单位的时间长
     *
     * @param millis 毫秒时间长
     * @param unit   单位的毫秒数, e.g. 60000 为分钟
     */
    public static long millisToTimeSpan(long millis, int unit) {
        // Integer division truncates toward zero, and a unit of 0 throws ArithmeticException.
        return millis / unit;
    }

    /**
     * 毫秒时间长转为合适的时间长, 为 0 的部分不显示
     *
     * @param millis    毫秒时间长
     * @param precision 精度, 从天开始计: 1 天, 2 小时, 3 分钟, 4 秒, 5 毫秒
     * @return e.g. precision 3: "1天2小时3分钟"; 不足最小单位时为 ""
     */
    public static String millisToFitTimeSpan(long millis, int precision) {
        if (millis <= 0 || precision <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Precision above 5 is capped, and units whose count would be 0 are skipped. Example:
        // 93784005 ms at precision 3 takes 1 day (leaving 7384005), 2 hours (leaving 184005) and 3
        // minutes, drops the last 4 s and gives "1天2小时3分钟".
        precision = Math.min(precision, UNITS.length);
        for (int i = 0; i < precision; i++) {
            if (millis >= UNIT_MILLIS[i]) {
                long count = millis / UNIT_MILLIS[i];
                millis -= count * UNIT_MILLIS[i];
                sb.append(count).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
