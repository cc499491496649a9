/*
 * Holds one reservation record as plain private fields, each read and written only through its own
 * getter and setter. The class does no validation, conversion or derivation, so every value comes
 * back exactly as it was last set. Because it is Serializable, an instance can be written to a
 * stream or passed whole as a Serializable extra. No serialVersionUID is declared, so Java derives
 * one from the class shape, and adding, removing or retyping a field makes earlier serialized
 * copies unreadable.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

/**
 * Describe: 预约的车位状态
 */
public class ReservationStatusBean implements Serializable {

    /**
     * Identifier fields like this are plain strings. Nothing here checks their format or whether
     * they are null, so an id that was never set reads back as null.
     */
    private String b_member_id;
    private String bespeakcode;
    /**
     * Status is kept as a raw int with no range enforced. An instance that was never given a value
     * reports 0, so 0 cannot be told apart from "not set".
     */
    private int bespeakstatus;
    /**
     * Amount is a double, so decimal sums can carry binary rounding error; an unset amount reads
     * 0.0.
     */
    private double bsamount;
    /**
     * Typed Object, so it accepts any value including null, and callers must check and cast
     * whatever they read back. The same holds for every Object-typed field below.
     */
    private Object bscancel;
    /**
     * bsend and bsstart are kept as text exactly as set; no parsing is done, and nothing here
     * checks that one comes before the other.
     */
    private String bsend;
    private String bsstart;
    private String createdate;
    private Object creater;
    private Object isinvoice;
    /**
     * Kept as an int rather than a boolean, so any integer is accepted; nothing here limits it to
     * 0 or 1.
     */
    private int isvalid;
    private String licenseplate;
    private Object memo;
    private Object modifier;
    private Object modifydate;
    /**
     * Raw int type code with no enforced range; it reads 0 until set.
     */
    private int ordertype;
    /**
     * Dates such as paydate and createdate are plain strings, never parsed or compared here.
     */
    private String paydate;
    private Object pinkey;
    private String u_parkingbespeak_id;
    private String u_parkings_id;
    private String u_parkingsvr_id;

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public String getBespeakcode() {
        return bespeakcode;
    }

    public void setBespeakcode(String bespeakcode) {
        this.bespeakcode = bespeakcode;
    }

    public int getBespeakstatus() {
        return bespeakstatus;
    }

    public void setBespeakstatus(int bespeakstatus) {
        this.bespeakstatus = bespeakstatus;
    }

    public double getBsamount() {
        return bsamount;
    }

    public void setBsamount(double bsamount) {
        this.bsamount = bsamount;
    }

    public Object getBscancel() {
        return bscancel;
    }

    public void setBscancel(Object bscancel) {
        this.bscancel = bscancel;
    }

    public String getBsend() {
        return bsend;
    }

    public void setBsend(String bsend) {
        this.bsend = bsend;
    }

    public String getBsstart() {
        return bsstart;
    }

    public void setBsstart(String bsstart) {
        this.bsstart = bsstart;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Object getCreater() {
        return creater;
    }

    public void setCreater(Object creater) {
        this.creater = creater;
    }

    public Object getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(Object isinvoice) {
        this.isinvoice = isinvoice;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public void setLicenseplate(String licenseplate) {
        this.licenseplate = licenseplate;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public Object getModifydate() {
        return modifydate;
    }

    public void setModifydate(Object modifydate) {
        this.modifydate = modifydate;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public Object getPinkey() {
        return pinkey;
    }

    public void setPinkey(Object pinkey) {
        this.pinkey = pinkey;
    }

    public String getU_parkingbespeak_id() {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(String u_parkingbespeak_id) {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

    public String getU_parkings_id() {
        return u_parkings_id;
    }

    public void setU_parkings_id(String u_parkings_id) {
        this.u_parkings_id = u_parkings_id;
    }

    public String getU_parkingsvr_id() {
        return u_parkingsvr_id;
    }

    public void setU_parkingsvr_id(String u_parkingsvr_id) {
        this.u_parkingsvr_id = u_parkingsvr_id;
    }
}
