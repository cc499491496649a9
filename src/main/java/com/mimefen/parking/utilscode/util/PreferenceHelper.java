/*
 * Wraps one private SharedPreferences file opened by name from the application context. Every put
 * overload funnels into putString or putBoolean, and each write uses its own editor.
 */
package com.mimefen.parking.utilscode.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类, 按文件名读写
 */
public class PreferenceHelper {

    private SharedPreferences sp;

    /**
     * Instances created with the same file name read and write the same stored data.
     */
    public PreferenceHelper(String fileName) {
        sp = AppUtils.getApp().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * @return 对应的值, 不存在时为 null
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk asynchronously, so a failed disk write
        // is not reported to the caller.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
