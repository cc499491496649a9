/*
 * Fixed local endpoints plus the package names of three map apps. The WebSocket endpoint always
 * sits one port above the HTTP one.
 */
package com.mimefen.parking;

/**
 * 服务器地址与第三方地图客户端包名
 * The server runs on this machine; its port comes from the system property "parking.port".
 */
public class AppConfig {

    /**
     * Read once when the class loads. A missing or non-numeric property gives 18080, so BASE_URL
     * uses 18080 and SOCKET_URL uses 18081.
     */
    public static final int PORT = Integer.getInteger("parking.port", 18080);

    // Retrofit 根地址, 以 "/" 结尾
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    // 长连接地址, 以 "/" 结尾
    public static final String SOCKET_URL = "ws://127.0.0.1:" + (PORT + 1) + "/";

    // 百度地图
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    // 高德地图
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    // 腾讯地图
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";
}
