/*
 * Holds one account's profile values as mutable properties, each reached by a getter and setter
 * that store and return the value unchanged. Unlike the order beans, its dates are long numbers
 * rather than strings, and its flags and levels are ints. Every field is a String or a primitive,
 * so Java serialization of an instance never meets a non-serializable value.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class LoginBean implements Serializable{

    /**
     * auditdate, createdate and modifydate are longs and read as 0 when unset; the bean applies no
     * unit or time zone to them.
     */
    private long auditdate;
    /**
     * The accessors are named getBMemberId and setBMemberId. Code that finds properties through
     * accessor names sees that spelling, not the field name bMemberId.
     */
    private String bMemberId;
    private String citycode;
    private long createdate;
    private int deviceType;
    private String districtcode;
    private String fullname;
    private String idcardurl1;
    private String idcardurl2;
    private String imgurl;
    /**
     * isreal, isvalid, lv, sex and deviceType accept any int, with no range check, and start at 0
     * when unset.
     */
    private int isreal;
    private int isvalid;
    private int lv;
    private String maddress;
    private String memo;
    private String mobile;
    private long modifydate;
    private String provincecode;
    /**
     * psw is stored and returned exactly as given. It is not marked transient, so it is included
     * whenever the object is serialized.
     */
    private String psw;
    private String realname;
    private int sex;

    public long getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(long auditdate) {
        this.auditdate = auditdate;
    }

    public String getBMemberId() {
        return bMemberId;
    }

    public void setBMemberId(String bMemberId) {
        this.bMemberId = bMemberId;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdcardurl1() {
        return idcardurl1;
    }

    public void setIdcardurl1(String idcardurl1) {
        this.idcardurl1 = idcardurl1;
    }

    public String getIdcardurl2() {
        return idcardurl2;
    }

    public void setIdcardurl2(String idcardurl2) {
        this.idcardurl2 = idcardurl2;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getMaddress() {
        return maddress;
    }

    public void setMaddress(String maddress) {
        this.maddress = maddress;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getModifydate() {
        return modifydate;
    }

    public void setModifydate(long modifydate) {
        this.modifydate = modifydate;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Accepts any int; the bean does not restrict sex to particular codes.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }
}
