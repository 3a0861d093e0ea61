/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (com.sothree.slidinguppanel 3.4.0 needs
 * android.support.v4.widget.ScrollerCompat at run time). Two children: the main content above a
 * panel at the bottom. Collapsed, only the top PANEL_HEIGHT of the panel shows; expanded, the whole
 * panel. A vertical drag on the panel moves it, and on release it settles to the nearer state (or
 * the one flung towards); setPanelState animates to the state.
 */
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * The library also has ANCHORED, HIDDEN and DRAGGING states, whereas during a drag here
     * getPanelState keeps reporting the last state set until release.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    private static final int PANEL_HEIGHT_DP = 68;

    private final int panelHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private PanelState panelState = PanelState.COLLAPSED;
    // 0 collapsed .. 1 expanded
    private float slideOffset = 0f;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The panel height is fixed at 68 dp and attrs is ignored, whereas the library reads the panel
     * height and its other settings from the layout attributes.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = (int) (PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Null is accepted here and slides the panel to collapsed, whereas the library throws
     * IllegalArgumentException for null.
     */
    public void setPanelState(PanelState state) {
        panelState = state;
        animateTo(state == PanelState.EXPANDED ? 1f : 0f);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    // how far the panel moves between collapsed and expanded
    private int slideRange() {
        View panel = panel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
        View panel = panel();
        if (panel != null) {
            int lpHeight = panel.getLayoutParams().height;
            int spec = lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(lpHeight, height), MeasureSpec.EXACTLY)
                    : lpHeight == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private int panelTop() {
        return getHeight() - panelHeight - (int) (slideOffset * slideRange());
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        View panel = panel();
        if (panel != null) {
            panel.offsetTopAndBottom(panelTop() - panel.getTop());
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setSlideOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private boolean onPanel(float y) {
        View panel = panel();
        return panel != null && y >= panel.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && onPanel(downY) && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // a drag starts on the panel only
                return onPanel(downY);
            case MotionEvent.ACTION_MOVE:
                int range = slideRange();
                if (range > 0) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setSlideOffset(slideOffset + (lastY - ev.getY()) / range);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                boolean expand = Math.abs(vy) > minFlingVelocity ? vy < 0 : slideOffset > 0.5f;
                setPanelState(expand ? PanelState.EXPANDED : PanelState.COLLAPSED);
                return true;
            default:
                return true;
        }
    }
}
