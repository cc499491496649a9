/*
 * Stores one coupon record together with details of the parking facility it belongs to, plus two
 * list-display values that are not part of that record. itemType satisfies the multi-item adapter
 * contract so an adapter can pick a row layout per item, and select holds the row's selection
 * state. compareTo orders coupons by expiry through DateUtils.parseMillis, latest first. Every
 * other member is a plain getter or setter without validation. Both the class and its nested fee
 * holder implement Serializable, so an instance can be serialized whole as long as its Object
 * fields allow it.
 */
package com.mimefen.parking.bean;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.helper.DateUtils;

import java.io.Serializable;

/**
 * 优惠信息
 */

public class CouponBean implements MultiItemEntity, Serializable, Comparable<CouponBean> {

    /**
     * Layout code returned to the multi-item adapter. It starts at 0 and changes only through
     * setItemType, so every coupon shares one layout unless a caller sets another code.
     */
    private int itemType = 0;
    /**
     * View state for a selectable list. It starts false and no method here resets it, so callers
     * that reuse instances must clear it themselves.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Sets the code getItemType reports. Change it before the adapter binds the item, because the
     * adapter reads it when choosing a row view.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored code with no mapping, so the codes must match those the adapter
     * registered layouts for.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    private String adminname;
    private String auditdate;
    private String auditor;
    private int auditstatus;
    private String b_member_id;
    private int bespeaklimit;
    private String citycode;
    private String countrycode;
    private String coupoinfo;
    private String couponame;
    private CouponsFee couponsfee;
    /**
     * Dates other than expirydate are kept as strings exactly as set and are never parsed by this
     * class.
     */
    private String createdate;
    private String creater;
    private double delaytime;
    /**
     * Held as a double, so decimal values may not be exact; nothing here rounds them.
     */
    private double discount;
    private int distime;
    private String districtcode;
    private int distype;
    /**
     * Expiry as text. compareTo converts it to milliseconds with DateUtils.parseMillis on every
     * comparison, so the sort order depends on this string being in a format that method accepts.
     */
    private String expirydate;
    private double freehour;
    /**
     * Declared as Object, so it holds whatever value is assigned. Java serialization of this bean
     * fails with NotSerializableException if the value here does not implement Serializable, and
     * the same holds for every other Object field.
     */
    private Object geojson;
    private int havelocks;
    private int havesluice;
    private int isbespeak;
    private int iscash;
    private int iscashfill;
    private int iscoupon;
    /**
     * An int-coded flag like the other is-prefixed fields. No method here reads it, so its allowed
     * values are set by whoever fills the bean.
     */
    private int isused;
    private int isvalid;
    private int isvip;
    /**
     * Kept as a raw double with no range check; like lng, it reads 0.0 until set.
     */
    private double lat;
    /**
     * No code here keeps this within 0 and totalparking; it holds whatever was last set.
     */
    private int leftparking;
    private String licenseplate;
    private double lng;
    private String memo;
    private String modifier;
    private String modifydate;
    private int mostfavorable;
    private Object openurl;
    private int orderlimit;
    private int ownertype;
    private String parkingaddress;
    private String parkingname;
    private int parkingtype;
    /**
     * Stored as text, like tel1, so leading zeros and separators survive exactly as given.
     */
    private String phone;
    private String pic1;
    private Object pic2;
    private Object pic3;
    private Object pic4;
    private Object pic5;
    private String provincecode;
    private Object reason;
    private int starlevel;
    private Object streetcode;
    private String tel1;
    private double theterm;
    private int totalcount;
    private int totalparking;
    /**
     * A string id. No method here uses it for equality or hashing, so two beans with the same id
     * are still distinct objects to equals.
     */
    private String u_coupons_id;
    private String u_couponsetting_id;
    private String u_parkingarea_id;
    private String u_parkingsvr_id;
    private String u_pfee_id;
    private String u_reserve_pfee_id;
    private String u_seller_id;
    private Object usedate;
    /**
     * Declared as Object rather than a number, so callers must check its runtime type before doing
     * arithmetic on it.
     */
    private Object usedcount;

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

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public int getBespeaklimit() {
        return bespeaklimit;
    }

