/*
 * Draws an AMap driving route. The base class joins the step polylines into one line with a car
 * icon at each step start, and this class adds a marker for each through point. The through
 * markers are kept apart from the base markers, follow their own visibility flag, and are cleared
 * whenever the route is removed or redrawn.
 */
package com.mimefen.parking.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.mimefen.parking.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层，途经点可放图标
 */
public class DriveRouteOverlay extends RouteOverlay {
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> throughPointMarkers = new ArrayList<>();
    private boolean throughPointMarkerVisible = true;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target, List<LatLonPoint> throughPoints) {
        super(context, aMap, start, target);
        this.drivePath = path;
        this.throughPoints = throughPoints;
    }

    /**
     * Applies to markers already on the map and, through the flag, to markers added later.
     */
    public void setThroughPointIconVisibility(boolean visible) {
        throughPointMarkerVisible = visible;
        for (Marker marker : throughPointMarkers) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void addToMap() {
        // The base addToMap first calls removeFromMap, which dispatches to this class. A redraw
        // therefore clears old through markers before new ones are added.
        super.addToMap();
        // With no through points, only the route and step icons are drawn.
        if (throughPoints == null) return;
        for (LatLonPoint point : throughPoints) {
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(toLatLng(point))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_through)));
            marker.setVisible(throughPointMarkerVisible);
            throughPointMarkers.add(marker);
        }
    }

    @Override
    public void removeFromMap() {
        super.removeFromMap();
        for (Marker marker : throughPointMarkers) {
            marker.remove();
        }
        throughPointMarkers.clear();
    }

    @Override
    protected List<List<LatLonPoint>> getStepPolylines() {
        List<List<LatLonPoint>> polylines = new ArrayList<>();
        // One point list per step, in the path's step order; the base class skips null or empty
        // ones.
        for (DriveStep step : drivePath.getSteps()) {
            polylines.add(step.getPolyline());
        }
        return polylines;
    }

    @Override
    protected int getRouteColor() {
        return Color.parseColor("#537edc");
    }

    @Override
    protected int getNodeIcon() {
        return R.drawable.amap_car;
    }
}
