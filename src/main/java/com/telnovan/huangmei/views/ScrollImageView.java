package com.telnovan.huangmei.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that pans slowly over its content, e.g. a tall welcome image seen through a short view.
 */
public class ScrollImageView extends AppCompatImageView {
    private static final long DURATION_PER_PIXEL_MS = 20;
    private ValueAnimator animator;

    public ScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pans the content vertically from fromY to toY (pixels), 20 ms per pixel.
     */
    public void startScroll(int fromY, int toY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(fromY, toY);
        animator.setDuration(Math.abs(toY - fromY) * DURATION_PER_PIXEL_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
