/*
 * Converts between bytes and URL-safe, single-line Base64 text using android.util.Base64.
 */
package com.mimefen.parking.helper;

import android.util.Base64;

/**
 * Base64的url和文件安全的字符编码编码与解码
 * 编码时将 + 替换为 -，/ 替换为 _，保留 = 补位
 * 解码时将 - 替换为 +，_ 替换为 /，长度不是4的倍数时补 = 到4的倍数
 */

public class UrlSafeBase64 {
    public static String encodeUrlSafe(byte[] binaryData) {
        String base64 = new String(Base64.encode(binaryData, Base64.NO_WRAP));
        base64 = base64.replace("+", "-");
        base64 = base64.replace("/", "_");
        return base64;
    }

    public static byte[] decodeUrlSafe(String encoded) {
        String base64 = encoded.replace("-", "+");
        base64 = base64.replace("_", "/");
        if (base64.length() % 4 != 0) {
            // A 6-character input gives 6 % 4 = 2, so "====".substring(2) appends "==" and the
            // length becomes 8.
            base64 += "====".substring(base64.length() % 4);
        }
        return Base64.decode(base64, Base64.NO_WRAP);
    }

}
