/*
 * Subclasses supply each step's point list, a colour and a node icon. addToMap builds the line and
 * markers from these, and three lists track what is on the map and which points were used. Calls
 * may repeat: each addToMap first takes down what the previous one drew.
 */
package com.mimefen.parking.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类：起点、各段路的点、终点连成一条折线（宽度和箭头纹理可设），各段路的起点可放节点图标。
 * removeFromMap 之后 getAllLatLng 仍返回路线上的点，用于调整视野。
 */
public abstract class RouteOverlay {
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();
    private final List<LatLng> allLatLng = new ArrayList<>();
    private float routeWidth = 18f;
    private BitmapDescriptor arrowTexture;
    private boolean nodeIconVisible = true;

    /**
     * The context is not kept; only the map and the two converted end points are stored.
     */
    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint target) {
        mAMap = aMap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(target);
    }

    /**
     * Width and texture take effect on the next addToMap and do not change a polyline already
     * drawn.
     */
    public void setRouteWidth(float width) {
        routeWidth = width;
    }

    public void setArrowTexture(BitmapDescriptor texture) {
        arrowTexture = texture;
    }

    /**
     * The flag also applies to node markers created later.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    /**
     * 各段路的折线点
     */
    protected abstract List<List<LatLonPoint>> getStepPolylines();

    protected abstract int getRouteColor();

    protected abstract int getNodeIcon();

    public void addToMap() {
        // Clearing first lets addToMap be called again without leaving duplicate markers or lines.
        removeFromMap();
        // Points are rebuilt from scratch: a start, two steps of three points each and an end give
        // eight points.
        allLatLng.clear();
        allLatLng.add(startPoint);
        for (List<LatLonPoint> polyline : getStepPolylines()) {
            // A null or empty step gets neither a node marker nor points.
            if (polyline == null || polyline.isEmpty()) continue;
            Marker node = mAMap.addMarker(new MarkerOptions()
                    .position(toLatLng(polyline.get(0)))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(getNodeIcon())));
            node.setVisible(nodeIconVisible);
            stationMarkers.add(node);
            for (LatLonPoint point : polyline) {
                allLatLng.add(toLatLng(point));
            }
        }
        allLatLng.add(endPoint);
        PolylineOptions options = new PolylineOptions().addAll(allLatLng).width(routeWidth).color(getRouteColor());
        if (arrowTexture != null) {
            options.setCustomTexture(arrowTexture);
        }
        // The whole route is one polyline, so this list never holds more than one entry.
        allPolyLines.add(mAMap.addPolyline(options));
    }

    public void removeFromMap() {
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        allPolyLines.clear();
    }

    public List<LatLng> getAllLatLng() {
        // Returns the live list, so its content changes on the next addToMap.
        return allLatLng;
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
