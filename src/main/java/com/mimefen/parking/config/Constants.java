/*
 * Reads the saved login flag from shared preferences.
 */
package com.mimefen.parking.config;

import android.content.Context;

/**
 * 全局状态
 */
public class Constants {

    /**
     * 是否已登录 (登录成功时写入 is_login, 退出登录时清除)
     */
    public static boolean isLoggedIn(Context context) {
        // The preference file is private to the app, and with no is_login key the user counts as
        // logged out.
        return context.getSharedPreferences("zw_park_service", Context.MODE_PRIVATE).getBoolean("is_login", false);
    }
}
