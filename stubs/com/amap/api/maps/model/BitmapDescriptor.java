// Stands in for the AMap SDK (com.amap.api.maps.model.BitmapDescriptor): the real map is a native renderer that can't run
// here. It keeps the drawable resource or the view a marker shows.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

public final class BitmapDescriptor {
    private final int resId;
    private final View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    /** The view shown on the map for this icon: the given view itself while it is free, else an image of it. */
    View newView(View host) {
        // While unattached, the live view itself is shown, so later edits appear, unlike the SDK's
        // fixed bitmap.
        if (view != null && view.getParent() == null) {
            return view;
        }
        ImageView image = new ImageView(host.getContext());
        if (view == null) {
            image.setImageResource(resId);
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            image.setImageBitmap(bitmap);
        }
        return image;
    }
}
