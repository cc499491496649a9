/*
 * Read-only content of a decoded QR code: a type and a target id.
 */
package com.mimefen.parking.bean;

/**
 * 二维码解密后的内容: type 1 为地锁, id 为地锁 id
 */
public class QRScanResultBean {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
