package com.telnovan.huangmei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * A title bar drawn under a transparent status bar: it takes the status bar's height as extra top
 * padding, so its content stays below the status bar.
 */
public class FRelativeLayout extends RelativeLayout {
    private final int basePaddingTop;

    public FRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaddingTop = getPaddingTop();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), basePaddingTop + insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets;
    }
}
