/*
 * Location helpers that work on the application context. isGpsEnabled asks LocationManager about
 * the GPS provider only, and openSettings starts the system location settings screen.
 */
package com.mimefen.parking.utilscode.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位设置相关工具类
 */
public final class LocationSettingsUtils {

    private LocationSettingsUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断 GPS 是否可用
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) AppUtils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS disabled instead of throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开定位设置界面
     */
    public static void openSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // settings screen opens in a new task.
        AppUtils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
