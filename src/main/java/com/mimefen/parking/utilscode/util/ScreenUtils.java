/*
 * Screen sizes in pixels. getScreenHeight uses Display.getRealSize, which includes system
 * decorations. getDisplayHeight uses the application context's display metrics.
 */
package com.mimefen.parking.utilscode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕相关工具类
 */
public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取屏幕的高度 (px), 含状态栏和导航栏
     */
    public static int getScreenHeight() {
        return getRealSize().y;
    }

    /**
     * 获取可显示区域的高度 (px), 不含导航栏
     */
    public static int getDisplayHeight() {
        return AppUtils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    private static Point getRealSize() {
        WindowManager wm = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize fills the passed Point in place and needs API 17 or later.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
