/*
 * Glide transformation that redraws a bitmap at its own size with rounded corners, painting
 * through a bitmap shader into a pooled or new target. getId keys its cached results.
 */
package com.mimefen.parking.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 停车场照片圆角处理(在 CenterCrop 之后使用)
 */
public class PhotoTransformation extends BitmapTransformation {
    // 圆角半径 5dp
    private final float radius;

    public PhotoTransformation(Context context) {
        super(context);
        // Converts 5 dp to pixels, so density 3.0 gives a 15 px radius.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's size, so any cropping must happen in an earlier
        // transformation.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only the rounded rectangle is painted, and the corner areas outside it are left
        // unpainted.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return "com.mimefen.parking.image.PhotoTransformation";
    }
}
