/*
 * Draws a row of equal circles, one per page of a ViewPager, painting the selected page's circle
 * in the highlight colour and the rest in the background colour. bindViewPager reads the page
 * count and current page once, and a page-change listener then updates the current index and
 * repaints. onMeasure and onDraw both derive the row width from count, size and spacing. For that
 * reason the geometry setters request a new layout, while the colour setters only repaint.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器: 每页一个圆点, 当前页高亮, 随绑定的 ViewPager 切换
 */
public class NavigationalPoint extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = Color.LTGRAY;
    private int highlightColor = Color.BLUE;
    // 圆点间距和直径 (px)
    private int spacing = 20;
    private int size = 18;
    private int count;
    private int current;

    public NavigationalPoint(Context context) {
        super(context);
    }

    public NavigationalPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        invalidate();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    /**
     * 绑定 ViewPager (须已设置 Adapter), 圆点数为页数
     */
    public void bindViewPager(ViewPager viewPager) {
        // The adapter must already be set. The count is read only here, so pages added later do
        // not appear until bindViewPager runs again.
        count = viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots of size 18 with spacing 20 give 54 + 40 = 94 px, plus the horizontal
        // padding. With no pages the gap term is clamped to 0, leaving just the padding.
        int width = count * size + Math.max(count - 1, 0) * spacing + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆点整体水平居中
        float total = count * size + Math.max(count - 1, 0) * spacing;
        // Centre of the first dot: for a width of 200 and a total of 94, startX = 53 + 9 = 62, so
        // the dots sit at 62, 100 and 138. Centring uses the whole view width, not the padded
        // area.
        float startX = (getWidth() - total) / 2f + size / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? highlightColor : bgColor);
            canvas.drawCircle(startX + i * (size + spacing), cy, size / 2f, paint);
        }
    }
}
