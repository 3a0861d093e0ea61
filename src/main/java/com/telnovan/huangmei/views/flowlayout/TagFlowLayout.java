/*
 * Builds a row of tag views from an adapter and sends taps on them to one listener. setAdapter
 * clears the layout, asks the adapter for each item's view and initial selected state, and gives
 * each view a click handler that reports its position.
 */
package com.telnovan.huangmei.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter; a tap on a tag reaches the OnTagClickListener with the
 * tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Tags from an earlier adapter are dropped, so calling setAdapter again replaces the whole
        // set.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            tag.setSelected(adapter.isSelected(i, item));
            // Each pass gets its own final copy of the index, so every handler reports the
            // position of its own tag.
            final int position = i;
            tag.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set before or after setAdapter.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
