// Stands in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviLocation): in-app navigation can't run here,
// so no location is ever reported; the type is only named by INaviInfoCallback.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
