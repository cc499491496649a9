/*
 * Holds one order record as plain fields, each with its own getter and setter. Nothing is
 * validated or derived: the strings read null and the ints read 0 until they are set. It is
 * Serializable with no declared serialVersionUID, so changing its fields changes the derived id,
 * and older serialized copies no longer load.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class StopBean implements Serializable {

    /**
     * Identifiers, createdate and lockdown are plain strings, kept exactly as they were set.
     */
    private String b_member_id;
    private String createdate;
    private int isvalid;
    private String lockdown;
    private String ordercode;
    /**
     * Status and type codes are raw ints with no enforced range, so an explicit 0 looks the same
     * as an unset one.
     */
    private int orderstatus;
    private int ordertype;
    private String u_parkingbespeak_id;
    private String u_parkingorders_id;
    private String u_parkings_id;

    public String getU_parkingbespeak_id() {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(String u_parkingbespeak_id) {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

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

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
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
}
