/*
 * Builds an ACTION_DIAL intent for a tel: URI, which only opens the dialer with the number filled
 * in and needs no call permission.
 */
package com.mimefen.parking.utilscode.util;

import android.content.Intent;
import android.net.Uri;

/**
 * 意图相关工具类
 */
public final class IntentUtils {

    private IntentUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取跳至拨号界面意图
     *
     * @param phoneNumber 电话号码
     */
    public static Intent dialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
