/*
 * Pairs a payment payload of generic type with a string id. Serializing an instance works only if
 * the payload's runtime object is itself serializable.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class PrePaymentBean<T> implements Serializable{
    private T payString;
    private String bRechargepayId;

    public String getBRechargepayId() {
        return bRechargepayId;
    }

    public void setBRechargepayId(String bRechargepayId) {
        this.bRechargepayId = bRechargepayId;
    }

    public T getPayString() {
        return payString;
    }

    public void setPayString(T payString) {
        this.payString = payString;
    }
}
