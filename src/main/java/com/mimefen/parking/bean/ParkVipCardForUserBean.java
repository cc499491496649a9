/*
 * Holds one user's parking card record, and lets lists of these records be sorted by end date
 * through compareTo. The comparison parses both end date strings to milliseconds with
 * DateUtils.parseMillis and orders by those numbers. Sorting with Collections.sort therefore
 * places cards whose parsed end time is larger ahead of the others. Every other member is a plain
 * getter or setter that stores or returns its field unchanged.
 */
package com.mimefen.parking.bean;

import android.support.annotation.NonNull;

import com.mimefen.parking.helper.DateUtils;

import java.io.Serializable;

public class ParkVipCardForUserBean implements Serializable, Comparable<ParkVipCardForUserBean> {

    private String b_member_id;
    private String createdate;
    private String creater;
    /**
     * enddate is kept as text and is parsed again on every comparison, so one list sort parses
     * each card's end date many times rather than once.
     */
    private String enddate;
    private int isvalid;
    /**
     * membertype, modifier, modifydate and u_parkings_id are Object, so readers must check the
     * runtime type before casting.
     */
    private Object membertype;
    private String memo;
    private Object modifier;
    private Object modifydate;
    private String u_memberparking_id;
    private String u_parkingarea_id;
    private String u_parkingcard_id;
    private Object u_parkings_id;
    private String u_parkingsvr_id;
    private String parkingaddress;
    private String parkingname;
    public String getB_member_id() {
        return b_member_id;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreater() {
        return creater;
    }

    public String getEnddate() {
        return enddate;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public Object getMembertype() {
        return membertype;
    }

    public Object getModifier() {
        return modifier;
    }

    public Object getModifydate() {
        return modifydate;
    }

    public String getMemo() {
        return memo;
    }

    public String getU_memberparking_id() {
        return u_memberparking_id;
    }

    public String getU_parkingarea_id() {
        return u_parkingarea_id;
    }

    public String getU_parkingcard_id() {
        return u_parkingcard_id;
    }

    public Object getU_parkings_id() {
        return u_parkings_id;
    }

    public String getU_parkingsvr_id() {
        return u_parkingsvr_id;
    }

    public String getParkingaddress() {
        return parkingaddress;
    }

    public String getParkingname() {
        return parkingname;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public void setMembertype(Object membertype) {
        this.membertype = membertype;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public void setModifydate(Object modifydate) {
        this.modifydate = modifydate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setU_memberparking_id(String u_memberparking_id) {
        this.u_memberparking_id = u_memberparking_id;
    }

    public void setU_parkingarea_id(String u_parkingarea_id) {
        this.u_parkingarea_id = u_parkingarea_id;
    }

    public void setU_parkingcard_id(String u_parkingcard_id) {
        this.u_parkingcard_id = u_parkingcard_id;
    }

    public void setU_parkings_id(Object u_parkings_id) {
        this.u_parkings_id = u_parkings_id;
    }

    public void setU_parkingsvr_id(String u_parkingsvr_id) {
        this.u_parkingsvr_id = u_parkingsvr_id;
    }

    public void setParkingaddress(String parkingaddress) {
        this.parkingaddress = parkingaddress;
    }

    public void setParkingname(String parkingname) {
        this.parkingname = parkingname;
    }

    /** Orders by end date, latest first. */
    @Override
    public int compareTo(@NonNull  ParkVipCardForUserBean other) {
        // Where a missing or malformed end date lands in the order depends entirely on what
        // parseMillis returns for it.
        long endTime= DateUtils.parseMillis(this.getEnddate());
        // other must not be null: calling getEnddate on a null reference throws
        // NullPointerException. @NonNull is only checked by tools, not at runtime.
        long otherEndTime= DateUtils.parseMillis(other.getEnddate());
        // Comparing with > and == rather than subtracting keeps the sign correct for any two
        // longs, because a difference cast to int could overflow. For example, end times of 2000
        // and 1000 ms give -1, so the card ending at 2000 sorts first.
        if(endTime>otherEndTime){
            return -1;
        }else if(endTime==otherEndTime){
            // Equal times give 0, so a stable sort such as Collections.sort keeps those cards in
            // their original list order.
            return 0;
        }else{
            return 1;
        }

    }
}
