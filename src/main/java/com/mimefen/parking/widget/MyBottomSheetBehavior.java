/*
 * A CoordinatorLayout behavior that places its child by top offset and lets the user drag it
 * between the expanded, anchor, collapsed and, when hideable, hidden positions. onLayoutChild
 * records parentHeight, creates the ViewDragHelper on first use and keeps a weak reference to the
 * child; until that first layout, setState only stores the state. Touch events go to the
 * ViewDragHelper, whose callback reports slides, clamps movement and picks a target state on
 * release. SettleRunnable drives animated moves, keeping the state at SETTLING until the helper
 * stops and then committing the target. Every offset is derived on demand from parentHeight, the
 * child's height and the two peeks.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 底部面板行为, 仿 design 库的 BottomSheetBehavior, 在收起(4)与展开(3)之间多一个半展开状态(6)。
 * 状态: 1 拖动中, 2 自动滑动中, 3 展开, 4 收起, 5 隐藏, 6 半展开。
 * 两个露出高度由 setPeekRange 设定: 收起时露出 collapsedPeek, 半展开时露出 anchorPeek。
 */
public class MyBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHOR = 6;

    public interface SheetStateListener {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * Current state. Before the first layout, setState writes it directly without notifying;
     * afterwards it changes only through setStateInternal, which reports to stateListener.
     */
    private int state = STATE_COLLAPSED;
    private boolean hideable;
    /**
     * Both peeks are 0 until setPeekRange is called, which puts the collapsed top at the parent's
     * bottom edge.
     */
    private int collapsedPeek;
    private int anchorPeek;
    private int parentHeight;
    private int minFlingVelocity;
    /**
     * Set when a gesture starts outside the child, so the rest of that gesture is neither
     * intercepted nor consumed.
     */
    private boolean ignoreEvents;
    private ViewDragHelper dragHelper;
    /**
     * Weak, so the behavior does not keep the child alive; it stays null until the first layout,
     * and every offset method treats that as no child.
     */
    private WeakReference<V> viewRef;
    private SheetStateListener stateListener;

    public MyBottomSheetBehavior() {
    }

    public MyBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the behavior attached to a view, throwing IllegalArgumentException when the view is
     * not in a CoordinatorLayout or uses another behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> MyBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MyBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MyBottomSheetBehavior");
        }
        return (MyBottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // 拖动或滑动中保持当前位置, 否则按状态摆放
        int savedTop = child.getTop();
        // The parent's layout resets the child's top, so the saved top is either restored or
        // replaced by the state's top below.
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        // The drag helper needs the parent, so it is created on the first layout; the touch
        // methods ignore events until then.
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
            minFlingVelocity = ViewConfiguration.get(parent.getContext()).getScaledMinimumFlingVelocity();
        }
        viewRef = new WeakReference<>(child);
        int top = (state == STATE_DRAGGING || state == STATE_SETTLING) ? savedTop : topForState(state);
        // offsetTopAndBottom moves by a delta, so target minus current top lands the child at the
        // target. Example: parent 2000 px, a 1500 px child and collapsedPeek 300 give a collapsed
        // top of 1700.
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        // Returning true tells CoordinatorLayout that the child is already laid out.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // A hidden child, or one not laid out yet, never intercepts, and the gesture is marked as
        // ignored.
        if (!child.isShown() || dragHelper == null) {
            ignoreEvents = true;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Gestures that start outside the sheet are left to other views.
                ignoreEvents = !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The ignored gesture ends here, so the flag is reset for the next one.
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
        }
        // Otherwise ViewDragHelper decides, typically once the finger has moved past the touch
        // slop.
        return !ignoreEvents && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || dragHelper == null) {
            return false;
        }
        // A new down while a drag is already running is consumed without being fed to the helper.
        if (state == STATE_DRAGGING && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Every event reaches the helper, even an ignored one; the return value only decides
        // whether the sheet claims it.
        dragHelper.processTouchEvent(event);
        return !ignoreEvents;
    }

    /**
     * Only changes which positions are allowed; it does not move the sheet itself.
     */
    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setStateListener(SheetStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * 设置收起和半展开时露出的高度, 传 -1 保持原值
     */
    public void setPeekRange(int collapsedPeek, int anchorPeek) {
        if (collapsedPeek != -1) {
            // Negative values other than -1 are raised to 0.
            this.collapsedPeek = Math.max(0, collapsedPeek);
        }
        if (anchorPeek != -1) {
            this.anchorPeek = Math.max(0, anchorPeek);
        }
        // 已布局且不在拖动/滑动中时, 重新布局使新的露出高度生效
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && state != STATE_DRAGGING && state != STATE_SETTLING) {
            child.requestLayout();
        }
    }

    /**
     * 只设置收起时露出的高度
     */
    public void setPeekHeight(int peekHeight) {
        // Passes -1 so the anchor peek keeps its value.
        setPeekRange(peekHeight, -1);
    }

    /**
     * 同时设置收起和半展开时露出的高度
     */
    public void setHeights(int collapsedPeek, int anchorPeek) {
        setPeekRange(collapsedPeek, anchorPeek);
    }

    /**
     * 收起时面板顶边在父布局中的 Y 坐标(父布局高度 - 收起露出高度)
     */
    public int getCollapsedOffset() {
        return collapsedOffset();
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == STATE_EXPANDED;
    }

    /**
     * 半展开状态对应的 slideOffset(收起为 0, 展开为 1)
     */
    public float getAnchorOffset() {
        // Example: parent 2000 px, child 1500 px, collapsedPeek 300 and anchorPeek 900 give
        // offsets of 1700, 500 and 1100, so (1700 - 1100) / (1700 - 500) = 0.5. Before the first
        // layout every offset is 0 and the result is NaN.
        return (collapsedOffset() - anchorOffset()) / (float) (collapsedOffset() - expandedOffset());
    }

    /**
     * 从半展开到展开这一段 slideOffset 的倒数, 用于把这一段换算成 0..1
     */
    public float getSlideRange() {
        // Example: an anchor offset of 0.5 gives 2, so a slide offset of 0.75 becomes (0.75 - 0.5)
        // * 2 = 0.5 of the upper stretch. An anchor offset of 1 gives infinity.
        return 1 / (1 - getAnchorOffset());
    }

    /**
     * 切换状态。已布局时滑动到该状态的位置; 状态不变时也按当前露出高度重新摆放
     */
    public void setState(int state) {
        // A request for HIDDEN is silently dropped while hideable is false.
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        V child = viewRef == null ? null : viewRef.get();
        if (child == null) {
            // 尚未布局, 布局时按此状态摆放
            this.state = state;
            return;
        }
        int top = topForState(state);
        // smoothSlideViewTo returns true while distance remains, so SETTLING is reported and
        // SettleRunnable finishes the animation. When the sheet is already at the target top, the
        // state is set at once.
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    private void setStateInternal(int state) {
        // Repeated states are dropped, so the listener hears each change only once.
        if (this.state == state) {
            return;
        }
        this.state = state;
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && stateListener != null) {
            stateListener.onStateChanged(child, state);
        }
    }

    private int expandedOffset() {
        V child = viewRef == null ? null : viewRef.get();
        // Top when the whole child is visible. A child taller than the parent is clamped to 0, so
        // its lower part stays below the edge.
        return child == null ? 0 : Math.max(0, parentHeight - child.getHeight());
    }

    private int collapsedOffset() {
        // Never above the expanded top, so a peek at least as tall as the child collapses to the
        // expanded position.
        return Math.max(expandedOffset(), parentHeight - collapsedPeek);
    }

    private int anchorOffset() {
        // Clamped between the expanded and collapsed tops. Example: anchorPeek 100 with
        // collapsedPeek 300 in a 2000 px parent gives min(1700, 1900) = 1700, the same as
        // collapsed.
        return Math.min(collapsedOffset(), Math.max(expandedOffset(), parentHeight - anchorPeek));
    }

    private int topForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return expandedOffset();
            case STATE_ANCHOR:
                return anchorOffset();
            case STATE_HIDDEN:
                // The top sits at the parent's bottom edge, so the sheet is fully off-screen.
                return parentHeight;
            // DRAGGING, SETTLING and unknown values fall back to collapsed; onLayoutChild avoids
            // this for the first two by keeping the saved top.
            default:
                return collapsedOffset();
        }
    }

    private void dispatchOnSlide(int top) {
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || stateListener == null) {
            return;
        }
        int collapsed = collapsedOffset();
        // Above collapsed the offset runs from 0 up to 1 at expanded; below it, it runs from 0
        // down to -1 at parentHeight. Example with collapsed 1700, expanded 500 and parent 2000:
        // top 1100 gives 0.5 and top 1850 gives -0.5.
        float offset = top > collapsed
                ? (collapsed - top) / (float) (parentHeight - collapsed)
                : (collapsed - top) / (float) (collapsed - expandedOffset());
        stateListener.onSlide(child, offset);
    }

    /**
     * 松手时的目标状态: 快速上滑取上方最近的状态, 快速下滑取下方最近的状态, 否则取距离最近的状态
     */
    private int targetStateOnRelease(int top, float yvel) {
        int[] states = hideable
                ? new int[]{STATE_EXPANDED, STATE_ANCHOR, STATE_COLLAPSED, STATE_HIDDEN}
                : new int[]{STATE_EXPANDED, STATE_ANCHOR, STATE_COLLAPSED};
        int target = STATE_COLLAPSED;
        // Upward fling (negative yvel): scanning from the highest state down keeps the last one
        // whose top is above the current top, which is the nearest above. If none is above,
        // expanded is kept.
        if (yvel < -minFlingVelocity) {
            target = STATE_EXPANDED;
            for (int s : states) {
                if (topForState(s) < top) target = s;
            }
        } else if (yvel > minFlingVelocity) {
            // Downward fling: scanning from the lowest state up keeps the last one whose top is
            // below the current top, which is the nearest below. If none is below, the lowest
            // allowed state is kept.
            target = states[states.length - 1];
            for (int i = states.length - 1; i >= 0; i--) {
                if (topForState(states[i]) > top) target = states[i];
            }
        } else {
            // Slow release: the nearest top wins, and ties go to the higher state because the
            // comparison is strict. Example: tops 500, 1100 and 1700 with a release at 1350 pick
            // the anchor (250 away) over collapsed (350 away).
            int distance = Integer.MAX_VALUE;
            for (int s : states) {
                if (Math.abs(topForState(s) - top) < distance) {
                    distance = Math.abs(topForState(s) - top);
                    target = s;
                }
            }
        }
        return target;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the laid-out child can be captured, and not while a drag is already running.
            return state != STATE_DRAGGING && viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Every position change, whether from dragging or settling, reaches the listener as
            // onSlide.
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the start of a drag is mirrored here; SETTLING and the final state come from
            // onViewReleased and SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int target = targetStateOnRelease(releasedChild.getTop(), yvel);
            // settleCapturedViewAt returns true while distance remains; if the view is already
            // there, the target is committed immediately.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topForState(target))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Drags stop at the expanded top at one end, and at the collapsed top or, when
            // hideable, the parent's bottom edge at the other.
            return Math.max(expandedOffset(), Math.min(top, hideable ? parentHeight : collapsedOffset()));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returning the current left locks horizontal movement.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A positive range lets the helper treat the sheet as vertically draggable. Example:
            // 1700 - 500 = 1200 px when not hideable.
            return (hideable ? parentHeight : collapsedOffset()) - expandedOffset();
        }
    };

    /**
     * Re-posts itself on every animation frame until the helper stops settling, then commits the
     * target state.
     */
    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // continueSettling(true) advances the scroll one step and reports whether more
            // movement remains.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (state == STATE_SETTLING) {
                setStateInternal(targetState);
            }
        }
    }
}
