/*
 * Holds one parking trip as a tree of plain mutable records: a booking record, an order record,
 * the area and space records for each side, a list of order-list items and a time string. Callers
 * fill it through setters. The outer class then reads only the booking and order records. Its
 * equals overload compares their statuses, getStatus folds them into one integer, and
 * setPauseStatus writes a marker into the booking record, creating one if needed. The outer class
 * and every nested class are static-free data holders that implement Serializable; the order
 * record's space-code getter replaces empty text with a placeholder.
 */
package com.mimefen.parking.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves every reference null and every number
 * zero. No serialVersionUID is declared either, so the JVM computes one from the class shape:
 * adding or removing members changes it, and streams written with the old shape then fail to read.
 */
public class TripBeanBackup implements Serializable {

    /**
     * Kept as unparsed text; no method in this class reads it.
     */
    private String sysTime;
    /**
     * Area record for the booking side; equals, getStatus and setPauseStatus never consult it.
     */
    private BespeakAreaBean bespeakArea;
    /**
     * Area record for the order side, with the same field set as the booking-side area but a
     * separate type.
     */
    private OrdersAreaBean ordersArea;
    private OrdersParkingsBean ordersParkings;
    /**
     * One of the two records that drive equals and getStatus. When a trip holds both this and
     * parkingbespeak, getStatus reports the booking status while equals compares this order
     * status.
     */
    private ParkingordersBean parkingorders;
    /**
     * May be created by setPauseStatus even when the caller never set a booking, so a non-null
     * value does not prove a booking came from the data source.
     */
    private ParkingbespeakBean parkingbespeak;
    private BespeakParkingsBean bespeakParkings;
    /**
     * Null until set; no method in the outer class reads it.
     */
    private List<ParkingorderslistBean> parkingorderslist;

    /**
     * Two trips match only when both hold the same kind of record (booking or order)
     * and that record has the same status.
     */
    public synchronized boolean equals(TripBeanBackup tripBean) {
        // A null argument returns false before any field is read, so comparing with null cannot
        // throw. The parameter type is TripBeanBackup, so this overloads rather than overrides
        // Object.equals; collections such as List.contains or HashMap call equals(Object) and do
        // not reach this method.
        if (tripBean == null) {
            return false;
        }
        // When neither side holds a booking or an order the result is false, so a trip holding
        // nothing is not equal even to itself.
        if (tripBean.getParkingbespeak() == null && parkingbespeak == null && tripBean.getParkingorders() == null && parkingorders == null) {
            return false;
        } else if (tripBean.getParkingbespeak() != null && parkingbespeak == null) {
            // This and the next three checks return false whenever one kind of record is present
            // on only one side. After all four, both trips agree on which of the two records they
            // hold.
            return false;
        } else if (tripBean.getParkingorders() != null && parkingorders == null) {
            // The argument has an order and this trip does not.
            return false;
        } else if (tripBean.getParkingbespeak() == null && parkingbespeak != null) {
            // This trip has a booking and the argument does not.
            return false;
        } else if (tripBean.getParkingorders() == null && parkingorders != null) {
            // This trip has an order and the argument does not.
            return false;
        } else if (tripBean.getParkingorders() != null && parkingorders != null) {
            // Orders are checked before bookings, so when both trips hold both records only the
            // order statuses count. For example, orders 2 and 2 with bookings 1 and 5 give true.
            return tripBean.getParkingorders().getOrderstatus() == parkingorders.getOrderstatus();
        } else if (tripBean.getParkingbespeak() != null && parkingbespeak != null) {
            // Reached only when neither trip holds an order, so the booking statuses alone decide.
            // A trip paused through setPauseStatus matches only another booking whose status is
            // also Integer.MIN_VALUE.
            return tripBean.getParkingbespeak().getBespeakstatus() == parkingbespeak.getBespeakstatus();
        } else {
            return false;
        }
    }


    /**
     * Booking status as is; order status shifted away from zero by 100
     * (Integer.MIN_VALUE stays unchanged); Integer.MAX_VALUE when neither is set.
     */
    public int getStatus() {
        // The booking is checked first, so a trip holding both records reports the booking status
        // and ignores the order. This is the reverse of the priority equals uses.
        if (parkingbespeak != null) {
            // Returned without any shift, which includes the Integer.MIN_VALUE that setPauseStatus
            // writes.
            return parkingbespeak.getBespeakstatus();
        }
        if (parkingorders != null) {
            // The order status is moved away from zero so that it lands in a different range from
            // small booking statuses; the stored field itself is not changed.
            int status = parkingorders.getOrderstatus();
            // Negative statuses go down by 100, for example -3 becomes -103. Zero takes the else
            // branch and becomes 100, and 5 becomes 105.
            if (status < 0) {
                // In int arithmetic, Integer.MIN_VALUE minus 100 would wrap to 2147483548 and turn
                // the lowest status into a large positive one. The guard keeps it at
                // Integer.MIN_VALUE, the same value a paused booking reports.
                if (status != Integer.MIN_VALUE)
                    status = status - 100;
            } else
                status = status + 100;
            // Non-negative order statuses come out at 100 or above. Negative ones come out at -101
            // or below, except Integer.MIN_VALUE, which stays as it is.
            return status;
        }
        // Integer.MAX_VALUE is returned only when neither record is set. A trip that has been
        // through setPauseStatus always holds a booking and so never reaches this line.
        return Integer.MAX_VALUE;
    }

