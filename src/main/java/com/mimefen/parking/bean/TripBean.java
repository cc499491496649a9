/*
 * Stores one trip as a tree of serializable beans: a bespeak part, an order part, an area bean and
 * a parking bean for each, a sysTime string and a list of order beans, all reached through plain
 * getters and setters. Apart from the dash fallback in ParkingordersBean.getParkingcode, the logic
 * sits in three TripBean methods, and all three work only on the parkingbespeak and parkingorders
 * fields. getStatus folds whichever of those two is present into one int, checking parkingbespeak
 * first. equals compares two trips by which of the two parts each carries, then by one status.
 * setPauseStatus writes Integer.MIN_VALUE into the bespeak status, creating a blank
 * ParkingbespeakBean if needed, so later getStatus calls report that marker.
 */
package com.mimefen.parking.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a TripBean walks every non-null field, so each nested bean type implements
 * Serializable as well. No serialVersionUID is declared, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field therefore makes instances serialized earlier fail
 * with InvalidClassException when they are read back. A new instance has every field null, which
 * getStatus reports as Integer.MAX_VALUE.
 */
public class TripBean implements Serializable {

    /**
     * Area bean paired with the bespeak part. Neither equals nor getStatus reads it, so it can
     * differ between two trips that compare equal.
     */
    private BespeakAreaBean bespeakArea;
    /**
     * Read by equals and getStatus, and the only field setPauseStatus touches. When it is non-null
     * it decides getStatus ahead of parkingorders. setPauseStatus may create it, so a non-null
     * value does not prove the trip was loaded with bespeak data.
     */
    private ParkingbespeakBean parkingbespeak;
    /**
     * Area bean for the order part. Like bespeakArea, it plays no part in equals or getStatus.
     */
    private OrdersAreaBean ordersArea;
    /**
     * Parking bean for the order part. Its type is distinct from that of bespeakParkings even
     * though both classes declare the same fields, so an instance of one can't be passed to the
     * other's setter.
     */
    private OrdersParkingsBean ordersParkings;
    /**
     * Order part read by equals and getStatus. getStatus uses it only when parkingbespeak is null.
     * equals lets it decide ahead of the bespeak status whenever both trips carry one.
     */
    private ParkingordersBean parkingorders;
    /**
     * Parking bean for the bespeak part; equals and getStatus ignore it.
     */
    private BespeakParkingsBean bespeakParkings;
    /**
     * Kept as the raw string it was set to; nothing in this class parses or compares it.
     */
    private String sysTime;
    /**
     * Separate from the single parkingorders bean, and equals and getStatus never look at it. The
     * reference is stored and returned as is, so anyone holding it can change the trip's list. The
     * runtime list class must be serializable for the whole TripBean to serialize.
     */
    private List<ParkingordersBean> parkingorderslist;

    /**
     * Takes a TripBean parameter, so it overloads Object.equals rather than overriding it.
     * Collections, and any call made through an Object reference, still use identity, and hashCode
     * is inherited unchanged. The method holds this bean's monitor while it runs but takes no lock
     * on the argument. It returns false unless both trips carry the same combination of
     * parkingbespeak and parkingorders, with at least one of them present; the status of a shared
     * part then decides.
     */
    public synchronized boolean equals(TripBean tripBean) {
        // A null argument makes the trips unequal rather than raising an error.
        if (tripBean == null)
            return false;
        // Two trips that have neither part are unequal, even when the argument is this same
        // object, because there is no status to compare.
        if (tripBean.getParkingbespeak() == null && parkingbespeak == null && tripBean.getParkingorders() == null && parkingorders == null)
            return false;
        // This check and the next three reject any mismatch in which parts are present; for
        // example, the argument has a bespeak part and this trip has none. After them, each part
        // is either present in both trips or absent from both.
        if (tripBean.getParkingbespeak() != null && parkingbespeak == null)
            return false;
        if (tripBean.getParkingorders() != null && parkingorders == null)
            return false;
        // Covers the reverse case, which setPauseStatus can create. Pausing a trip that held only
        // an order part adds a bespeak part, so the trip no longer equals an unpaused copy that
        // has only the order part.
        if (tripBean.getParkingbespeak() == null && parkingbespeak != null)
            return false;
        if (tripBean.getParkingorders() == null && parkingorders != null)
            return false;
        // When both trips carry orders, the order status alone decides and the method returns
        // here, so bespeak statuses are never compared. For example, two trips with orderstatus 3
        // are equal even if one bespeakstatus is 1 and the other is Integer.MIN_VALUE from
        // setPauseStatus.
        if (tripBean.getParkingorders() != null && parkingorders != null)
            return tripBean.getParkingorders().getOrderstatus() == parkingorders.getOrderstatus();
        // Reached only when neither trip has orders. The checks above then guarantee that both
        // trips hold a bespeak part, and its status decides: 2 against 2 gives true, and 2 against
        // Integer.MIN_VALUE gives false.
        if (tripBean.getParkingbespeak() != null && parkingbespeak != null)
            return tripBean.getParkingbespeak().getBespeakstatus() == parkingbespeak.getBespeakstatus();
        return false;
    }

