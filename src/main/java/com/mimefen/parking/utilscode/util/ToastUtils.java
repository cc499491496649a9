/*
 * Shows toasts with the application context from any thread. Every public variant maps to
 * LENGTH_SHORT or LENGTH_LONG and goes through toast, which shows at once on the main thread and
 * otherwise posts to a main-looper Handler.
 */
package com.mimefen.parking.utilscode.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 吐司相关工具类, 在主线程显示
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posting to it works from threads that have
     * no Looper of their own.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        // The string resource is resolved on the calling thread, before any post to the main
        // thread.
        toast(AppUtils.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showHint(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(final CharSequence text, final int duration) {
        // A Toast needs a Looper thread; posting from other threads avoids the failure that
        // creating it on a worker thread would cause.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppUtils.getApp(), text, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppUtils.getApp(), text, duration).show();
                }
            });
        }
    }
}
