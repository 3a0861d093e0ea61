// Stand-in for the TagCloudView library's view: the tags of its adapter are laid out as a still
// sphere seen from the front, the tags at the back smaller and fainter.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TagCloudView extends FrameLayout {

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i, this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int n = getChildCount();
        float cx = (right - left) / 2f;
        float cy = (bottom - top) / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // Points spread evenly over the sphere (golden-angle spiral); z in [-1, 1] is depth.
            float y = n == 1 ? 0f : 1f - 2f * (i + 0.5f) / n;
            float r = (float) Math.sqrt(1f - y * y);
            double theta = i * Math.PI * (3 - Math.sqrt(5));
            float x = (float) Math.cos(theta) * r;
            float z = (float) Math.sin(theta) * r;
            float depth = (z + 1f) / 2f;
            child.setScaleX(0.6f + 0.4f * depth);
            child.setScaleY(0.6f + 0.4f * depth);
            child.setAlpha(0.4f + 0.6f * depth);
            child.setZ(depth);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = Math.round(cx + x * radius - w / 2f);
            int t = Math.round(cy + y * radius - h / 2f);
            child.layout(l, t, l + w, t + h);
        }
    }
}