    // Bespeak status as is; order status shifted by 100 away from zero (MIN_VALUE kept as is)
    public int getStatus() {
        // The checks run in order, so a bespeak part wins even when an order part is also set. A
        // marker written by setPauseStatus therefore hides any order status.
        if (parkingbespeak != null) {
            // Returned unshifted, so bespeak results and shifted order results share one int
            // range. A bespeak status of 100 and an order status of 0 both yield 100, so callers
            // that must tell them apart also need to check which part is non-null.
            return parkingbespeak.getBespeakstatus();
        }
        // Consulted only when there is no bespeak part; orderstatus is read fresh on each
        // comparison, so the bean's current value is used.
        if (parkingorders != null) {
            // The sign picks the direction of the 100 shift. An order status of 0 or more gives at
            // least 100, and a negative one gives at most -101. Order results therefore skip -100
            // to 99 unless the arithmetic overflows.
            if (parkingorders.getOrderstatus() < 0) {
                // Integer.MIN_VALUE minus 100 would wrap around to Integer.MAX_VALUE - 99, a large
                // positive number. This value is therefore passed through unchanged, and it
                // matches the marker setPauseStatus stores in a bespeak status.
                if (parkingorders.getOrderstatus() == Integer.MIN_VALUE)
                    return Integer.MIN_VALUE;

                // For example, orderstatus -2 gives -102. Statuses from Integer.MIN_VALUE + 1 to
                // Integer.MIN_VALUE + 99 still wrap to large positive results, since only
                // Integer.MIN_VALUE itself is handled separately.
                return parkingorders.getOrderstatus() - 100;
            } else {
                // For example, orderstatus 3 gives 103 and orderstatus 0 gives 100. Statuses above
                // Integer.MAX_VALUE - 100 wrap around to negative results.
                return parkingorders.getOrderstatus() + 100;
            }
        }
        // With neither part set, as on a new TripBean, the result is Integer.MAX_VALUE. A bespeak
        // status that is itself Integer.MAX_VALUE returns the same number, so only a null check on
        // both parts tells these cases apart.
        return Integer.MAX_VALUE;
    }

    /**
     * Writes Integer.MIN_VALUE into the bespeak status, reaching the nested bean's private field
     * directly, which Java allows from the enclosing class. parkingorders is left untouched, but
     * because getStatus checks the bespeak part first, it returns Integer.MIN_VALUE afterwards.
     * Calling this twice has the same effect as calling it once.
     */
    public void setPauseStatus() {
        if (parkingbespeak != null) {
            // An existing bespeak bean keeps its other fields; only its status is overwritten. The
            // previous status can't be recovered from this object afterwards.
            parkingbespeak.bespeakstatus = Integer.MIN_VALUE;
        } else {
            // Without a bespeak part, a blank bean is created through the implicit no-argument
            // constructor, so its int fields are 0 and its object fields null. From then on the
            // trip counts as carrying a bespeak part, which changes how equals treats it.
            parkingbespeak = new ParkingbespeakBean();
            parkingbespeak.bespeakstatus = Integer.MIN_VALUE;
        }
    }

    /**
     * Returns the live bean, so changing its status through the returned object changes what
     * getStatus and equals see.
     */
    public ParkingbespeakBean getParkingbespeak() {
        return parkingbespeak;
    }

