/*
 * Connectivity checks against the application's ConnectivityManager; isOffline is the negation of
 * isConnected.
 */
package com.mimefen.parking.utilscode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关工具类
 */
public final class NetworkUtils {

    private NetworkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected rather than
        // throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断网络是否断开
     */
    public static boolean isOffline() {
        return !isConnected();
    }
}
