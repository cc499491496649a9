// Stands in for the AMap navigation SDK (com.amap.api.navi.AmapNaviType): in-app navigation can't run here.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK
}