    /**
     * Passing null removes the bespeak part, including one that setPauseStatus created. getStatus
     * then falls back to parkingorders, or to Integer.MAX_VALUE.
     */
    public void setParkingbespeak(ParkingbespeakBean parkingbespeak) {
        this.parkingbespeak = parkingbespeak;
    }

    /**
     * Returns exactly what setSysTime stored, possibly null, with no parsing or formatting.
     */
    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Returns the live area bean; edits through it change this trip's serialized state but never
     * getStatus or equals.
     */
    public BespeakAreaBean getBespeakArea() {
        return bespeakArea;
    }

    /**
     * Stores the reference as given. It is serialized with the trip and has no effect on status or
     * equality.
     */
    public void setBespeakArea(BespeakAreaBean bespeakArea) {
        this.bespeakArea = bespeakArea;
    }

    /**
     * Returns the live order-side area bean, or null if none was set.
     */
    public OrdersAreaBean getOrdersArea() {
        return ordersArea;
    }

    /**
     * Stores the reference as given; equals and getStatus never read it.
     */
    public void setOrdersArea(OrdersAreaBean ordersArea) {
        this.ordersArea = ordersArea;
    }

    /**
     * Returns the live order-side parking bean, or null if none was set.
     */
    public OrdersParkingsBean getOrdersParkings() {
        return ordersParkings;
    }

    /**
     * Stores the reference as given; it must be an OrdersParkingsBean, not the identically shaped
     * BespeakParkingsBean.
     */
    public void setOrdersParkings(OrdersParkingsBean ordersParkings) {
        this.ordersParkings = ordersParkings;
    }

    /**
     * Returns the live order bean, whose orderstatus feeds getStatus and equals.
     */
    public ParkingordersBean getParkingorders() {
        return parkingorders;
    }

    /**
     * Replacing or clearing the order part changes getStatus only while parkingbespeak is null. It
     * can still change the result of equals, which checks whether both parts are present.
     */
    public void setParkingorders(ParkingordersBean parkingorders) {
        this.parkingorders = parkingorders;
    }

    /**
     * Returns the live bespeak-side parking bean, or null if none was set.
     */
    public BespeakParkingsBean getBespeakParkings() {
        return bespeakParkings;
    }

    /**
     * Stores the reference as given; it must be a BespeakParkingsBean, not the identically shaped
     * OrdersParkingsBean.
     */
    public void setBespeakParkings(BespeakParkingsBean bespeakParkings) {
        this.bespeakParkings = bespeakParkings;
    }

    /**
     * Returns the stored list itself, possibly null. No copy is made, so edits through it change
     * this trip.
     */
    public List<ParkingordersBean> getParkingorderslist() {
        return parkingorderslist;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setParkingorderslist(List<ParkingordersBean> parkingorderslist) {
        this.parkingorderslist = parkingorderslist;
    }


    /**
     * Parking-space record for the bespeak part. It holds values only, with no logic, and its
     * getters return fields unchanged, including null. Its 28 fields match those of
     * OrdersParkingsBean in name and type.
     */
    public static class BespeakParkingsBean implements Serializable {
        private String auditdate;
        private String auditor;
        /**
         * auditstatus, businesstype, depth, isvalid, parkingstatus and seqcode are primitive ints.
         * An unset value reads as 0 and can't be told apart from a stored 0.
         */
        private int auditstatus;
        private int businesstype;
        private String createdate;
        private String creater;
        private int depth;
        private String floorid;
        private String floorname;
        private int isvalid;
        /**
         * Coordinates are kept as strings here, unlike the double lat and lng in ParkingordersBean
         * and the two area beans. Callers must parse them and deal with null or non-numeric text
         * themselves.
         */
        private String lat;
        private String lng;
        private String memo;
        private String modifier;
        private String modifydate;
        private String parentid;
        private String parentname;
        /**
         * Returned raw by getParkingcode, without the dash fallback that ParkingordersBean
         * applies.
         */
        private String parkingcode;
        private int parkingstatus;
        /**
         * The five picture fields are independent strings; nothing here checks how many are set or
         * in which slots.
         */
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String reason;
        private int seqcode;
        private String u_parkingarea_id;
        private String u_parkings_id;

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

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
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

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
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

        /**
         * Returns the raw int, which is 0 if the field was never set.
         */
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
        }

    }

