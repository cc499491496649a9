// Stands in for the AMap SDK (com.amap.api.maps.model.Marker): the real map is a native renderer that can't run here.
// A marker is plain state shown as a child view of the map view (its tag is the Marker); clicking that view fires
// AMap.OnMarkerClickListener. It may be changed from any thread: the view follows on the main looper.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AMap map;
    private final ViewGroup host;
    private final MarkerOptions options;
    private volatile LatLng position;
    private volatile Point pixel;   // set by setPositionByPixels: the marker stays on that screen point
    private volatile boolean visible = true;
    private volatile boolean removed;
    private volatile Object object;
    private Animation animation;
    private View view;              // main thread only

    public Marker(AMap map, ViewGroup host, MarkerOptions options) {
        this.map = map;
        this.host = host;
        this.options = options;
        this.position = options.getPosition();
        update();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** A marker fixed on a screen point is at the place under that point. */
    public LatLng getPosition() {
        Point p = pixel;
        return p != null ? map.getProjection().fromScreenLocation(p) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
        update();
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        update();
    }

    /** A removed marker is no longer shown. */
    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        removed = true;
        update();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.runToEnd(this);
        }
    }

    private void update() {
        MAIN.post(() -> {
            if (removed) {
                if (view != null) {
                    host.removeView(view);
                    view = null;
                }
                return;
            }
            if (view == null) {
                // With no icon this is an empty ImageView, so nothing shows, where the SDK draws
                // its default pin.
                view = options.getIcon() != null ? options.getIcon().newView(host) : new android.widget.ImageView(host.getContext());
                view.setTag(this);
                host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            view.setZ(options.getZIndex());
            host.requestLayout();
        });
    }
}
