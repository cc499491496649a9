/*
 * Sends debug-level messages to Logcat under one fixed tag, so all app output can be filtered
 * together.
 */
package com.mimefen.parking.utilscode.util;

import android.util.Log;

/**
 * 日志工具类
 */
public final class LogUtils {

    private static final String TAG = "parking";

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