    /**
     * Order record for a trip. Besides its order fields, it repeats many area fields that also
     * appear in OrdersAreaBean. Of its fields, TripBean reads only orderstatus, and getParkingcode
     * is the only accessor here that alters a value on the way out.
     */
    public static class ParkingordersBean implements Serializable {
        private String adminname;
        /**
         * Fields typed Object, like this one, accept any value, so callers must check the runtime
         * type before casting. Any non-null value must also be serializable, or serializing the
         * enclosing TripBean throws NotSerializableException.
         */
        private Object auditdate;
        private Object auditor;
        private int auditstatus;
        private String b_member_id;
        private int bespeaklimit;
        /**
         * The double fields in this class default to 0.0 when never set, so 0.0 can't be told
         * apart from a stored zero.
         */
        private double bespeakpay;
        private Object carentry;
        private Object carleave;
        private String citycode;
        private String countrycode;
        private String createdate;
        private Object creater;
        private double delaytime;
        private double discount;
        private int distime;
        private String districtcode;
        private Object distype;
        private double fee;
        private double freehour;
        private Object geojson;
        private int havelocks;
        private int havesluice;
        private String intime;
        private int isbespeak;
        private int iscash;
        private int iscashfill;
        private int iscoupon;
        private Object isinvoice;
        private int isoverpay;
        private int isvalid;
        private int isvip;
        /**
         * lat and lng are doubles here, while the two parking beans store theirs as strings.
         */
        private double lat;
        private int leftparking;
        private String licenseplate;
        private double lng;
        private String lockdown;
        private String lockup;
        private Object memo;
        private Object modifier;
        private String modifydate;
        private String ordercode;
        private int orderlimit;
        private double orderpay;
        /**
         * The only field of this class that TripBean reads. getStatus shifts it by 100 and equals
         * compares it with ==, so any change to its meaning affects both.
         */
        private int orderstatus;
        private double ordertotal;
        private int ordertype;
        private int out;
        private String outtime;
        private double overpay;
        private Object overpaydate;
        private String parkingaddress;
        /**
         * Stored raw; getParkingcode substitutes a dash for null or empty text when it is read.
         */
        private String parkingcode;
        private String parkingname;
        private int parkingtype;
        private String parkpoor;
        private String paydate;
        private Object pic1;
        private Object pic2;
        private Object pic3;
        private Object pic4;
        private Object pic5;
        private String provincecode;
        private Object reason;
        private Object settletime;
        private Object sluicecode;
        private Object sluicecodein;
        private int starlevel;
        private Object streetcode;
        private String tel1;
        private int totalparking;
        private Object u_coupons_id;
        private String u_parkingarea_id;
        private String u_parkingbespeak_id;
        private String u_parkingorders_id;
        private String u_parkings_id;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        /**
         * Typed String here but Object in OrdersAreaBean, so copying it between those beans needs
         * a type check.
         */
        private String u_reserve_pfee_id;

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }

        public Object getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(Object auditdate) {
            this.auditdate = auditdate;
        }

        public Object getAuditor() {
            return auditor;
        }

