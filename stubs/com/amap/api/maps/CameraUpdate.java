// Stands in for the AMap SDK (com.amap.api.maps.CameraUpdate): the real map is a native renderer that can't run here.
// A camera change kept as plain values; NaN / null keep the current value.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;
    private final LatLng target;
    private final float zoom, tilt, bearing;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    CameraPosition apply(CameraPosition camera, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : camera.target, Float.isNaN(zoom) ? camera.zoom : clamp(zoom),
                    Float.isNaN(tilt) ? camera.tilt : tilt, Float.isNaN(bearing) ? camera.bearing : bearing);
        }
        // the largest zoom at which the bounds fit inside the view less the paddings
        double[] sw = Projection.world(bounds.southwest, 0), ne = Projection.world(bounds.northeast, 0);
        double fitX = Math.max(1, width - left - right) / (ne[0] - sw[0]);
        double fitY = Math.max(1, height - top - bottom) / (sw[1] - ne[1]);
        float fitZoom = clamp((float) (Math.log(Math.min(fitX, fitY)) / Math.log(2)));
        double scale = Math.pow(2, fitZoom);
        // the bounds' centre goes to the centre of the padded rectangle
        LatLng centre = Projection.fromWorld((sw[0] + ne[0]) / 2 * scale - (left - right) / 2.0,
                (sw[1] + ne[1]) / 2 * scale - (top - bottom) / 2.0, fitZoom);
        return new CameraPosition(centre, fitZoom, camera.tilt, camera.bearing);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
