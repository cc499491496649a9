/*
 * Thin wrapper over AesCrypto.encrypt that catches any exception and prints its stack trace.
 * Callers must treat the empty result as failure.
 */
package com.mimefen.parking.utilscode.util;

import com.mimefen.parking.helper.AesCrypto;

/**
 * 加密相关工具类
 */
public final class EncryptUtils {

    private EncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 登录密码加密: AES (AesCrypto) 后按 url 安全的 Base64 编码
     *
     * @return 密文, 加密失败时为 ""
     */
    public static String encrypt(String data) {
        try {
            return AesCrypto.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