    public void setBespeaklimit(int bespeaklimit) {
        this.bespeaklimit = bespeaklimit;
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

    public String getCoupoinfo() {
        return coupoinfo;
    }

    public void setCoupoinfo(String coupoinfo) {
        this.coupoinfo = coupoinfo;
    }

    public String getCouponame() {
        return couponame;
    }

    public void setCouponame(String couponame) {
        this.couponame = couponame;
    }

    public CouponsFee getCouponsfee() {
        return couponsfee;
    }

    public void setCouponsfee(CouponsFee couponsfee) {
        this.couponsfee = couponsfee;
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

    public double getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(double delaytime) {
        this.delaytime = delaytime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDistime() {
        return distime;
    }

    public void setDistime(int distime) {
        this.distime = distime;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public int getDistype() {
        return distype;
    }

    public void setDistype(int distype) {
        this.distype = distype;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public double getFreehour() {
        return freehour;
    }

    public void setFreehour(double freehour) {
        this.freehour = freehour;
    }

    public Object getGeojson() {
        return geojson;
    }

    public void setGeojson(Object geojson) {
        this.geojson = geojson;
    }

    public int getHavelocks() {
        return havelocks;
    }

    public void setHavelocks(int havelocks) {
        this.havelocks = havelocks;
    }

    public int getHavesluice() {
        return havesluice;
    }

    public void setHavesluice(int havesluice) {
        this.havesluice = havesluice;
    }

    public int getIsbespeak() {
        return isbespeak;
    }

    public void setIsbespeak(int isbespeak) {
        this.isbespeak = isbespeak;
    }

    public int getIscash() {
        return iscash;
    }

    public void setIscash(int iscash) {
        this.iscash = iscash;
    }

    public int getIscashfill() {
        return iscashfill;
    }

    public void setIscashfill(int iscashfill) {
        this.iscashfill = iscashfill;
    }

    public int getIscoupon() {
        return iscoupon;
    }

    public void setIscoupon(int iscoupon) {
        this.iscoupon = iscoupon;
    }

    public int getIsused() {
        return isused;
    }

    public void setIsused(int isused) {
        this.isused = isused;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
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

    public int getLeftparking() {
        return leftparking;
    }

    public void setLeftparking(int leftparking) {
        this.leftparking = leftparking;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public void setLicenseplate(String licenseplate) {
        this.licenseplate = licenseplate;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public int getMostfavorable() {
        return mostfavorable;
    }

    public void setMostfavorable(int mostfavorable) {
        this.mostfavorable = mostfavorable;
    }

    public Object getOpenurl() {
        return openurl;
    }

    public void setOpenurl(Object openurl) {
        this.openurl = openurl;
    }

    public int getOrderlimit() {
        return orderlimit;
    }

    public void setOrderlimit(int orderlimit) {
        this.orderlimit = orderlimit;
    }

    public int getOwnertype() {
        return ownertype;
    }

    public void setOwnertype(int ownertype) {
        this.ownertype = ownertype;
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

    public int getParkingtype() {
        return parkingtype;
    }

    public void setParkingtype(int parkingtype) {
        this.parkingtype = parkingtype;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public Object getPic2() {
        return pic2;
    }

    public void setPic2(Object pic2) {
        this.pic2 = pic2;
    }

    public Object getPic3() {
        return pic3;
    }

    public void setPic3(Object pic3) {
        this.pic3 = pic3;
    }

    public Object getPic4() {
        return pic4;
    }

    public void setPic4(Object pic4) {
        this.pic4 = pic4;
    }

    public Object getPic5() {
        return pic5;
    }

    public void setPic5(Object pic5) {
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

    public double getTheterm() {
        return theterm;
    }

    public void setTheterm(double theterm) {
        this.theterm = theterm;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTotalparking() {
        return totalparking;
    }

    public void setTotalparking(int totalparking) {
        this.totalparking = totalparking;
    }

    public String getU_coupons_id() {
        return u_coupons_id;
    }

    public void setU_coupons_id(String u_coupons_id) {
        this.u_coupons_id = u_coupons_id;
    }

    public String getU_couponsetting_id() {
        return u_couponsetting_id;
    }

    public void setU_couponsetting_id(String u_couponsetting_id) {
        this.u_couponsetting_id = u_couponsetting_id;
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

    public String getU_seller_id() {
        return u_seller_id;
    }

    public void setU_seller_id(String u_seller_id) {
        this.u_seller_id = u_seller_id;
    }

    public Object getUsedate() {
        return usedate;
    }

    public void setUsedate(Object usedate) {
        this.usedate = usedate;
    }

    public Object getUsedcount() {
        return usedcount;
    }

    public void setUsedcount(Object usedcount) {
        this.usedcount = usedcount;
    }

    /**
     * Orders by expiry date, latest first.
     */
    @Override
    public int compareTo(@NonNull CouponBean o) {
        // The arguments are reversed relative to natural order. If this coupon parses to 2000 ms
        // and o to 1000 ms, Long.compare(1000, 2000) is negative, so this coupon sorts first.
        // Equal expiries give 0; Collections.sort keeps such coupons in their original order, but
        // a sorted set would treat them as duplicates and keep only one.
        return Long.compare(DateUtils.parseMillis(o.getExpirydate()), DateUtils.parseMillis(getExpirydate()));
    }

    /**
     * A static nested holder of four numbers with no logic. Being static, it carries no link to
     * the outer coupon, and it implements Serializable so the couponsfee field can be serialized
     * with its owner.
     */
    public static class CouponsFee implements Serializable {
        private double amount;
        private double limit;
        /**
         * A double like amount and limit. The bean applies none of them, so any fee or discount
         * arithmetic happens in the caller.
         */
        private double rate;
        /**
         * An int code stored as given. Nothing here checks it or relates it to amount, limit or
         * rate.
         */
        private int type;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