        public void setAuditor(Object auditor) {
            this.auditor = auditor;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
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

        public Object getDistype() {
            return distype;
        }

        public void setDistype(Object distype) {
            this.distype = distype;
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


        public int getIsoverpay() {
            return isoverpay;
        }

        public void setIsoverpay(int isoverpay) {
            this.isoverpay = isoverpay;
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

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getOrderlimit() {
            return orderlimit;
        }

        public void setOrderlimit(int orderlimit) {
            this.orderlimit = orderlimit;
        }

        public int getOut() {
            return out;
        }

        public void setOut(int out) {
            this.out = out;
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

        public int getParkingtype() {
            return parkingtype;
        }

        public void setParkingtype(int parkingtype) {
            this.parkingtype = parkingtype;
        }

        public Object getPic1() {
            return pic1;
        }

        public void setPic1(Object pic1) {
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

        public Object getSettletime() {
            return settletime;
        }

        public void setSettletime(Object settletime) {
            this.settletime = settletime;
        }

        public Object getSluicecode() {
            return sluicecode;
        }

        public void setSluicecode(Object sluicecode) {
            this.sluicecode = sluicecode;
        }

        public Object getSluicecodein() {
            return sluicecodein;
        }

        public void setSluicecodein(Object sluicecodein) {
            this.sluicecodein = sluicecodein;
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

        public int getTotalparking() {
            return totalparking;
        }

        public void setTotalparking(int totalparking) {
            this.totalparking = totalparking;
        }

        public String getU_reserve_pfee_id() {
            return u_reserve_pfee_id;
        }

        public void setU_reserve_pfee_id(String u_reserve_pfee_id) {
            this.u_reserve_pfee_id = u_reserve_pfee_id;
        }

        public String getB_member_id() {
            return b_member_id;
        }

        public void setB_member_id(String b_member_id) {
            this.b_member_id = b_member_id;
        }

        public double getBespeakpay() {
            return bespeakpay;
        }

        public void setBespeakpay(double bespeakpay) {
            this.bespeakpay = bespeakpay;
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

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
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

        /**
         * Returns the raw status; the 100 shift happens only in TripBean.getStatus.
         */
        public int getOrderstatus() {
            return orderstatus;
        }

        /**
         * A new value changes the trip's getStatus result only while the trip has no bespeak part;
         * for example, setting 5 then yields 105.
         */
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

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public String getParkingaddress() {
            return parkingaddress;
        }

        public void setParkingaddress(String parkingaddress) {
            this.parkingaddress = parkingaddress;
        }

        /**
         * Never returns null or empty text. TextUtils.isEmpty is true for both null and a
         * zero-length string, and either case gives "-".
         */
        public String getParkingcode() {
            if (TextUtils.isEmpty(parkingcode))
                return "-";
            // Any other stored value is returned unchanged, including a string made only of
            // spaces, since it has non-zero length.
            return parkingcode;
        }

        /**
         * Stores the value unchanged, so setting "" and reading it back yields "-" rather than the
         * empty string. Through the getter, a stored "-" looks the same as no code at all.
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
    }


    /**
     * Bespeak record, read by TripBean.getStatus and equals through bespeakstatus alone. It has
     * only the implicit no-argument constructor, which setPauseStatus uses to build a blank
     * instance.
     */
    public static class ParkingbespeakBean implements Serializable {
        private String b_member_id;
        private String bespeakcode;
        /**
         * Written directly by TripBean.setPauseStatus with Integer.MIN_VALUE, bypassing
         * setBespeakstatus. getStatus returns it unshifted, and equals compares it with == when
         * neither trip has an order part.
         */
        private int bespeakstatus;
        private int bleconnstate;
        private double bsamount;
        private String bscancel;
        private String bsend;
        private String bsstart;
        /**
         * countDown and remaining are plain strings with no format check or conversion, and
         * nothing in this class updates them.
         */
        private String countDown;
        private String remaining;
        private String createdate;
        private String creater;
        /**
         * The int fields from here on default to 0 when unset, including in the blank bean
         * setPauseStatus creates.
         */
        private int hwstatus;
        private String ipaddress;
        private int iscarin;
        private int iserrstate;
        private int isvalid;
        private String lerrorcode;
        private String loraaddress;
        private int loraconnstate;
        private String lsensorscode;
        private int lstatus;
        private String macaddress;
        private String memo;
        private String modifier;
        private String modifydate;
        private String parkingaddress;
        private String parkingcode;
        private String parkingname;
        private int parkingstatus;
        private String pinkey;
        private int prestate;
        private int sponsor;
        private String u_lsensors_id;
        private String u_parkingbespeak_id;
        private String u_parkings_id;
        private String u_stations_id;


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

        /**
         * Returns the raw value, which may be the Integer.MIN_VALUE marker set by
         * TripBean.setPauseStatus rather than a loaded status.
         */
        public int getBespeakstatus() {
            return bespeakstatus;
        }

        /**
         * On the bean held by a TripBean, this replaces any marker set by setPauseStatus, since
         * both are stored in the same field.
         */
        public void setBespeakstatus(int bespeakstatus) {
            this.bespeakstatus = bespeakstatus;
        }

        public int getBleconnstate() {
            return bleconnstate;
        }

        public void setBleconnstate(int bleconnstate) {
            this.bleconnstate = bleconnstate;
        }

        public double getBsamount() {
            return bsamount;
        }

        public void setBsamount(double bsamount) {
            this.bsamount = bsamount;
        }

        public String getBscancel() {
            return bscancel;
        }

        public void setBscancel(String bscancel) {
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

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public int getHwstatus() {
            return hwstatus;
        }

        public void setHwstatus(int hwstatus) {
            this.hwstatus = hwstatus;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public int getIscarin() {
            return iscarin;
        }

        public void setIscarin(int iscarin) {
            this.iscarin = iscarin;
        }

        public int getIserrstate() {
            return iserrstate;
        }

        public void setIserrstate(int iserrstate) {
            this.iserrstate = iserrstate;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public String getLerrorcode() {
            return lerrorcode;
        }

        public void setLerrorcode(String lerrorcode) {
            this.lerrorcode = lerrorcode;
        }

        public String getLoraaddress() {
            return loraaddress;
        }

        public void setLoraaddress(String loraaddress) {
            this.loraaddress = loraaddress;
        }

        public int getLoraconnstate() {
            return loraconnstate;
        }

        public void setLoraconnstate(int loraconnstate) {
            this.loraconnstate = loraconnstate;
        }

        public String getLsensorscode() {
            return lsensorscode;
        }

        public void setLsensorscode(String lsensorscode) {
            this.lsensorscode = lsensorscode;
        }

        public int getLstatus() {
            return lstatus;
        }

        public void setLstatus(int lstatus) {
            this.lstatus = lstatus;
        }

        public String getMacaddress() {
            return macaddress;
        }

        public void setMacaddress(String macaddress) {
            this.macaddress = macaddress;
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

        public String getPinkey() {
            return pinkey;
        }

        public void setPinkey(String pinkey) {
            this.pinkey = pinkey;
        }

        public int getPrestate() {
            return prestate;
        }

        public void setPrestate(int prestate) {
            this.prestate = prestate;
        }

        public String getParkingaddress() {
            return parkingaddress;
        }

        public void setParkingaddress(String parkingaddress) {
            this.parkingaddress = parkingaddress;
        }

        /**
         * Returned raw, with no dash fallback, unlike ParkingordersBean.getParkingcode.
         */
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

        public int getParkingstatus() {
            return parkingstatus;
        }

        public void setParkingstatus(int parkingstatus) {
            this.parkingstatus = parkingstatus;
        }

        public int getSponsor() {
            return sponsor;
        }

        public void setSponsor(int sponsor) {
            this.sponsor = sponsor;
        }


        public String getU_lsensors_id() {
            return u_lsensors_id;
        }

        public void setU_lsensors_id(String u_lsensors_id) {
            this.u_lsensors_id = u_lsensors_id;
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

        public String getU_stations_id() {
            return u_stations_id;
        }

        public void setU_stations_id(String u_stations_id) {
            this.u_stations_id = u_stations_id;
        }
    }

    /**
     * Parking-space record for the order part, with the same 28 fields, types and accessors as
     * BespeakParkingsBean. It carries no logic, and none of its values feed getStatus or equals.
     */
    public static class OrdersParkingsBean implements Serializable {
        private String auditdate;
        private String auditor;
        /**
         * As in BespeakParkingsBean, the int fields read 0 when never set.
         */
        private int auditstatus;
        private int businesstype;
        private String createdate;
        private String creater;
        private int depth;
        private String floorid;
        private String floorname;
        private int isvalid;
        /**
         * Coordinates are kept as strings, as in BespeakParkingsBean, so they must be parsed
         * before use as numbers.
         */
        private String lat;
        private String lng;
        private String memo;
        private String modifier;
        private String modifydate;
        private String parentid;
        private String parentname;
        private String parkingcode;
        private int parkingstatus;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String reason;
        private int seqcode;
        private String u_parkingarea_id;
        private String u_parkings_id;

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

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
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

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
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

        /**
         * Returned raw, unlike ParkingordersBean.getParkingcode, so null and empty text reach the
         * caller.
         */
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getU_parkings_id() {
            return u_parkings_id;
        }

        public void setU_parkings_id(String u_parkings_id) {
            this.u_parkings_id = u_parkings_id;
        }

    }

    /**
     * Area record for the order part. It shares many field names with ParkingordersBean and
     * BespeakAreaBean, but several of those shared names have different types here. For example,
     * u_reserve_pfee_id is Object here and String in the other two beans, so values can't be
     * copied between them without conversion.
     */
    public static class OrdersAreaBean implements Serializable {
        private String adminname;
        /**
         * auditdate and auditor are Object here but String in BespeakAreaBean, so check the
         * runtime type before using them.
         */
        private Object auditdate;
        private Object auditor;
        private int auditstatus;
        private int bespeaklimit;
        private String citycode;
        private String countrycode;
        private String createdate;
        private String creater;
        private double delaytime;
        private String districtcode;
        private double freehour;
        /**
         * fullname has no counterpart in BespeakAreaBean or ParkingordersBean.
         */
        private String fullname;
        private Object geojson;
        /**
         * havelocks, havesluice and the is-prefixed fields are ints, not booleans, and an unset
         * value reads as 0.
         */
        private int havelocks;
        private int havesluice;
        private int isbespeak;
        private int iscash;
        private int iscashfill;
        private int iscoupon;
        private int isvalid;
        private int isvip;
        private double lat;
        private int leftparking;
        private double lng;
        private Object memo;
        private Object modifier;
        /**
         * modifydate is Object here, while every other bean in this class declares it as String.
         */
        private Object modifydate;
        /**
         * openurl is Object here and String in BespeakAreaBean.
         */
        private Object openurl;
        private int orderlimit;
        private String parkingaddress;
        private String parkingname;
        private int parkingtype;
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
        private int totalparking;
        private String u_parkingarea_id;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        private Object u_reserve_pfee_id;

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }

        public Object getAuditdate() {
            return auditdate;
        }

        public void setAuditdate(Object auditdate) {
            this.auditdate = auditdate;
        }

        public Object getAuditor() {
            return auditor;
        }

        public void setAuditor(Object auditor) {
            this.auditor = auditor;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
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

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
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

        /**
         * Returns Object, so code that handles modifydate from the other beans as a String needs a
         * cast here.
         */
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

        public int getOrderlimit() {
            return orderlimit;
        }

        public void setOrderlimit(int orderlimit) {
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

        public int getTotalparking() {
            return totalparking;
        }

        public void setTotalparking(int totalparking) {
            this.totalparking = totalparking;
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

        /**
         * Returns Object, unlike the String getters of the same name in ParkingordersBean and
         * BespeakAreaBean.
         */
        public Object getU_reserve_pfee_id() {
            return u_reserve_pfee_id;
        }

        public void setU_reserve_pfee_id(Object u_reserve_pfee_id) {
            this.u_reserve_pfee_id = u_reserve_pfee_id;
        }
    }

    /**
     * Area record for the bespeak part. Every field is a String, int or double, so unlike
     * OrdersAreaBean its getters need no casts. It lacks the counts, limits and flags that
     * OrdersAreaBean holds, such as totalparking and orderlimit.
     */
    public static class BespeakAreaBean implements Serializable {
        private String adminname;
        private String auditdate;
        private String auditor;
        private int auditstatus;
        private String citycode;
        private String countrycode;
        private String createdate;
        private String creater;
        private String districtcode;
        private double freehour;
        private int isvalid;
        /**
         * lat and lng are doubles that default to 0.0 when unset, so a 0.0 pair can't be told
         * apart from coordinates that were never set.
         */
        private double lat;
        private double lng;
        private String memo;
        private String modifier;
        private String modifydate;
        /**
         * openurl is a String here but Object in OrdersAreaBean.
         */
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
        private String reason;
        private String streetcode;
        private String tel1;
        private String u_parkingarea_id;
        private String u_parkingsvr_id;
        private String u_pfee_id;
        /**
         * Same field name as in OrdersAreaBean, but typed String here.
         */
        private String u_reserve_pfee_id;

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

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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
    }
}
