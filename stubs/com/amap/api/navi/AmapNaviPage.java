// Stands in for the AMap navigation SDK (com.amap.api.navi.AmapNaviPage): the in-app navigation page can't run here.
// showRouteActivity opens nothing; it keeps the last request (getLastParams) so the call completes and can be seen.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private volatile AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Never calls the callback, to which the SDK sends navigation events.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** Stand-in only: the last navigation request, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
