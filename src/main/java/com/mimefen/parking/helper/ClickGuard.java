/*
 * Debounces calls app-wide through one static timestamp shared by every caller.
 */
package com.mimefen.parking.helper;

/**
 * 防止抖动点击
 */
public class ClickGuard {
    //每次点击时间间隔必须大于1000ms
    private static int intervalMillis=1000;//两次点击间隔不能少于1000ms

    private static long lastCallTime;

    public static boolean isRapidRepeat() {
        long currentTime = System.currentTimeMillis();
        // The timestamp updates even on rejected calls, so steady tapping faster than the interval
        // keeps being rejected; the first call compares against zero and passes.
        boolean isRapidRepeated=currentTime - lastCallTime <= intervalMillis;
        lastCallTime = currentTime;
        return isRapidRepeated;
    }
}
