/*
 * Lets one or two fingers drag and pinch-zoom a bitmap in an ImageView, with touches read from a
 * separate layout. init must run first: it reads the display size, centres the bitmap and installs
 * the listener. Each touch event rebuilds the shared matrix from the snapshot in savedMatrix and
 * hands it to the ImageView. It then clamps the scale to 0.3–3.0 and shifts the image so it is
 * centred when smaller than the screen, or leaves no gap at the edges when larger.
 */
package com.mimefen.parking.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageZoomHelper {
    private ImageView imageView;
    private ImageView previewImageView;
    private Bitmap bitmap;
    private Bitmap thumbnail;
    /**
     * matrix is the live transform. savedMatrix is the snapshot taken at gesture start, so each
     * move is applied to the snapshot instead of accumulating on every event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private DisplayMetrics metrics;
    /**
     * One of modeNone, modeDrag or modeZoom; it chooses how ACTION_MOVE and limitScale treat an
     * event.
     */
    private int mode = 0;
    private PointF midPoint = new PointF();
    private PointF startPoint = new PointF();
    private static int modeNone = 0;
    private static int modeZoom = 1; //缩放
    private static int modeDrag = 2; //拖拽
    private float oldDistance = 1f;  //两指之间的距离
    private static float minScale = 0.3f; //最小的缩放比例
    private static float maxScale = 3.0f; //最大的缩放比例

    public void init(ImageView imageView,
                     ImageView previewImageView,
                     Bitmap bitmap,
                     Bitmap thumbnail,
                     Activity activity, LinearLayout touchLayout) {
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.imageView = imageView;
        this.previewImageView = previewImageView;
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;

        // Integer division centres the bitmap on the full display; for example, width 1080 and a
        // bitmap 800 wide give an x offset of 140.
        savedMatrix.setTranslate((metrics.widthPixels - bitmap.getWidth()) / 2,
                (metrics.heightPixels - bitmap.getHeight()) / 2);
        imageView.setImageMatrix(savedMatrix);
        touchLayout.setOnTouchListener(new ImageTouchListener());
    }

    class ImageTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getActionMasked()) {
                //第一根手指按下
                case MotionEvent.ACTION_DOWN:
                    matrix.set(imageView.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(motionEvent.getX(), motionEvent.getY());
                    mode = modeDrag;
                    break;

                //手指移动
                case MotionEvent.ACTION_MOVE:
                    //单指移动
                    if (mode == modeDrag) {
                        matrix.set(savedMatrix);
                        // The offset is the total movement since ACTION_DOWN, which is why the
                        // snapshot is restored first.
                        matrix.postTranslate(motionEvent.getX() - startPoint.x,
                                motionEvent.getY() - startPoint.y);
                    } else if (mode == modeZoom) { //双指移动
                        float spacing = spacing(motionEvent);
                        // Spacing of 10 px or less is ignored, so nearly touching fingers don't
                        // produce tiny scales; oldDistance 200 and spacing 300 scale by 1.5 about
                        // the midpoint.
                        if (spacing > 10f) {
                            matrix.set(savedMatrix);
                            float scale = spacing / oldDistance;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;

                //第二根手指按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Baseline distance and midpoint are fixed when the second finger lands, and
                    // every later move scales relative to them.
                    oldDistance = spacing(motionEvent);
                    savedMatrix.set(matrix);
                    midPoint(midPoint, motionEvent);
                    mode = modeZoom;
                    break;

                //有一根手指抬起还剩下一根继续感应事件时
                case MotionEvent.ACTION_POINTER_UP:
                    // The remaining finger then does nothing until a new ACTION_DOWN; ACTION_UP
                    // has no case, so the mode stays as it was.
                    mode = modeNone;
                    break;
            }
            imageView.setImageMatrix(matrix);
            limitScale(motionEvent);
            constrainImage();
            return true;
        }
    }

    //两指之间的距离
    private float spacing(MotionEvent motionEvent) {
        // Needs at least two pointers; it is called only on ACTION_POINTER_DOWN or in modeZoom.
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //返回二指中心的坐标
    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        float x = motionEvent.getX(0) + motionEvent.getX(1);
        float y = motionEvent.getY(0) + motionEvent.getY(1);
        pointF.set(x / 2, y / 2);
    }

    //处理当前缩放大小
    private void limitScale(MotionEvent motionEvent) {
        // Only MSCALE_X is read, since the listener always scales x and y equally. Below the
        // minimum the matrix becomes a plain scale at the origin, dropping translation; above the
        // maximum it scales about the fingers' midpoint. Reading pointer 1 is valid because
        // modeZoom is only set once a second finger is down.
        float[] values = new float[9];
        matrix.getValues(values);
        if (mode == modeZoom) {
            //缩小超过最小比例
            if (values[Matrix.MSCALE_X] < minScale) {
                matrix.setScale(minScale, minScale);

            }
            //放大超过最大值
            else if (values[Matrix.MSCALE_X] > maxScale) {
                matrix.setScale(maxScale, maxScale,
                        (motionEvent.getX(0) + motionEvent.getX(1)) / 2,
                        (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
            }
        }
    }

    //处理图片的位移
    protected void constrainImage() {
        constrainTranslation(true, true);
    }

    private void constrainTranslation(boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.set(this.matrix);
        float top = 0f;
        float left = 0f;

        // The bitmap bounds mapped through the matrix give its on-screen rectangle, which is
        // compared with the display size, not the view size.
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rectF);

        float height = rectF.height();
        float width = rectF.width();

        if (vertical) {
            float metricsHeight = metrics.heightPixels;
            if (height < metricsHeight) {
                // Example: height 1000 on a 1920 screen with top at 100 shifts by 460 − 100 = 360.
                // Larger images only close a gap at the top or bottom.
                top += ((metricsHeight - height) / 2) - rectF.top;
            } else if (rectF.top > 0) {
                top = -rectF.top;
            } else if (rectF.bottom < metricsHeight) {
                top = metricsHeight - rectF.bottom;
            }
        }

        if (horizontal) {
            float metricsWidth = metrics.widthPixels;
            if (width < metricsWidth) {
                left += ((metricsWidth - width) / 2) - rectF.left;
            } else if (rectF.left > 0) {
                left = -rectF.left;
            } else if (rectF.right < metricsWidth) {
                left = metricsWidth - rectF.right;
            }
        }
        // One post-translate applies both corrections to the live matrix.
        this.matrix.postTranslate(left, top);
    }
}
