// Stand-in for Flipboard bottomsheet's BottomSheetLayout: a container that slides a sheet view up
// from its bottom edge over a dimmed copy of its content; tapping the dimmed part dismisses it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private final View dim;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dim = new View(context);
        dim.setBackgroundColor(0x99000000);
        dim.setOnClickListener(v -> dismissSheet());
    }

    /**
     * Shows sheetView at the bottom, replacing any sheet already shown.
     */
    public void showWithSheetView(View sheetView) {
        // In this stub the sheet opens fully at once and cannot be dragged, unlike the library,
        // which first peeks it and lets the user drag it.
        if (this.sheetView != null) {
            removeView(this.sheetView);
        }
        // A dismissal still animating is cut short, so its end actions remove nothing shown now.
        dim.animate().cancel();
        sheetView.animate().cancel();
        removeView(dim);
        this.sheetView = sheetView;
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        LayoutParams params = sheetView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) sheetView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(sheetView, params);
        dim.setAlpha(0f);
        dim.animate().alpha(1f).setDuration(200).start();
        sheetView.setTranslationY(getHeight());
        sheetView.animate().translationY(0f).setDuration(250).start();
    }

    public void dismissSheet() {
        View sheet = sheetView;
        if (sheet == null) {
            return;
        }
        sheetView = null;
        dim.animate().alpha(0f).setDuration(200).withEndAction(() -> removeView(dim)).start();
        sheet.animate().translationY(getHeight()).setDuration(200).withEndAction(() -> removeView(sheet)).start();
    }
}
