// Stands in for the AMap search SDK (com.amap.api.services.route.BusRouteResult): route planning needs AMap's servers.
// The stand-in plans no bus routes; the type is only named by the listener.
package com.amap.api.services.route;

public class BusRouteResult {
}
