// Stands in for the AMap SDK (com.amap.api.maps.TextureMapView): the real map is a native renderer that can't run here.
// A plain FrameLayout holding an AMap: markers are its child views (tag = the Marker) laid out at their projected
// points, polylines are drawn as plain lines, a click on the view is a map click and a drag pans the camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX = Float.NaN, downY, lastX, lastY;
    private boolean dragged;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        // the map counts as loaded once the view is attached
        post(map::loaded);
    }

    /**
     * Empty here, while the SDK's view pauses and resumes its renderer in onPause and onResume.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getTag() instanceof Marker) child.setOnClickListener(v -> map.clickMarker((Marker) v.getTag()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) continue;
            Marker marker = (Marker) child.getTag();
            LatLng position = marker.getPosition();
            if (position == null) continue;
            Point p = map.getProjection().toScreenLocation(position);
            int l = Math.round(p.x - marker.getOptions().getAnchorU() * child.getMeasuredWidth());
            int t = Math.round(p.y - marker.getOptions().getAnchorV() * child.getMeasuredHeight());
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Polyline line : map.polylines) {
            if (!line.isVisible()) {
                map.polylines.remove(line);
                continue;
            }
            Path path = new Path();
            for (LatLng latLng : line.getPoints()) {
                Point p = map.getProjection().toScreenLocation(latLng);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one pointer is tracked, so there is no pinch zoom or fling as in the SDK's
        // gestures; a drag past the touch slop pans, and anything shorter is a click.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged |= Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) map.scrollBy(lastX - event.getX(), lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) map.changeCamera(null, 0, null);
                else performClick();
                break;
        }
        return true;
    }

    /** A map click at the last touched point (the centre when never touched). */
    @Override
    public boolean performClick() {
        super.performClick();
        map.click(Float.isNaN(downX) ? new Point(map.width() / 2, map.height() / 2) : new Point((int) downX, (int) downY));
        return true;
    }
}
