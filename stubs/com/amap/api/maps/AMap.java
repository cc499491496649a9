// Stands in for the AMap SDK (com.amap.api.maps.AMap): the real map is a native renderer that can't run here.
// Camera, markers, polylines and my-location are plain state over the plain TextureMapView. A camera change takes
// effect at once; onCameraChange and then onCameraChangeFinish are posted on the main looper (the finish after the
// animation's duration, and a newer change cancels a pending one), as a real map settles asynchronously.
// My-location is the system property parking.location ("lat,lng", default Changsha) once it is enabled.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tilt and bearing are stored but never drawn, and no location dot is shown once my-location is
 * enabled, as the SDK would show one; the style's type only decides whether enabling moves the
 * camera.
 */
public class AMap {
    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    // the SDK opens on Beijing at zoom 10
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private Runnable settle;
    private CancelableCallback settleCallback;
    private boolean loaded;
    private volatile boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private volatile OnCameraChangeListener cameraChangeListener;
    private volatile OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Metres on the ground per screen pixel at the camera's zoom and latitude. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        changeCamera(update, duration, callback);
    }

    /** A null update keeps the camera and only settles it (the end of a drag). */
    synchronized void changeCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        if (update != null) {
            camera = update.apply(camera, width(), height());
        }
        if (settle != null) {
            handler.removeCallbacks(settle);
            CancelableCallback cancelled = settleCallback;
            if (cancelled != null) handler.post(cancelled::onCancel);
        }
        final CameraPosition position = camera;
        handler.post(() -> {
            view.refresh();
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) listener.onCameraChange(position);
        });
        settleCallback = callback;
        settle = new Runnable() {
            @Override
            public void run() {
                synchronized (AMap.this) {
                    if (settle != this) return;
                    settle = null;
                    settleCallback = null;
                }
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) listener.onCameraChangeFinish(camera);
                if (callback != null) callback.onFinish();
            }
        };
        handler.postDelayed(settle, Math.max(0, duration));
    }

    /** Drags the camera by screen pixels (main thread). */
    void scrollBy(float dx, float dy) {
        double[] t = Projection.world(camera.target, camera.zoom);
        camera = new CameraPosition(Projection.fromWorld(t[0] + dx, t[1] + dy, camera.zoom), camera.zoom, camera.tilt, camera.bearing);
        view.refresh();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, view, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view);
        polylines.add(polyline);
        return polyline;
    }

    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        String[] latLng = System.getProperty("parking.location", "28.228209,112.938814").split(",");
        Location location = new Location("stand-in");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            return;
        }
        Location location = getMyLocation();
        int type = myLocationStyle.getMyLocationType();
        if (type >= 1 && type <= 4) {
            // LOCATE, FOLLOW, MAP_ROTATE, LOCATION_ROTATE move the camera onto the location
            moveCamera(new CameraUpdate(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN, Float.NaN, Float.NaN, null, 0, 0, 0, 0));
        }
        handler.post(() -> {
            // Posted once per enabling, where the SDK keeps calling this listener as new fixes
            // arrive.
            if (myLocationEnabled && myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(getMyLocation());
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        }
    }

    void click(Point point) {
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(point));
    }

    void clickMarker(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        if (listener != null) listener.onMarkerClick(marker);
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        /**
         * The returned boolean is ignored here; in the SDK, false lets its default marker-click
         * handling run.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
