/*
 * Holds one parking trip record as mutable properties with plain getters and setters: entry and
 * exit times, amounts, discount values, status flags, plate and sluice codes, and many ids. Many
 * fields are typed Object, so a value keeps whatever runtime type the caller or deserializer gave
 * it, and readers must check or cast it before use. Times are strings, money values are doubles
 * and flags are ints. Java serialization of an instance succeeds only while every value held in an
 * Object field is itself serializable.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class ParkTripBean implements Serializable {

    private String b_member_id;
    /**
     * carentry and carleave are typed Object, so code reading them must check the runtime type
     * before casting; a wrong cast throws ClassCastException.
     */
    private Object carentry;
    private Object carleave;
    private String createdate;
    /**
     * creater, modifier, distype and isinvoice are also untyped Object. Each holds whatever was
     * last set, including null.
     */
    private Object creater;
    /**
     * discount and distime are ints and read as 0 when unset, so a trip with nothing set looks the
     * same as one with a real zero.
     */
    private int discount;
    private int distime;
    private Object distype;
    /**
     * fee, orderpay and ordertotal are separate doubles, and the bean keeps no arithmetic link
     * between them.
     */
    private double fee;
    /**
     * havesluice, isoverpay, isvalid, orderstatus and ordertype accept any int, and the bean
     * attaches no meaning to their values.
     */
    private int havesluice;
    /**
     * intime, outtime, paydate and settletime are unparsed strings. Comparing them as text matches
     * time order only when every value shares one fixed-width format, so a duration needs parsing
     * first.
     */
    private String intime;
    private Object isinvoice;
    private int isoverpay;
    private int isvalid;
    private String licenseplate;
    private String lockdown;
    private String lockup;
    private String memo;
    private Object modifier;
    private String modifydate;
    private String ordercode;
    private double orderpay;
    private int orderstatus;
    private double ordertotal;
    private int ordertype;
    /**
     * out and outtime are stored independently, and the bean never keeps them consistent with each
     * other.
     */
    private int out;
    private String outtime;
    /**
     * overpay and overpaydate are Object while isoverpay is an int, so the flag and these values
     * can disagree without any check.
     */
    private Object overpay;
    private Object overpaydate;
    /**
     * parkingcode is Object here, while IndentDetailsBean declares the same name as String, so
     * copying it from this bean to that one needs a cast or a conversion.
     */
    private Object parkingcode;
    private String parkingname;
    private String parkpoor;
    private String paydate;
    /**
     * rownum_ is a plain int with no link to any list position; it holds only what was set.
     */
    private int rownum_;
    private String settletime;
    private String sluicecode;
    private String sluicecodein;
    /**
     * Some ids here are Object and others are String. An Object id may hold a number, a string or
     * null, depending on what was set.
     */
    private Object u_coupons_id;
    private String u_parkingarea_id;
    private Object u_parkingbespeak_id;
    private String u_parkingorders_id;
    private Object u_parkings_id;
    private String u_parkingsvr_id;
    private String u_pfee_id;

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public Object getCarentry() {
        return carentry;
    }

    public void setCarentry(Object carentry) {
        this.carentry = carentry;
    }

    public Object getCarleave() {
        return carleave;
    }

    public void setCarleave(Object carleave) {
        this.carleave = carleave;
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

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDistime() {
        return distime;
    }

    public void setDistime(int distime) {
        this.distime = distime;
    }

    public Object getDistype() {
        return distype;
    }

    public void setDistype(Object distype) {
        this.distype = distype;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getHavesluice() {
        return havesluice;
    }

    public void setHavesluice(int havesluice) {
        this.havesluice = havesluice;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public Object getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(Object isinvoice) {
        this.isinvoice = isinvoice;
    }

    public int getIsoverpay() {
        return isoverpay;
    }

    public void setIsoverpay(int isoverpay) {
        this.isoverpay = isoverpay;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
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

    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public Object getOverpay() {
        return overpay;
    }

    public void setOverpay(Object overpay) {
        this.overpay = overpay;
    }

    public Object getOverpaydate() {
        return overpaydate;
    }

    public void setOverpaydate(Object overpaydate) {
        this.overpaydate = overpaydate;
    }

    public Object getParkingcode() {
        return parkingcode;
    }

    public void setParkingcode(Object parkingcode) {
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

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public String getSettletime() {
        return settletime;
    }

    public void setSettletime(String settletime) {
        this.settletime = settletime;
    }

    public String getSluicecode() {
        return sluicecode;
    }

    public void setSluicecode(String sluicecode) {
        this.sluicecode = sluicecode;
    }

    public String getSluicecodein() {
        return sluicecodein;
    }

    public void setSluicecodein(String sluicecodein) {
        this.sluicecodein = sluicecodein;
    }

    public Object getU_coupons_id() {
        return u_coupons_id;
    }

    public void setU_coupons_id(Object u_coupons_id) {
        this.u_coupons_id = u_coupons_id;
    }

    public String getU_parkingarea_id() {
        return u_parkingarea_id;
    }

    public void setU_parkingarea_id(String u_parkingarea_id) {
        this.u_parkingarea_id = u_parkingarea_id;
    }

    public Object getU_parkingbespeak_id() {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(Object u_parkingbespeak_id) {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

    public String getU_parkingorders_id() {
        return u_parkingorders_id;
    }

    public void setU_parkingorders_id(String u_parkingorders_id) {
        this.u_parkingorders_id = u_parkingorders_id;
    }

    /**
     * Returns the value as set. Because the declared type is Object, a caller that needs text must
     * convert it, for example with String.valueOf, which gives "null" for a null value.
     */
    public Object getU_parkings_id() {
        return u_parkings_id;
    }

    public void setU_parkings_id(Object u_parkings_id) {
        this.u_parkings_id = u_parkings_id;
    }

    public String getU_parkingsvr_id() {
        return u_parkingsvr_id;
    }

    public void setU_parkingsvr_id(String u_parkingsvr_id) {
        this.u_parkingsvr_id = u_parkingsvr_id;
    }

    public String getU_pfee_id() {
        return u_pfee_id;
    }

    /**
     * Overwrites without validation; the bean keeps no link between this id and any other field.
     */
    public void setU_pfee_id(String u_pfee_id) {
        this.u_pfee_id = u_pfee_id;
    }
}
