/*
 * Supplies RouteOverlay with what it needs for one walking route: the point list of each step from
 * the WalkPath given at construction, a green line color and a walking-person node icon. The start
 * and target points go straight to the superclass constructor, and the path is held only for
 * getStepPolylines.
 */
package com.mimefen.parking.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.mimefen.parking.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(context, aMap, start, target);
        this.walkPath = path;
    }

    @Override
    protected List<List<LatLonPoint>> getStepPolylines() {
        List<List<LatLonPoint>> polylines = new ArrayList<>();
        for (WalkStep step : walkPath.getSteps()) {
            polylines.add(step.getPolyline());
        }
        return polylines;
    }

    @Override
    protected int getRouteColor() {
        // Parsed from the hex string on every call into the ARGB int that Color.parseColor
        // returns.
        return Color.parseColor("#6db74d");
    }

    @Override
    protected int getNodeIcon() {
        return R.drawable.amap_man;
    }
}
