/*
 * Null-tolerant File helpers; a null file counts as not existing.
 */
package com.mimefen.parking.utilscode.util;

import java.io.File;

/**
 * 文件相关工具类
 */
public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 获取文件扩展名 (不含 "."), 无扩展名时为 ""
     */
    public static String getFileExtension(File file) {
        // A null file yields null, unlike the "" returned for a name without a dot, so callers
        // must handle both.
        if (file == null) return null;
        String fileName = file.getName();
        int lastPoi = fileName.lastIndexOf('.');
        if (lastPoi == -1) return "";
        // Only the last dot counts: "a.tar.gz" gives "gz", and a name ending in a dot gives "".
        return fileName.substring(lastPoi + 1);
    }
}
