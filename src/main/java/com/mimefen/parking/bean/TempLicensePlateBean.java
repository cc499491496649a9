/*
 * Holds one record for display in a multi-type list built with the BaseRecyclerViewAdapterHelper
 * library. It carries its data as plain fields with getters and setters, and it implements
 * MultiItemEntity so the adapter can ask each item which layout to use. getItemType() always
 * answers 2, so every instance of this class maps to the same view type. Fields are set and read
 * back unchanged; nothing is validated or derived. As a Serializable class with no declared
 * serialVersionUID, changing its fields changes the derived id, and older serialized copies will
 * not load.
 */
package com.mimefen.parking.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TempLicensePlateBean implements MultiItemEntity, Serializable {
    private String b_member_id;
    private String carentry;
    /**
     * Object-typed fields accept any value and read back as null until set, so callers must check
     * the type before casting. The time-like ones here (carleave, intime, outtime, overpaydate)
     * are never parsed.
     */
    private Object carleave;
    private String createdate;
    private Object creater;
    /**
     * discount and distime are ints. An unset value reads 0, which cannot be told apart from an
     * explicit zero.
     */
    private int discount;
    private int distime;
    private Object distype;
    private Object intime;
    private Object isinvoice;
    /**
     * Flag kept as an int, so any integer is accepted. Nothing here ties it to the overpay or
     * overpaydate values.
     */
    private int isoverpay;
    private int isvalid;
    /**
     * Plain string, with no format checks on the plate text.
     */
    private String licenseplate;
    private String lockdown;
    private String lockup;
    private Object memo;
    private Object modifier;
    private String modifydate;
    private String ordercode;
    /**
     * orderpay, ordertotal and overpay are doubles, so decimal amounts can carry binary rounding.
     * Nothing here keeps orderpay, ordertotal and overpay consistent with one another.
     */
    private double orderpay;
    /**
     * Status and type codes are raw ints with no enforced range.
     */
    private int orderstatus;
    private double ordertotal;
    private int ordertype;
    private Object outtime;
    private double overpay;
    private Object overpaydate;
    /**
     * paydate, settletime, createdate and modifydate are text kept exactly as set; no ordering
     * between them is checked.
     */
    private String paydate;
    private String settletime;
    private String sluicecode;
    /**
     * Unlike the other ids, which are strings, this one is typed Object, so callers must check
     * what it actually holds.
     */
    private Object u_coupons_id;
    private String u_parkingarea_id;
    private String u_parkingbespeak_id;
    private String u_parkingorders_id;
    private String u_parkings_id;
    private String u_parkingsvr_id;
    private String u_pfee_id;

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public String getCarentry() {
        return carentry;
    }

    public void setCarentry(String carentry) {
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

    public Object getIntime() {
        return intime;
    }

    public void setIntime(Object intime) {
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

    public Object getOuttime() {
        return outtime;
    }

    public void setOuttime(Object outtime) {
        this.outtime = outtime;
    }

    public double getOverpay() {
        return overpay;
    }

    public void setOverpay(double overpay) {
        this.overpay = overpay;
    }

    public Object getOverpaydate() {
        return overpaydate;
    }

    public void setOverpaydate(Object overpaydate) {
        this.overpaydate = overpaydate;
    }

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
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

    public void setU_parkings_id(String u_parkings_id) {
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

    public void setU_pfee_id(String u_pfee_id) {
        this.u_pfee_id = u_pfee_id;
    }

    /**
     * Returns a constant, so all instances share one view type in the multi-type adapter. The
     * adapter maps this number to the layout registered for it with addItemType, so any other
     * entity class that also returns 2 would share that layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
