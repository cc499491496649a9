// Stands in for the AMap location SDK (com.amap.api.location.AMapLocationClient): the location service can't run here.
// startLocation reports one fix (errorCode 0), posted on the main looper, at the system property parking.location
// ("lat,lng", default Changsha).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Context and option are ignored; startLocation gives one fix, where the SDK repeats at the set
 * interval unless once-only.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(() -> {
            String[] latLng = System.getProperty("parking.location", "28.228209,112.938814").split(",");
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), 0));
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
