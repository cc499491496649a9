package com.mimefen.parking.provider;

/**
 * 应用更新安装包共享用的 FileProvider, authority 为 com.mimefen.parking.update.fileprovider,
 * 目录见 res/xml/file_paths.xml。
 */
public class FileProvider extends android.support.v4.content.FileProvider {
}