    // Marks the trip as paused by setting the booking status to Integer.MIN_VALUE
    public void setPauseStatus() {
        // An existing booking keeps all its other fields; only the status is overwritten. The
        // write goes straight to the field, so any logic added to setBespeakstatus would not run
        // here.
        if (parkingbespeak != null) {
            parkingbespeak.bespeakstatus = Integer.MIN_VALUE;
        } else {
            // With no booking present, a blank one is created, with null text and zero numbers, to
            // carry the marker. From then on getStatus returns Integer.MIN_VALUE even if an order
            // exists, while equals still compares order statuses when both trips hold orders.
            parkingbespeak = new ParkingbespeakBean();
            parkingbespeak.bespeakstatus = Integer.MIN_VALUE;
        }

    }


    /**
     * Returns the held instance itself, so changes made through it, including to the status, alter
     * what equals and getStatus see on this trip.
     */
    public ParkingbespeakBean getParkingbespeak() {
        return parkingbespeak;
    }

    /**
     * Passing null removes the booking; getStatus then falls back to the order record, or to
     * Integer.MAX_VALUE if there is none.
     */
    public void setParkingbespeak(ParkingbespeakBean parkingbespeak) {
        this.parkingbespeak = parkingbespeak;
    }

    public String getSysTime() {
        return sysTime;
    }

    /**
     * Stored as given, including null or text in any format; nothing here validates it.
     */
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public BespeakAreaBean getBespeakArea() {
        return bespeakArea;
    }

    public void setBespeakArea(BespeakAreaBean bespeakArea) {
        this.bespeakArea = bespeakArea;
    }


    public OrdersAreaBean getOrdersArea() {
        return ordersArea;
    }

    public void setOrdersArea(OrdersAreaBean ordersArea) {
        this.ordersArea = ordersArea;
    }

    public OrdersParkingsBean getOrdersParkings() {
        return ordersParkings;
    }

    public void setOrdersParkings(OrdersParkingsBean ordersParkings) {
        this.ordersParkings = ordersParkings;
    }


    /**
     * Returns the held order instance, so status changes made through it reach equals and
     * getStatus directly.
     */
    public ParkingordersBean getParkingorders() {
        return parkingorders;
    }

    /**
     * Passing null leaves the trip booking-only or empty. An empty trip compares unequal to every
     * trip, including itself.
     */
    public void setParkingorders(ParkingordersBean parkingorders) {
        this.parkingorders = parkingorders;
    }

    public BespeakParkingsBean getBespeakParkings() {
        return bespeakParkings;
    }

    public void setBespeakParkings(BespeakParkingsBean bespeakParkings) {
        this.bespeakParkings = bespeakParkings;
    }

    /**
     * Returns the stored list itself, so additions or removals are visible to this trip and to
     * anything else sharing the same list.
     */
    public List<ParkingorderslistBean> getParkingorderslist() {
        return parkingorderslist;
    }

    /**
     * Stores the reference as given, null included; later changes to the caller's list show up
     * here.
     */
    public void setParkingorderslist(List<ParkingorderslistBean> parkingorderslist) {
        this.parkingorderslist = parkingorderslist;
    }

    /**
     * Area record for the booking side. Its field set is identical to OrdersAreaBean's, but the
     * two types share no supertype, so area data moves between them only by copying each field.
     * Coordinates are doubles here, while the space records hold them as text.
     */
    public static class BespeakAreaBean implements Serializable {

        /**
         * The same field name also appears in both space records and in the order record; nothing
         * in this file checks that those values agree.
         */
        private String u_parkingarea_id;
        private String modifier;
        private String auditdate;
        private String modifydate;
        /**
         * An int that defaults to 0 when never set, so an absent value and an explicit 0 cannot be
         * told apart; the same holds for isvalid and parkingtype.
         */
        private int auditstatus;
        private String auditor;
        private String reason;
        private int isvalid;
        private String creater;
        private String createdate;
        private String adminname;
        private String citycode;
        private String countrycode;
        private String districtcode;
        /**
         * Held as a double with no rounding or range check in this class.
         */
        private double freehour;
        /**
         * Coordinates default to 0.0 when unset, which reads the same as a real position at 0, 0.
         */
        private double lat;
        private double lng;
        private String memo;
        private String openurl;
        private String parkingaddress;
        private String parkingname;
        private int parkingtype;
        /**
         * Five fixed picture slots rather than a list; a sixth value has no field to go into.
         */
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String provincecode;
        private String streetcode;
        private String tel1;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        /**
         * Kept separate from u_pfee_id; the two ids are independent fields with no link enforced
         * here.
         */
        private String u_reserve_pfee_id;

