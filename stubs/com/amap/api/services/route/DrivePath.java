// Stands in for the AMap search SDK (com.amap.api.services.route.DrivePath): route planning needs AMap's servers.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps, float distance) {
        super(distance);
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
