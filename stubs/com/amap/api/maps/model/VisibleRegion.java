// Stands in for the AMap SDK (com.amap.api.maps.model.VisibleRegion): the real map is a native renderer that can't run here.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
