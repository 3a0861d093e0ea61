// Stand-in for the SmileRating library's view: a row of five faces, from terrible (0) to great
// (4); tapping one selects it and reports it, and whether it was already selected, to the
// OnSmileySelectionListener.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private static final String[] FACES = {"\uD83D\uDE2B", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE04"};

    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each face here is a plain text view that only responds to taps, whereas the library draws
     * its faces itself and also lets the user drag between them.
     */
    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < FACES.length; i++) {
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(32);
            face.setGravity(Gravity.CENTER);
            final int smiley = i;
            face.setOnClickListener(v -> {
                boolean reselected = selected == smiley;
                setSelectedSmile(smiley);
                if (listener != null) {
                    listener.onSmileySelected(smiley, reselected);
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    /**
     * Selects a face without telling the listener.
     */
    public void setSelectedSmile(int smiley) {
        selected = smiley;
        showSelection();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            float scale = i == selected ? 1.3f : 1f;
            getChildAt(i).animate().scaleX(scale).scaleY(scale).alpha(i == selected ? 1f : 0.5f)
                    .setDuration(150).start();
        }
    }
}
