// Stands in for the AMap SDK (com.amap.api.maps.UiSettings): the real map is a native renderer that can't run here.
// The stand-in map view draws no controls; the settings are kept as plain state.
package com.amap.api.maps;

/**
 * Unlike the SDK's UiSettings, no getters exist, so nothing reads these values back.
 */
public final class UiSettings {
    private boolean compassEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
