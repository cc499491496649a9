// Stands in for the AMap location SDK (com.amap.api.location.AMapLocation): the location service can't run here.
// A fix with a fixed Changsha address (the stand-in location's default).
package com.amap.api.location;

import android.location.Location;

/**
 * Every address getter gives fixed text and getLocationType always says GPS, whatever the
 * coordinates, where the SDK takes these from the fix.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    private final int errorCode;

    public AMapLocation(double latitude, double longitude, int errorCode) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(10f);
        setTime(System.currentTimeMillis());
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return LOCATION_TYPE_GPS;
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return "湖南省";
    }

    public String getCity() {
        return "长沙市";
    }

    public String getDistrict() {
        return "岳麓区";
    }

    public String getStreet() {
        return "岳麓大道";
    }

    public String getStreetNum() {
        return "218号";
    }

    public String getAddress() {
        return getProvince() + getCity() + getDistrict() + getStreet() + getStreetNum();
    }

    public String getCityCode() {
        return "0731";
    }

    public String getAdCode() {
        return "430104";
    }

    public String getAoiName() {
        return "长沙市人民政府";
    }
}
