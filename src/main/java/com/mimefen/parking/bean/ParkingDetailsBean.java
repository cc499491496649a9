/*
 * Read-only details of one space from the reply. It holds the lot name, address and space code for
 * display, plus the first-period fee and the fee note that gates booking.
 */
package com.mimefen.parking.bean;

/**
 * 车位详情 (getUPSByUPSid 的 data)
 */
public class ParkingDetailsBean {

    private String parkingname;
    private String parkingaddress;
    private String parkingcode;
    // 首段收费
    private double firstfee1;
    // 收费说明, 为空时不可预约
    private String feememo;

    public String getParkingname() {
        return parkingname;
    }

    public String getParkingaddress() {
        return parkingaddress;
    }

    public String getParkingcode() {
        return parkingcode;
    }

    public double getFirstfee1() {
        return firstfee1;
    }

    public String getFeememo() {
        return feememo;
    }
}
