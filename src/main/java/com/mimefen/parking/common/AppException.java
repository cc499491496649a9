/*
 * Uncaught-exception handler that logs each crash with its thread name. It then hands the crash on
 * to the handler that was the default when this singleton was first built.
 */
package com.mimefen.parking.common;

import android.util.Log;

/**
 * 应用程序异常处理: 未捕获的异常先记录日志, 再交给系统默认的处理器
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppException";

    private static AppException appExceptionHandler;

    // 系统默认的 UncaughtException 处理类
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppException() {
        // Captured once, on the first getAppExceptionHandler call. The instance cannot be
        // installed before it exists, so this never refers to the instance itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获取 App 异常崩溃处理对象
     */
    public static synchronized Thread.UncaughtExceptionHandler getAppExceptionHandler() {
        if (appExceptionHandler == null) {
            appExceptionHandler = new AppException();
        }
        return appExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "程序异常 (" + thread.getName() + ")", ex);
        // With no earlier default handler, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
