// Stands in for the AMap SDK (com.amap.api.maps.model.animation.Animation): the real map is a native renderer that can't
// run here. An animation runs straight to its end: onAnimationStart is posted on the main looper, and after the
// duration the marker takes its end state and onAnimationEnd follows.
package com.amap.api.maps.model.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;

public abstract class Animation {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AnimationListener listener;
    private Interpolator interpolator;
    private long duration = 500;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void runToEnd(Marker marker) {
        MAIN.post(() -> {
            if (listener != null) listener.onAnimationStart();
        });
        MAIN.postDelayed(() -> {
            applyEnd(marker, interpolator == null ? 1f : interpolator.getInterpolation(1f));
            if (listener != null) listener.onAnimationEnd();
        }, duration);
    }

    /** Puts the marker where the animation leaves it; fraction is the interpolated progress at the end. */
    protected abstract void applyEnd(Marker marker, float fraction);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
