// Stands in for the AMap search SDK (com.amap.api.services.route.WalkPath): route planning needs AMap's servers.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path {
    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps, float distance) {
        super(distance);
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
