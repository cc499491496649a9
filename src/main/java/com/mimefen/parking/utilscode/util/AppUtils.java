/*
 * Holds the single Application that the utility classes in this package use for context, resources
 * and system services.
 */
package com.mimefen.parking.utilscode.util;

import android.app.Application;

import com.mimefen.parking.common.AppContext;

/**
 * 应用相关工具类
 */
public final class AppUtils {

    /**
     * Null until init is called, and init is package-private, so only code in this package can set
     * it.
     */
    private static Application sApp;

    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化, 由 AppInitializer 调用
     */
    static void init(Application app) {
        sApp = app;
    }

    /**
     * 获取 Application; before init it is the AppContext that registered itself on creation
     */
    public static Application getApp() {
        if (sApp == null) {
            return AppContext.getInstance();
        }
        return sApp;
    }
}
