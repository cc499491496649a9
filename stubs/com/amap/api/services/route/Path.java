// Stands in for the AMap search SDK (com.amap.api.services.route.Path): route planning needs AMap's servers.
package com.amap.api.services.route;

public class Path {
    private final float distance;

    Path(float distance) {
        this.distance = distance;
    }

    /** Length in metres. */
    public float getDistance() {
        return distance;
    }
}
