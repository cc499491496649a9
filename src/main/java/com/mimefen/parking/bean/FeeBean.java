/*
 * Holds one parking fee rule, with its money amounts as BigDecimal values. getFirstcount is the
 * only member with logic: it uses firstunit to scale the stored first-period count into
 * milliseconds. Because of that, this getter never returns what its setter stored, while every
 * other accessor passes its field through unchanged.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 停车费用信息
 */

public class FeeBean implements Serializable {

    private int cartype;
    private String createdate;
    private String creater;
    /**
     * An int stored as given, unlike the BigDecimal money fields; nothing here reads it.
     */
    private int crossfee;
    private String feememo;
    private String feename;
    private int feetype;
    /**
     * Raw count in the unit chosen by firstunit. It is read back only through the scaling getter,
     * so copying it with setFirstcount(getFirstcount()) multiplies it a second time.
     */
    private BigDecimal firstcount;
    private BigDecimal firstfee;
    /**
     * getFirstcount treats 0 as minutes and any other value, not just 1, as hours.
     */
    private int firstunit;
    private int isvalid;
    private Object memo;
    private Object modifier;
    private Object modifydate;
    private String timeunit;
    private String u_parkingsvr_id;
    private String u_pfee_id;
    /**
     * Kept exactly as set; this class does no fee arithmetic with it or with firstfee.
     */
    private BigDecimal unitfee;

    public int getCartype() {
        return cartype;
    }

    public void setCartype(int cartype) {
        this.cartype = cartype;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public int getCrossfee() {
        return crossfee;
    }

    public void setCrossfee(int crossfee) {
        this.crossfee = crossfee;
    }

    public String getFeememo() {
        return feememo;
    }

    public void setFeememo(String feememo) {
        this.feememo = feememo;
    }

    public String getFeename() {
        return feename;
    }

    public void setFeename(String feename) {
        this.feename = feename;
    }

    public int getFeetype() {
        return feetype;
    }

    public void setFeetype(int feetype) {
        this.feetype = feetype;
    }

    /**
     * First billing period in milliseconds.
     */
    public BigDecimal getFirstcount() {
        // A null firstcount throws NullPointerException on either branch. For example, a count of
        // 30 with unit 0 gives 30 times 60000, which is 1800000.
        if (firstunit == 0) {//1分钟
            return firstcount.multiply(new BigDecimal(1000 * 60));
        }
       // For example, a count of 1.5 with a nonzero unit gives 5400000.0. The result keeps the
       // count's one decimal place because the integer factor has scale 0, and 3600000 fits easily
       // in an int.
       return firstcount.multiply(new BigDecimal(1000 * 60 * 60));
    }

    public void setFirstcount(BigDecimal firstcount) {
        this.firstcount = firstcount;
    }

    public BigDecimal getFirstfee() {
        return firstfee;
    }

    public void setFirstfee(BigDecimal firstfee) {
        this.firstfee = firstfee;
    }

    public int getFirstunit() {
        return firstunit;
    }

    public void setFirstunit(int firstunit) {
        this.firstunit = firstunit;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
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

    public String getTimeunit() {
        return timeunit;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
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

    public BigDecimal getUnitfee() {
        return unitfee;
    }

    public void setUnitfee(BigDecimal unitfee) {
        this.unitfee = unitfee;
    }
}
