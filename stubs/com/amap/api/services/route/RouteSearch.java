// Stands in for the AMap search SDK (com.amap.api.services.route.RouteSearch): route planning needs AMap's servers.
// A route is planned as the straight line from start to end, answered on the main looper with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        DrivePath path = new DrivePath(Collections.singletonList(new DriveStep(line(fromAndTo))), distance(fromAndTo));
        DriveRouteResult result = new DriveRouteResult(fromAndTo.from, fromAndTo.to, Collections.singletonList(path));
        handler.post(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, 1000);
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        WalkPath path = new WalkPath(Collections.singletonList(new WalkStep(line(fromAndTo))), distance(fromAndTo));
        WalkRouteResult result = new WalkRouteResult(fromAndTo.from, fromAndTo.to, Collections.singletonList(path));
        handler.post(() -> {
            if (listener != null) listener.onWalkRouteSearched(result, 1000);
        });
    }

    private static List<LatLonPoint> line(FromAndTo fromAndTo) {
        return Arrays.asList(fromAndTo.from, fromAndTo.to);
    }

    private static float distance(FromAndTo fromAndTo) {
        return AMapUtils.calculateLineDistance(new LatLng(fromAndTo.from.getLatitude(), fromAndTo.from.getLongitude()),
                new LatLng(fromAndTo.to.getLatitude(), fromAndTo.to.getLongitude()));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Only fromAndTo is kept; mode, passedByPoints, avoidpolygons and avoidRoad are ignored
         * here, whereas the SDK plans the drive with that strategy, those waypoints and those
         * areas and roads to avoid.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
