// Stands in for the AMap navigation SDK (com.amap.api.navi.AmapPageType): in-app navigation can't run here.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
