// Stands in for the AMap location SDK (com.amap.api.location.AMapLocationListener): the location service can't run here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
