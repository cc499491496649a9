/*
 * Holds one order record as mutable properties: codes, amounts, status values and parking details.
 * Each getter and setter stores or returns its field unchanged, with no checks or conversion. The
 * class keeps no state beyond these fields. It implements Serializable, and every field is a
 * String or a primitive, so Java serialization of an instance never meets a non-serializable
 * value.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class IndentDetailsBean implements Serializable {

    /**
     * Ids and codes are kept as plain strings, so the bean never checks their format; any field
     * never set stays null.
     */
    private String b_member_id;
    /**
     * createdate and modifydate are stored as text, not as parsed times, so a caller that sorts by
     * them or subtracts them must parse them first.
     */
    private String createdate;
    /**
     * fee, orderpay and ordertotal are independent doubles and the bean never derives one from
     * another. An unset amount reads as 0.0, which looks the same as a real zero amount.
     */
    private double fee;
    /**
     * isvalid, orderstatus and ordertype accept any int and start at 0 until set; the bean gives
     * no meaning to their values.
     */
    private int isvalid;
    private String lockdown;
    private String lockup;
    private String modifydate;
    private String ordercode;
    private double orderpay;
    private int orderstatus;
    private double ordertotal;
    private int ordertype;
    private String parkingaddress;
    private String parkingcode;
    private String parkingname;
    private String parkpoor;
    private String u_parkingarea_id;
    private String u_parkingbespeak_id;
    private String u_parkingorders_id;
    private String u_parkings_id;

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getLockdown() {
        return lockdown;
    }

    public void setLockdown(String lockdown) {
        this.lockdown = lockdown;
    }

    public String getLockup() {
        return lockup;
    }

    public void setLockup(String lockup) {
        this.lockup = lockup;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public double getOrderpay() {
        return orderpay;
    }

    public void setOrderpay(double orderpay) {
        this.orderpay = orderpay;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public double getOrdertotal() {
        return ordertotal;
    }

    public void setOrdertotal(double ordertotal) {
        this.ordertotal = ordertotal;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getParkingaddress() {
        return parkingaddress;
    }

    public void setParkingaddress(String parkingaddress) {
        this.parkingaddress = parkingaddress;
    }

    public String getParkingcode() {
        return parkingcode;
    }

    public void setParkingcode(String parkingcode) {
        this.parkingcode = parkingcode;
    }

    public String getParkingname() {
        return parkingname;
    }

    public void setParkingname(String parkingname) {
        this.parkingname = parkingname;
    }

    public String getParkpoor() {
        return parkpoor;
    }

    public void setParkpoor(String parkpoor) {
        this.parkpoor = parkpoor;
    }

    public String getU_parkingarea_id() {
        return u_parkingarea_id;
    }

    public void setU_parkingarea_id(String u_parkingarea_id) {
        this.u_parkingarea_id = u_parkingarea_id;
    }

    public String getU_parkingbespeak_id() {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(String u_parkingbespeak_id) {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

    public String getU_parkingorders_id() {
        return u_parkingorders_id;
    }

    public void setU_parkingorders_id(String u_parkingorders_id) {
        this.u_parkingorders_id = u_parkingorders_id;
    }

    public String getU_parkings_id() {
        return u_parkings_id;
    }

    /**
     * The setters overwrite without validation, so passing null simply clears the stored id.
     */
    public void setU_parkings_id(String u_parkings_id) {
        this.u_parkings_id = u_parkings_id;
    }
}
