// Stands in for the AMap SDK (com.amap.api.maps.model.Polyline): the real map is a native renderer that can't run here.
// The map view draws it as a plain line through its projected points.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final View host;
    private volatile boolean visible = true;

    public Polyline(PolylineOptions options, View host) {
        this.options = options;
        this.host = host;
        host.postInvalidate();
    }

    public void remove() {
        visible = false;
        host.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }
}
