/*
 * Order parameters the server returns for a WeChat Pay request.
 */
package com.mimefen.parking.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单参数 (服务器统一下单后返回, 交给微信支付)
 */
public class WeiXinPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field takes another name and this annotation maps it to
     * the JSON key.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
