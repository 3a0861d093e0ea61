package com.telnovan.huangmei.views;

import android.content.Context;
import android.util.AttributeSet;

import com.stx.xmarqueeview.XMarqueeView;

/**
 * The home page's scrolling headline rows; it flips only while there is more than one row.
 */
public class CplMarqueeView extends XMarqueeView {

    public CplMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
