/*
 * Status bar helpers. Coloring applies only from Lollipop on and does nothing on older devices.
 * The height lookup reads the platform's status_bar_height dimension through the given or the
 * application Context.
 */
package com.mimefen.parking.utilscode.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏相关工具类
 */
public final class BarUtils {

    private BarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置状态栏颜色 (5.0 及以上)
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 获取状态栏高度 (px)
     */
    public static int getStatusBarHeight() {
        return getStatusBarHeight(AppUtils.getApp());
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so a missing dimension gives 0
        // instead of an exception.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
