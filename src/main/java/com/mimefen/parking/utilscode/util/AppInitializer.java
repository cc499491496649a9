/*
 * Eager singleton whose init hands the AppContext instance to AppUtils, so the utility classes
 * here use it as their Application.
 */
package com.mimefen.parking.utilscode.util;

import com.mimefen.parking.common.AppContext;

/**
 * 初始化工具类所用的 Application
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        AppUtils.init(AppContext.getInstance());
    }
}
