/*
 * Read-only summary of the lot a VIP card belongs to: name, address and amount, filled from the
 * reply by field name.
 */
package com.mimefen.parking.bean;

/**
 * VIP 卡所属停车场信息
 */
public class ParkVipCardInfoBean {

    private String parkingname;
    private String parkingaddress;
    private double amount;

    public String getParkingname() {
        return parkingname;
    }

    public String getParkingaddress() {
        return parkingaddress;
    }

    public double getAmount() {
        return amount;
    }
}
