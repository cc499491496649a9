// Stands in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary): a row whose content slides
// sideways to reveal a menu. Children are named by the attributes contentView / rightMenuView /
// leftMenuView; without them the first child is the content and the second the right menu.
// Swiping left opens the right menu (canLeftSwipe), swiping right the left menu (canRightSwipe).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.mimefen.parking.R;

public class EasySwipeMenuLayout extends FrameLayout {
    private final int contentId, leftMenuId, rightMenuId;
    private boolean canLeftSwipe, canRightSwipe;
    private View content, leftMenu, rightMenu;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, NO_ID);
        leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, NO_ID);
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, NO_ID);
        canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
        canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
        a.recycle();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    /** Closes an open menu (slides the content back). */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = contentId != NO_ID ? findViewById(contentId) : getChildAt(0);
        leftMenu = leftMenuId != NO_ID ? findViewById(leftMenuId) : null;
        rightMenu = rightMenuId != NO_ID ? findViewById(rightMenuId)
                : contentId == NO_ID && getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        content.layout(0, 0, width, content.getMeasuredHeight());
        if (rightMenu != null) rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), rightMenu.getMeasuredHeight());
        if (leftMenu != null) leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, leftMenu.getMeasuredHeight());
    }

    private int minScroll() {
        return leftMenu != null && canRightSwipe ? -leftMenu.getMeasuredWidth() : 0;
    }

    private int maxScroll() {
        return rightMenu != null && canLeftSwipe ? rightMenu.getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) { // a drag: the row's own press/click is called off
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(ev);
        }
        return true;
    }

    /** Follows a gesture; true once it is a sideways drag this layout owns. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A new press does not close a menu left open on another row, unlike the library,
            // which closes the layout opened before when another one is touched.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                if (!dragging && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollTo(Math.max(minScroll(), Math.min(maxScroll(), getScrollX() + (int) (lastX - x))), 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                if (dragging || scrollX != 0) {
                    smoothScrollTo(scrollX > maxScroll() / 2 && scrollX > 0 ? maxScroll()
                            : scrollX < minScroll() / 2 && scrollX < 0 ? minScroll() : 0);
                }
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
        }
        return dragging;
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