        public String getU_parkingarea_id() {
            return u_parkingarea_id;
        }

        public void setU_parkingarea_id(String u_parkingarea_id) {
            this.u_parkingarea_id = u_parkingarea_id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(String auditdate) {
            this.auditdate = auditdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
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

        public String getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(String districtcode) {
            this.districtcode = districtcode;
        }

        public double getFreehour() {
            return freehour;
        }

        public void setFreehour(double freehour) {
            this.freehour = freehour;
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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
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

        public String getStreetcode() {
            return streetcode;
        }

        public void setStreetcode(String streetcode) {
            this.streetcode = streetcode;
        }

        public String getTel1() {
            return tel1;
        }

        public void setTel1(String tel1) {
            this.tel1 = tel1;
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
    }

    /**
     * Order-side area record with the same field names and types as BespeakAreaBean. Changing one
     * class leaves the other as it was.
     */
    public static class OrdersAreaBean implements Serializable {

        private String u_parkingarea_id;
        private String modifier;
        private String auditdate;
        private String modifydate;
        private int auditstatus;
        private String auditor;
        private String reason;
        private int isvalid;
        private String creater;
        private String createdate;
        private String adminname;
        private String citycode;
        private String countrycode;
        private String districtcode;
        private double freehour;
        /**
         * Numeric coordinates, unlike the text coordinates in the space records.
         */
        private double lat;
        private double lng;
        private String memo;
        private String openurl;
        private String parkingaddress;
        private String parkingname;
        private int parkingtype;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String provincecode;
        private String streetcode;
        private String tel1;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        private String u_reserve_pfee_id;

        public String getU_parkingarea_id() {
            return u_parkingarea_id;
        }

        public void setU_parkingarea_id(String u_parkingarea_id) {
            this.u_parkingarea_id = u_parkingarea_id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(String auditdate) {
            this.auditdate = auditdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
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

        public String getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(String districtcode) {
            this.districtcode = districtcode;
        }

        public double getFreehour() {
            return freehour;
        }

        public void setFreehour(double freehour) {
            this.freehour = freehour;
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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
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

        public String getStreetcode() {
            return streetcode;
        }

        public void setStreetcode(String streetcode) {
            this.streetcode = streetcode;
        }

        public String getTel1() {
            return tel1;
        }

        public void setTel1(String tel1) {
            this.tel1 = tel1;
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
    }

    /**
     * Space record for the order side. Coordinates are Strings here, so numeric use needs
     * Double.parseDouble, which throws NullPointerException on null and NumberFormatException on
     * text that is not a number.
     */
    public static class OrdersParkingsBean implements Serializable {

        private String u_parkings_id;
        private String modifier;
        private String auditdate;
        private String modifydate;
        private int auditstatus;
        private String auditor;
        private String reason;
        private int isvalid;
        private String creater;
        private String createdate;
        /**
         * Defaults to 0 when unset, like depth, parkingstatus and seqcode below; no method here
         * interprets these values.
         */
        private int businesstype;
        private int depth;
        private String floorid;
        private String floorname;
        /**
         * Text, not a number; an empty or null value passes through unchanged.
         */
        private String lat;
        private String lng;
        private String memo;
        /**
         * Text fields that sit alongside depth; no method here follows them or checks their
         * consistency.
         */
        private String parentid;
        private String parentname;
        private String parkingcode;
        /**
         * Independent of the booking and order statuses that equals and getStatus use; changing it
         * affects neither method.
         */
        private int parkingstatus;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private int seqcode;
        /**
         * The same id name as in the area records, but nothing here ties this space to a
         * particular area object.
         */
        private String u_parkingarea_id;

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(String auditdate) {
            this.auditdate = auditdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getFloorid() {
            return floorid;
        }

        public void setFloorid(String floorid) {
            this.floorid = floorid;
        }

        public String getFloorname() {
            return floorname;
        }

        public void setFloorname(String floorname) {
            this.floorname = floorname;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getParkingcode() {
            return parkingcode;
        }

        public void setParkingcode(String parkingcode) {
            this.parkingcode = parkingcode;
        }

        public int getParkingstatus() {
            return parkingstatus;
        }

        public void setParkingstatus(int parkingstatus) {
            this.parkingstatus = parkingstatus;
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

        public int getSeqcode() {
            return seqcode;
        }

        public void setSeqcode(int seqcode) {
            this.seqcode = seqcode;
        }

        public String getU_parkingarea_id() {
            return u_parkingarea_id;
        }

        public void setU_parkingarea_id(String u_parkingarea_id) {
            this.u_parkingarea_id = u_parkingarea_id;
        }
    }

    /**
     * Space record for the booking side, with exactly the same fields and types as
     * OrdersParkingsBean, so the same parsing rules apply to its text coordinates.
     */
    public static class BespeakParkingsBean implements Serializable {

        private String u_parkings_id;
        private String modifier;
        private String auditdate;
        private String modifydate;
        private int auditstatus;
        private String auditor;
        private String reason;
        private int isvalid;
        private String creater;
        private String createdate;
        private int businesstype;
        private int depth;
        private String floorid;
        private String floorname;
        /**
         * Text coordinates; parse before any numeric comparison.
         */
        private String lat;
        private String lng;
        private String memo;
        private String parentid;
        private String parentname;
        private String parkingcode;
        private int parkingstatus;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private int seqcode;
        private String u_parkingarea_id;

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(String auditdate) {
            this.auditdate = auditdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getFloorid() {
            return floorid;
        }

        public void setFloorid(String floorid) {
            this.floorid = floorid;
        }

        public String getFloorname() {
            return floorname;
        }

        public void setFloorname(String floorname) {
            this.floorname = floorname;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getParkingcode() {
            return parkingcode;
        }

        public void setParkingcode(String parkingcode) {
            this.parkingcode = parkingcode;
        }

        public int getParkingstatus() {
            return parkingstatus;
        }

        public void setParkingstatus(int parkingstatus) {
            this.parkingstatus = parkingstatus;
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

        public int getSeqcode() {
            return seqcode;
        }

        public void setSeqcode(int seqcode) {
            this.seqcode = seqcode;
        }

        public String getU_parkingarea_id() {
            return u_parkingarea_id;
        }

        public void setU_parkingarea_id(String u_parkingarea_id) {
            this.u_parkingarea_id = u_parkingarea_id;
        }
    }


    /**
     * Booking record. Of all its fields, the outer class reads and writes only bespeakstatus;
     * every other field is plain storage.
     */
    public static class ParkingbespeakBean implements Serializable {

        private String u_parkingbespeak_id;
        /**
         * Both are kept as text; nothing in this file parses or counts them down.
         */
        private String countDown;
        private String remaining;
        private String b_member_id;
        private int sponsor;
        /**
         * Private, yet setPauseStatus writes it directly, because Java lets the outer class reach
         * private members of its nested classes. It is the only field in the file changed outside
         * its own setter.
         */
        private int bespeakstatus;
        private String u_parkings_id;
        private String u_lsensors_id;
        private int prestate;
        private String u_stations_id;
        private int hwstatus;
        private int iserrstate;
        private int loraconnstate;
        /**
         * Plain ints that default to 0, like iscarin and lstatus after it; no method in this file
         * reads them.
         */
        private int bleconnstate;
        private int iscarin;
        private int lstatus;
        private String lerrorcode;
        private String modifier;
        private String modifydate;
        private String creater;
        private String createdate;
        private int isvalid;
        /**
         * Start and end are held as unparsed text, so ordering them needs a parse that is not done
         * here.
         */
        private String bsstart;
        private String bsend;
        private String parkingcode;
        private String parkingname;
        private String parkingaddress;
        /**
         * Separate from bespeakstatus; only bespeakstatus feeds equals and getStatus.
         */
        private int parkingstatus;
        private String bespeakcode;
        private String loraaddress;
        private String lsensorscode;
        private String ipaddress;
        private String macaddress;
        private String pinkey;
        private String memo;
        private String bscancel;
        /**
         * A double amount with no rounding applied here.
         */
        private double bsamount;

        public String getCountDown() {
            return countDown;
        }

        public void setCountDown(String countDown) {
            this.countDown = countDown;
        }

        public String getRemaining() {
            return remaining;
        }

        public void setRemaining(String remaining) {
            this.remaining = remaining;
        }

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

        public int getSponsor() {
            return sponsor;
        }

        public void setSponsor(int sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * Read by both equals and getStatus.
         */
        public int getBespeakstatus() {
            return bespeakstatus;
        }

        /**
         * Values set here reach getStatus unshifted, whereas an order status is moved by 100. For
         * example, a booking status 3 reads as 3, but an order status 3 reads as 103.
         */
        public void setBespeakstatus(int bespeakstatus) {
            this.bespeakstatus = bespeakstatus;
        }

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
        }

        public String getU_lsensors_id() {
            return u_lsensors_id;
        }

        public void setU_lsensors_id(String u_lsensors_id) {
            this.u_lsensors_id = u_lsensors_id;
        }

        public int getPrestate() {
            return prestate;
        }

        public void setPrestate(int prestate) {
            this.prestate = prestate;
        }

        public String getU_stations_id() {
            return u_stations_id;
        }

        public void setU_stations_id(String u_stations_id) {
            this.u_stations_id = u_stations_id;
        }

        public int getHwstatus() {
            return hwstatus;
        }

        public void setHwstatus(int hwstatus) {
            this.hwstatus = hwstatus;
        }

        public int getIserrstate() {
            return iserrstate;
        }

        public void setIserrstate(int iserrstate) {
            this.iserrstate = iserrstate;
        }

        public int getLoraconnstate() {
            return loraconnstate;
        }

        public void setLoraconnstate(int loraconnstate) {
            this.loraconnstate = loraconnstate;
        }

        public int getBleconnstate() {
            return bleconnstate;
        }

        public void setBleconnstate(int bleconnstate) {
            this.bleconnstate = bleconnstate;
        }

        public int getIscarin() {
            return iscarin;
        }

        public void setIscarin(int iscarin) {
            this.iscarin = iscarin;
        }

        public int getLstatus() {
            return lstatus;
        }

        public void setLstatus(int lstatus) {
            this.lstatus = lstatus;
        }

        public String getLerrorcode() {
            return lerrorcode;
        }

        public void setLerrorcode(String lerrorcode) {
            this.lerrorcode = lerrorcode;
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

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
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

        public String getBsstart() {
            return bsstart;
        }

        public void setBsstart(String bsstart) {
            this.bsstart = bsstart;
        }

        public String getBsend() {
            return bsend;
        }

        public void setBsend(String bsend) {
            this.bsend = bsend;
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

        public String getParkingaddress() {
            return parkingaddress;
        }

        public void setParkingaddress(String parkingaddress) {
            this.parkingaddress = parkingaddress;
        }

        public int getParkingstatus() {
            return parkingstatus;
        }

        public void setParkingstatus(int parkingstatus) {
            this.parkingstatus = parkingstatus;
        }

        public String getBespeakcode() {
            return bespeakcode;
        }

        public void setBespeakcode(String bespeakcode) {
            this.bespeakcode = bespeakcode;
        }

        public String getLoraaddress() {
            return loraaddress;
        }

        public void setLoraaddress(String loraaddress) {
            this.loraaddress = loraaddress;
        }

        public String getLsensorscode() {
            return lsensorscode;
        }

        public void setLsensorscode(String lsensorscode) {
            this.lsensorscode = lsensorscode;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getMacaddress() {
            return macaddress;
        }

        public void setMacaddress(String macaddress) {
            this.macaddress = macaddress;
        }

        public String getPinkey() {
            return pinkey;
        }

        public void setPinkey(String pinkey) {
            this.pinkey = pinkey;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBscancel() {
            return bscancel;
        }

        public void setBscancel(String bscancel) {
            this.bscancel = bscancel;
        }

        public double getBsamount() {
            return bsamount;
        }

        public void setBsamount(double bsamount) {
            this.bsamount = bsamount;
        }
    }


    /**
     * Order record. Several fields are typed Object and hold whatever instance was stored; reading
     * them needs an instanceof check before a cast, or a ClassCastException follows.
     */
    public static class ParkingordersBean implements Serializable {

        private String u_parkingorders_id;
        private String u_parkingbespeak_id;
        private String b_member_id;
        private String u_parkings_id;
        private String u_parkingarea_id;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        /**
         * Typed Object, unlike the String ids around it, so callers must not assume it is text.
         */
        private Object u_coupons_id;
        private String ordercode;
        /**
         * Compared as is by equals, but shifted by getStatus; for example, 1 reads as 101 there
         * and -1 as -101.
         */
        private int orderstatus;
        private int ordertype;
        /**
         * Entry and exit times are held as text; no duration is computed from them in this class.
         */
        private String intime;
        private String outtime;
        private String paydate;
        /**
         * Four independent doubles; this class never derives ordertotal from the others or checks
         * that they add up.
         */
        private double fee;
        private double bespeakpay;
        private double orderpay;
        private double ordertotal;
        private String parkingcode;
        private String parkingname;
        private String parkingaddress;
        private String parkpoor;
        private String lockup;
        private String lockdown;
        /**
         * Object-typed like the fields down to creater; each must be serializable at run time for
         * the trip to serialize.
         */
        private Object carentry;
        private Object carleave;
        private Object licenseplate;
        private Object isinvoice;
        private Object memo;
        private Object modifier;
        private String modifydate;
        private Object creater;
        private String createdate;
        private int isvalid;

        public String getU_parkingorders_id() {
            return u_parkingorders_id;
        }

        public void setU_parkingorders_id(String u_parkingorders_id) {
            this.u_parkingorders_id = u_parkingorders_id;
        }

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

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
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

        public Object getU_coupons_id() {
            return u_coupons_id;
        }

        public void setU_coupons_id(Object u_coupons_id) {
            this.u_coupons_id = u_coupons_id;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        /**
         * This raw value, not the shifted one, is what equals compares.
         */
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

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public String getPaydate() {
            return paydate;
        }

        public void setPaydate(String paydate) {
            this.paydate = paydate;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getBespeakpay() {
            return bespeakpay;
        }

        public void setBespeakpay(double bespeakpay) {
            this.bespeakpay = bespeakpay;
        }

        public double getOrderpay() {
            return orderpay;
        }

        public void setOrderpay(double orderpay) {
            this.orderpay = orderpay;
        }

        public double getOrdertotal() {
            return ordertotal;
        }

        public void setOrdertotal(double ordertotal) {
            this.ordertotal = ordertotal;
        }

        // "-" stands in for a missing parking space code
        public String getParkingcode() {
            // TextUtils.isEmpty catches both null and "", so both give "-". A single space is not
            // empty and is returned as is, and "A12" returns "A12".
            if (TextUtils.isEmpty(parkingcode)) {
                return "-";
            }
            // This getter therefore never returns null, though the field itself may still hold
            // null or empty text.
            return parkingcode;
        }

        /**
         * The raw value is stored, null or empty included, so the placeholder appears only on
         * read. Passing a getter result back into this setter stores "-" where there was null.
         */
        public void setParkingcode(String parkingcode) {
            this.parkingcode = parkingcode;
        }

        public String getParkingname() {
            return parkingname;
        }

        public void setParkingname(String parkingname) {
            this.parkingname = parkingname;
        }

        public String getParkingaddress() {
            return parkingaddress;
        }

        public void setParkingaddress(String parkingaddress) {
            this.parkingaddress = parkingaddress;
        }

        public String getParkpoor() {
            return parkpoor;
        }

        public void setParkpoor(String parkpoor) {
            this.parkpoor = parkpoor;
        }

        public String getLockup() {
            return lockup;
        }

        public void setLockup(String lockup) {
            this.lockup = lockup;
        }

        public String getLockdown() {
            return lockdown;
        }

        public void setLockdown(String lockdown) {
            this.lockdown = lockdown;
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

        public Object getLicenseplate() {
            return licenseplate;
        }

        public void setLicenseplate(Object licenseplate) {
            this.licenseplate = licenseplate;
        }

        public Object getIsinvoice() {
            return isinvoice;
        }

        public void setIsinvoice(Object isinvoice) {
            this.isinvoice = isinvoice;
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

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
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
    }


    /**
     * Order-list item whose fields are named only by type and counter. Each field has exactly one
     * getter and one setter, but the accessor names drop "Value": stringValue5 pairs with
     * getString5 and setString5. A mapper keyed on field names sees stringValue5, while one keyed
     * on bean properties sees string5.
     */
    public static class ParkingorderslistBean implements Serializable {
        /**
         * Object-typed fields accept any instance; check with instanceof before casting a value
         * read back.
         */
        private Object objectValue1;
        /**
         * Int fields default to 0 when never set, so an unset value and a real 0 look the same.
         */
        private int intValue1;
        private int intValue2;
        private int intValue3;
        /**
         * Double fields default to 0.0 when unset.
         */
        private double doubleValue1;
        private int intValue4;
        /**
         * String fields start as null; no getter in this class substitutes a default.
         */
        private String stringValue1;
        private double doubleValue2;
        private Object objectValue2;
        private Object objectValue3;
        private Object objectValue4;
        private Object objectValue5;
        private Object objectValue6;
        private Object objectValue7;
        private String stringValue2;
        private int intValue5;
        private Object objectValue8;
        private int intValue6;
        private Object objectValue9;
        private int intValue7;
        private int intValue8;
        private Object objectValue10;
        private Object objectValue11;
        private Object objectValue12;
        private String stringValue3;
        private String stringValue4;
        private String stringValue5;
        private int intValue9;
        private Object objectValue13;
        private Object objectValue14;
        private Object objectValue15;
        private Object objectValue16;
        private Object objectValue17;
        private Object objectValue18;
        private String stringValue6;
        private Object objectValue19;
        private Object objectValue20;
        private Object objectValue21;
        private Object objectValue22;
        private int intValue10;
        private Object objectValue23;
        private String stringValue7;
        private int intValue11;
        private Object objectValue24;
        private String stringValue8;
        private Object objectValue25;
        private String stringValue9;
        private Object objectValue26;
        private String stringValue10;
        private String stringValue11;
        private String stringValue12;
        private Object objectValue27;
        private Object objectValue28;
        private int intValue12;
        private String stringValue13;
        private int intValue13;
        private Object objectValue29;
        private Object objectValue30;
        private String stringValue14;
        private String stringValue15;
        private String stringValue16;
        private String stringValue17;
        private int intValue14;
        private int intValue15;
        private int intValue16;
        private String stringValue18;
        private Object objectValue31;
        private double doubleValue3;
        private Object objectValue32;
        private int intValue17;
        private int intValue18;
        private String stringValue19;
        private int intValue19;
        private int intValue20;
        private int intValue21;
        private int intValue22;

        /**
         * Accessors are declared in a different order from the fields, starting with the fifth
         * string, so locate an accessor by name rather than by position.
         */
        public String getString5() {
            return stringValue5;
        }

        public void setString5(String string5) {
            this.stringValue5 = string5;
        }


        public Object getObject27() {
            return objectValue27;
        }

        public void setObject27(Object object27) {
            this.objectValue27 = object27;
        }


        public Object getObject28() {
            return objectValue28;
        }

        public void setObject28(Object object28) {
            this.objectValue28 = object28;
        }


        public int getInt12() {
            return intValue12;
        }

        public void setInt12(int int12) {
            this.intValue12 = int12;
        }


        public String getString13() {
            return stringValue13;
        }

        public void setString13(String string13) {
            this.stringValue13 = string13;
        }


        public int getInt13() {
            return intValue13;
        }

        public void setInt13(int int13) {
            this.intValue13 = int13;
        }


        public Object getObject29() {
            return objectValue29;
        }

        public void setObject29(Object object29) {
            this.objectValue29 = object29;
        }

        public Object getObject30() {
            return objectValue30;
        }

        public void setObject30(Object object30) {
            this.objectValue30 = object30;
        }

        public String getString14() {
            return stringValue14;
        }

        public void setString14(String string14) {
            this.stringValue14 = string14;
        }


        public String getString15() {
            return stringValue15;
        }

        public void setString15(String string15) {
            this.stringValue15 = string15;
        }


        public String getString16() {
            return stringValue16;
        }

        public void setString16(String string16) {
            this.stringValue16 = string16;
        }


        public String getString17() {
            return stringValue17;
        }

        public void setString17(String string17) {
            this.stringValue17 = string17;
        }


        public int getInt14() {
            return intValue14;
        }

        public void setInt14(int int14) {
            this.intValue14 = int14;
        }


        public int getInt15() {
            return intValue15;
        }

        public void setInt15(int int15) {
            this.intValue15 = int15;
        }


        public int getInt16() {
            return intValue16;
        }

        public void setInt16(int int16) {
            this.intValue16 = int16;
        }


        public String getString18() {
            return stringValue18;
        }

        public void setString18(String string18) {
            this.stringValue18 = string18;
        }


        public Object getObject31() {
            return objectValue31;
        }

        public void setObject31(Object object31) {
            this.objectValue31 = object31;
        }


        /**
         * Returns the stored double as is, with no rounding.
         */
        public double getDouble3() {
            return doubleValue3;
        }

        public void setDouble3(double double3) {
            this.doubleValue3 = double3;
        }

        public Object getObject32() {
            return objectValue32;
        }

        public void setObject32(Object object32) {
            this.objectValue32 = object32;
        }


        public int getInt17() {
            return intValue17;
        }

        public void setInt17(int int17) {
            this.intValue17 = int17;
        }


        public int getInt18() {
            return intValue18;
        }

        public void setInt18(int int18) {
            this.intValue18 = int18;
        }


        public String getString19() {
            return stringValue19;
        }

        public void setString19(String string19) {
            this.stringValue19 = string19;
        }


        public int getInt19() {
            return intValue19;
        }

        public void setInt19(int int19) {
            this.intValue19 = int19;
        }


        public int getInt20() {
            return intValue20;
        }

        public void setInt20(int int20) {
            this.intValue20 = int20;
        }


        public int getInt21() {
            return intValue21;
        }

        public void setInt21(int int21) {
            this.intValue21 = int21;
        }


        public int getInt22() {
            return intValue22;
        }

        public void setInt22(int int22) {
            this.intValue22 = int22;
        }


        /**
         * Returns the stored reference itself; a mutable object placed here can be changed through
         * it.
         */
        public Object getObject1() {
            return objectValue1;
        }

        public void setObject1(Object object1) {
            this.objectValue1 = object1;
        }


        public int getInt1() {
            return intValue1;
        }

        public void setInt1(int int1) {
            this.intValue1 = int1;
        }


        public int getInt2() {
            return intValue2;
        }

        public void setInt2(int int2) {
            this.intValue2 = int2;
        }


        public int getInt3() {
            return intValue3;
        }

        public void setInt3(int int3) {
            this.intValue3 = int3;
        }


        public double getDouble1() {
            return doubleValue1;
        }

        public void setDouble1(double double1) {
            this.doubleValue1 = double1;
        }


        public int getInt4() {
            return intValue4;
        }

        public void setInt4(int int4) {
            this.intValue4 = int4;
        }


        public String getString1() {
            return stringValue1;
        }

        /**
         * Stores the value unchanged, null included; unlike the order record's space code, this
         * class applies no placeholder.
         */
        public void setString1(String string1) {
            this.stringValue1 = string1;
        }


        public double getDouble2() {
            return doubleValue2;
        }

        public void setDouble2(double double2) {
            this.doubleValue2 = double2;
        }


        public Object getObject2() {
            return objectValue2;
        }

        public void setObject2(Object object2) {
            this.objectValue2 = object2;
        }


        public Object getObject3() {
            return objectValue3;
        }

        public void setObject3(Object object3) {
            this.objectValue3 = object3;
        }


        public Object getObject4() {
            return objectValue4;
        }

        public void setObject4(Object object4) {
            this.objectValue4 = object4;
        }


        public Object getObject5() {
            return objectValue5;
        }

        public void setObject5(Object object5) {
            this.objectValue5 = object5;
        }


        public Object getObject6() {
            return objectValue6;
        }

        public void setObject6(Object object6) {
            this.objectValue6 = object6;
        }


        public Object getObject7() {
            return objectValue7;
        }

        public void setObject7(Object object7) {
            this.objectValue7 = object7;
        }


        public String getString2() {
            return stringValue2;
        }

        public void setString2(String string2) {
            this.stringValue2 = string2;
        }


        public int getInt5() {
            return intValue5;
        }

        public void setInt5(int int5) {
            this.intValue5 = int5;
        }


        public Object getObject8() {
            return objectValue8;
        }

        public void setObject8(Object object8) {
            this.objectValue8 = object8;
        }


        public int getInt6() {
            return intValue6;
        }

        public void setInt6(int int6) {
            this.intValue6 = int6;
        }


        public Object getObject9() {
            return objectValue9;
        }

        public void setObject9(Object object9) {
            this.objectValue9 = object9;
        }


        public int getInt7() {
            return intValue7;
        }

        public void setInt7(int int7) {
            this.intValue7 = int7;
        }


        public int getInt8() {
            return intValue8;
        }

        public void setInt8(int int8) {
            this.intValue8 = int8;
        }


        public Object getObject10() {
            return objectValue10;
        }

        public void setObject10(Object object10) {
            this.objectValue10 = object10;
        }


        public Object getObject11() {
            return objectValue11;
        }

        public void setObject11(Object object11) {
            this.objectValue11 = object11;
        }


        public Object getObject12() {
            return objectValue12;
        }

        public void setObject12(Object object12) {
            this.objectValue12 = object12;
        }


        public String getString3() {
            return stringValue3;
        }

        public void setString3(String string3) {
            this.stringValue3 = string3;
        }


        public String getString4() {
            return stringValue4;
        }

        public void setString4(String string4) {
            this.stringValue4 = string4;
        }


        public int getInt9() {
            return intValue9;
        }

        public void setInt9(int int9) {
            this.intValue9 = int9;
        }


        public Object getObject13() {
            return objectValue13;
        }

        public void setObject13(Object object13) {
            this.objectValue13 = object13;
        }


        public Object getObject14() {
            return objectValue14;
        }

        public void setObject14(Object object14) {
            this.objectValue14 = object14;
        }


        public Object getObject15() {
            return objectValue15;
        }

        public void setObject15(Object object15) {
            this.objectValue15 = object15;
        }


        public Object getObject16() {
            return objectValue16;
        }

        public void setObject16(Object object16) {
            this.objectValue16 = object16;
        }


        public Object getObject17() {
            return objectValue17;
        }

        public void setObject17(Object object17) {
            this.objectValue17 = object17;
        }


        public Object getObject18() {
            return objectValue18;
        }

        public void setObject18(Object object18) {
            this.objectValue18 = object18;
        }


        public String getString6() {
            return stringValue6;
        }

        public void setString6(String string6) {
            this.stringValue6 = string6;
        }


        public Object getObject19() {
            return objectValue19;
        }

        public void setObject19(Object object19) {
            this.objectValue19 = object19;
        }


        public Object getObject20() {
            return objectValue20;
        }

        public void setObject20(Object object20) {
            this.objectValue20 = object20;
        }


        public Object getObject21() {
            return objectValue21;
        }

        public void setObject21(Object object21) {
            this.objectValue21 = object21;
        }


        public Object getObject22() {
            return objectValue22;
        }

        public void setObject22(Object object22) {
            this.objectValue22 = object22;
        }


        public int getInt10() {
            return intValue10;
        }

        public void setInt10(int int10) {
            this.intValue10 = int10;
        }


        public Object getObject23() {
            return objectValue23;
        }

        public void setObject23(Object object23) {
            this.objectValue23 = object23;
        }


        public String getString7() {
            return stringValue7;
        }

        public void setString7(String string7) {
            this.stringValue7 = string7;
        }


        public int getInt11() {
            return intValue11;
        }

        public void setInt11(int int11) {
            this.intValue11 = int11;
        }


        public Object getObject24() {
            return objectValue24;
        }

        public void setObject24(Object object24) {
            this.objectValue24 = object24;
        }


        public String getString8() {
            return stringValue8;
        }

        public void setString8(String string8) {
            this.stringValue8 = string8;
        }


        public Object getObject25() {
            return objectValue25;
        }

        public void setObject25(Object object25) {
            this.objectValue25 = object25;
        }


        public String getString9() {
            return stringValue9;
        }

        public void setString9(String string9) {
            this.stringValue9 = string9;
        }


        public Object getObject26() {
            return objectValue26;
        }

        public void setObject26(Object object26) {
            this.objectValue26 = object26;
        }


        public String getString10() {
            return stringValue10;
        }

        public void setString10(String string10) {
            this.stringValue10 = string10;
        }


        public String getString11() {
            return stringValue11;
        }

        public void setString11(String string11) {
            this.stringValue11 = string11;
        }


        public String getString12() {
            return stringValue12;
        }

        public void setString12(String string12) {
            // Stores the reference as given; like every other setter in the file, it does no
            // validation.
            this.stringValue12 = string12;
        }
    }
}
