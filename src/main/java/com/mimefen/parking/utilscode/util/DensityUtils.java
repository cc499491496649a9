/*
 * Pixel helpers. dp2px scales by the application's display density and rounds to the nearest
 * pixel. getViewHeight uses the laid-out height and measures with an unconstrained spec only while
 * that height is still 0.
 */
package com.mimefen.parking.utilscode.util;

import android.view.View;

/**
 * 尺寸相关工具类
 */
public final class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue) {
        final float scale = AppUtils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating. Example: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取控件高度, 未布局时先测量
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        return getMeasuredHeight(view);
    }

    /**
     * 测量控件高度 (不受父容器限制)
     */
    public static int getMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
