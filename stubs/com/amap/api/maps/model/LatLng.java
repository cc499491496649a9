// Stands in for the AMap SDK (com.amap.api.maps.model.LatLng): the real map is a native renderer that can't run here.
package com.amap.api.maps.model;

/**
 * Lacks the SDK's equals and hashCode; comparisons use identity.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude < -180 || longitude >= 180 ? ((longitude + 180) % 360 + 360) % 360 - 180 : longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
