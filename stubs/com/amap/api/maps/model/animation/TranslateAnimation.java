// Stands in for the AMap SDK (com.amap.api.maps.model.animation.TranslateAnimation): the real map is a native renderer
// that can't run here.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    protected void applyEnd(Marker marker, float fraction) {
        LatLng from = marker.getPosition();
        if (fraction != 0 && from != null) {
            marker.setPosition(new LatLng(from.latitude + (target.latitude - from.latitude) * fraction,
                    from.longitude + (target.longitude - from.longitude) * fraction));
        }
    }
}
