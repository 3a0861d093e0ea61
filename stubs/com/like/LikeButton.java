// Stand-in for the LikeButton library's view: a heart that toggles between liked and not liked
// on tap, with a short pop, and reports the change to its OnLikeListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeButton extends FrameLayout {
    private final TextView heart;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heart = new TextView(context);
        heart.setTextSize(24);
        heart.setGravity(Gravity.CENTER);
        addView(heart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        showState();
        setOnClickListener(v -> toggle());
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        heart.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * On a like, only the heart pops here, whereas the library also plays its circle and dot burst
     * around the icon.
     */
    private void toggle() {
        setLiked(!liked);
        if (liked) {
            heart.setScaleX(0.6f);
            heart.setScaleY(0.6f);
            heart.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    private void showState() {
        heart.setText(liked ? "\u2764" : "\u2661");
        heart.setTextColor(liked ? 0xFFE53935 : 0xFF9E9E9E);
    }
}
