package com.telnovan.huangmei.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnovan.huangmei.R;

/**
 * A description text that shows its first lines only; a tap expands it to the full text and the
 * next tap collapses it again.
 */
public class CollapsibleTextView extends AppCompatTextView {
    private int collapsedLines;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView);
        collapsedLines = a.getInt(R.styleable.CollapsibleTextView_ctv_collapsedLines, 3);
        a.recycle();
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }

    public void setDescText(CharSequence text, BufferType type) {
        setDescTextWithMaxLines(text, type, collapsedLines);
    }

    // Shows the text collapsed to maxLines, which then also apply to later collapses.
    public void setDescTextWithMaxLines(CharSequence text, BufferType type, int maxLines) {
        collapsedLines = maxLines;
        expanded = false;
        setMaxLines(maxLines);
        setText(text, type);
    }
}
