/*
 * Measures and empties the app's cache directories. getFolderSize walks a directory recursively,
 * adds up file lengths and turns the byte count into text with two decimals. clearAllCache empties
 * the internal cache and, while external storage is mounted, the external one, keeping the
 * directories themselves.
 */
package com.mimefen.parking.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算与清除
 */
public class CacheUtils {

    /**
     * 获取文件夹大小, 格式化为 "0K"、"12.5KB"、"1.2MB" 等
     */
    public static String getFolderSize(File file) {
        return getFormatSize(getSize(file));
    }

    /**
     * 清除内部缓存和外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // A plain file has no listing, so its own length is returned. A directory that cannot be
        // listed also lands here.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getSize(f) : f.length();
        }
        return size;
    }

    /**
     * 删除目录下的所有文件, 目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. A failed delete is ignored.
                deleteDir(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the result is "0K". Otherwise the largest unit with a value of at least
        // 1 is used, rounded half up to two places: 1536 bytes gives "1.50KB" and 3145728 gives
        // "3.00MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
