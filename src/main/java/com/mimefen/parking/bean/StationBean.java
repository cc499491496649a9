/*
 * Holds one parking station record as plain fields with getters and setters, plus two small lookup
 * tables that turn the numeric parking type and the textual time unit into display labels.
 * getParkingType() and getUnit() read the parkingtype and timeunit fields and index into those
 * tables, wrapping the index with a remainder so that an oversized number still picks a label.
 * compareTo orders stations by the dist field alone, which lets a list of them be sorted with
 * Collections.sort. The tables are per-instance state that setParkingType and setUnit may replace,
 * and because they are not transient they are serialized together with the data fields.
 */
package com.mimefen.parking.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class StationBean implements Serializable, Comparable<StationBean> {

    /**
     * Label table for the parkingtype field. getParkingType() wraps its index by this array's
     * length, so with three entries a parkingtype of 4 maps to index 1.
     */
    private String[] parkingType = {"地下", "地面", "公共"};
    /**
     * Label table for timeunit. It has two entries, so getUnit(int) maps any non-negative index to
     * 0 or 1.
     */
    private String[] unit = {"分钟", "小时"};

    /**
     * Wraps i by the table length, so 5 gives 5 % 2 = 1. i must not be negative: Java's % keeps
     * the sign, so -1 % 2 is -1, and the lookup then throws ArrayIndexOutOfBoundsException.
     */
    public String getUnit(int i) {
        return unit[i % unit.length];
    }

    public String getUnit() {
        // Parses timeunit as an integer and delegates to getUnit(int). For example, "0" picks the
        // first label and "3" wraps to index 1.
        try {
            return getUnit(Integer.parseInt(getTimeunit()));
        } catch (NumberFormatException e) {
            // Integer.parseInt throws NumberFormatException both for non-numeric text and for
            // null. An unset or malformed timeunit therefore falls back to index 1, the second
            // label.
            return getUnit(1);
        }
    }

    /**
     * Stores the given array by reference, for this instance only. An empty array would make the
     * remainder in getUnit(int) divide by zero and throw ArithmeticException.
     */
    public void setUnit(String[] unit) {
        this.unit = unit;
    }

    /**
     * Unlike getUnit(int), this does no wrapping: i must lie in 0..length-1, or the lookup throws.
     */
    public String getParkingType(int i) {
        return parkingType[i];
    }

    /**
     * Wraps parkingtype by the table length. With three labels, 0..2 map directly and 3 maps back
     * to 0. A negative parkingtype still throws, because the remainder stays negative.
     */
    public String getParkingType() {
        return parkingType[getParkingtype() % parkingType.length];
    }

    /**
     * Same rule as setUnit: the array is used exactly as given, and an empty one makes
     * getParkingType() throw ArithmeticException.
     */
    public void setParkingType(String[] parkingType) {
        this.parkingType = parkingType;
    }
    private String adminname;
    private String auditdate;
    private String auditor;
    private int auditstatus;
    /**
     * Object-typed fields like this accept any value and read back as null until set, so callers
     * must check the runtime type before casting.
     */
    private Object bespeaklimit;
    private Object cartype;
    private String citycode;
    private String countrycode;
    private Object createdate;
    private Object creater;
    /**
     * Fees, distance and coordinates are doubles, so decimal values carry binary rounding; unset
     * ones read 0.0.
     */
    private double crossfee;
    /**
     * The only key compareTo uses; no other field affects ordering.
     */
    private double dist;
    private String districtcode;
    private String feememo;
    private Object feename;
    private Object feetype;
    private Object firstcount;
    private Object firstfee;
    private Object firstunit;
    private int freecounts;
    private double freehour;
    /**
     * Flag-like and count fields kept as int accept any integer, and nothing here limits them to 0
     * or 1.
     */
    private int isbespeak;
    private Object iscash;
    private Object iscashfill;
    private Object iscoupon;
    private Object isvalid;
    private int isvip;
    private double lat;
    private double lng;
    private Object memo;
    private Object modifier;
    private Object modifydate;
    private Object openurl;
    private Object orderlimit;
    private String parkingaddress;
    private String parkingname;
    /**
     * Feeds getParkingType(), which reduces it modulo the length of the label table.
     */
    private int parkingtype;
    /**
     * The five pictures are separate fields, not a collection, so code that needs all of them must
     * call each getter in turn.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic5;
    private String provincecode;
    private Object reason;
    private int starlevel;
    private Object streetcode;
    private String tel1;
    /**
     * Kept as text and parsed again on every getUnit() call; that method describes the fallback
     * used when the text is not a whole number.
     */
    private String timeunit;
    private String u_parkingarea_id;
    private String u_parkingsvr_id;
    private String u_pfee_id;
    private String u_reserve_pfee_id;
    private double unitfee;

    public double getUnitfee() {
        return unitfee;
    }

    public void setUnitfee(double unitfee) {
        this.unitfee = unitfee;
    }

    public String getAdminname() {
        return adminname;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
        this.auditdate = auditdate;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public int getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(int auditstatus) {
        this.auditstatus = auditstatus;
    }

    public Object getBespeaklimit() {
        return bespeaklimit;
    }

    public void setBespeaklimit(Object bespeaklimit) {
        this.bespeaklimit = bespeaklimit;
    }

    public Object getCartype() {
        return cartype;
    }

    public void setCartype(Object cartype) {
        this.cartype = cartype;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public Object getCreater() {
        return creater;
    }

    public void setCreater(Object creater) {
        this.creater = creater;
    }

    public double getCrossfee() {
        return crossfee;
    }

    public void setCrossfee(double crossfee) {
        this.crossfee = crossfee;
    }

    public double getDist() {
        return dist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getFeememo() {
        return feememo;
    }

    public void setFeememo(String feememo) {
        this.feememo = feememo;
    }

    public Object getFeename() {
        return feename;
    }

    public void setFeename(Object feename) {
        this.feename = feename;
    }

    public Object getFeetype() {
        return feetype;
    }

    public void setFeetype(Object feetype) {
        this.feetype = feetype;
    }

    public Object getFirstcount() {
        return firstcount;
    }

    public void setFirstcount(Object firstcount) {
        this.firstcount = firstcount;
    }

    public Object getFirstfee() {
        return firstfee;
    }

    public void setFirstfee(Object firstfee) {
        this.firstfee = firstfee;
    }

    public Object getFirstunit() {
        return firstunit;
    }

    public void setFirstunit(Object firstunit) {
        this.firstunit = firstunit;
    }

    public int getFreecounts() {
        return freecounts;
    }

    public void setFreecounts(int freecounts) {
        this.freecounts = freecounts;
    }

    public double getFreehour() {
        return freehour;
    }

    public void setFreehour(double freehour) {
        this.freehour = freehour;
    }

    public int getIsbespeak() {
        return isbespeak;
    }

    public void setIsbespeak(int isbespeak) {
        this.isbespeak = isbespeak;
    }

    public Object getIscash() {
        return iscash;
    }

    public void setIscash(Object iscash) {
        this.iscash = iscash;
    }

    public Object getIscashfill() {
        return iscashfill;
    }

    public void setIscashfill(Object iscashfill) {
        this.iscashfill = iscashfill;
    }

    public Object getIscoupon() {
        return iscoupon;
    }

    public void setIscoupon(Object iscoupon) {
        this.iscoupon = iscoupon;
    }

    public Object getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(Object isvalid) {
        this.isvalid = isvalid;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    public Object getOpenurl() {
        return openurl;
    }

    public void setOpenurl(Object openurl) {
        this.openurl = openurl;
    }

    public Object getOrderlimit() {
        return orderlimit;
    }

    public void setOrderlimit(Object orderlimit) {
        this.orderlimit = orderlimit;
    }

    public String getParkingaddress() {
        return parkingaddress;
    }

    public void setParkingaddress(String parkingaddress) {
        this.parkingaddress = parkingaddress;
    }

    public String getParkingname() {
        return parkingname;
    }

    public void setParkingname(String parkingname) {
        this.parkingname = parkingname;
    }

    /**
     * Returns the raw int, whereas getParkingType() with a capital T returns the mapped label.
     */
    public int getParkingtype() {
        return parkingtype;
    }

    public void setParkingtype(int parkingtype) {
        this.parkingtype = parkingtype;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public Object getStreetcode() {
        return streetcode;
    }

    public void setStreetcode(Object streetcode) {
        this.streetcode = streetcode;
    }

    public String getTel1() {
        return tel1;
    }

    public void setTel1(String tel1) {
        this.tel1 = tel1;
    }

    public String getTimeunit() {
        return timeunit;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    public String getU_parkingarea_id() {
        return u_parkingarea_id;
    }

    public void setU_parkingarea_id(String u_parkingarea_id) {
        this.u_parkingarea_id = u_parkingarea_id;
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

    public String getU_reserve_pfee_id() {
        return u_reserve_pfee_id;
    }

    public void setU_reserve_pfee_id(String u_reserve_pfee_id) {
        this.u_reserve_pfee_id = u_reserve_pfee_id;
    }

    /**
     * Orders stations by dist in ascending order using Double.compare, so sorting puts the smaller
     * dist first. Double.compare places NaN after every other value, including positive infinity,
     * which keeps the order consistent. Two stations with equal dist compare as 0, even when every
     * other field differs.
     */
    @Override
    public int compareTo(@NonNull StationBean o) {

        return Double.compare(this.dist, o.dist);
    }

}
