/*
 * A drop-down popup for a spinner. showDropDown sizes and positions the list from the spinner's
 * width, its padding, the popup background's padding and the layout direction. It then shows the
 * list and selects and checks the spinner's current item. On the first show, it adds a global
 * layout listener to the spinner's view tree and sets a dismiss handler that is given that same
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.couplower.ping.R;

public final class SpinnerDropdownPopup extends ListPopup implements SpinnerPopup {
    public final CompatSpinner spinner;

    public final Rect tempRect = new Rect();

    /**
     * setAdapter casts to DropDownAdapter, so passing any other ListAdapter type throws
     * ClassCastException. The stored adapter is used to measure content width.
     */
    public DropDownAdapter spinnerAdapter;

    public CharSequence prompt;

    /**
     * In pixels; added to the offset in left-to-right layout and subtracted in right-to-left.
     */
    public int horizontalOffset;

    public SpinnerDropdownPopup(CompatSpinner spinner, Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        anchorView = spinner;
        modal = true;
        popupWindow.setFocusable(true);
        setOnItemClickListener(new PopupItemClickHandler(this, 0));
    }

    @Override
    public final CharSequence getPrompt() {
        return prompt;
    }

    @Override
    public final void setPrompt(CharSequence prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void setHorizontalOffset(int px) {
        horizontalOffset = px;
    }

    @Override
    public final void showDropDown(int textDirection, int textAlignment) {
        PopupWindow popupWindow = this.popupWindow;
        // Captured before show(), so the listener setup at the end runs only when the popup goes
        // from hidden to shown, not on repeated calls.
        boolean wasShowing = popupWindow.isShowing();
        updateDropDownLayout();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, and choice mode 1 below is
        // ListView.CHOICE_MODE_SINGLE.
        popupWindow.setInputMethodMode(2);
        show();
        DropDownList dropDownList = this.dropDownList;
        dropDownList.setChoiceMode(1);
        dropDownList.setTextDirection(textDirection);
        dropDownList.setTextAlignment(textAlignment);
        CompatSpinner spinner = this.spinner;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // Read again after show() and null-checked before the selection is applied.
        DropDownList currentList = this.dropDownList;
        if (popupWindow.isShowing() && currentList != null) {
            currentList.setListSelectionHidden(false);
            currentList.setSelection(selectedItemPosition);
            // The check passes after the single-choice mode set above, so the selected row is also
            // marked as checked.
            if (currentList.getChoiceMode() != 0) {
                currentList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (wasShowing) {
            return;
        }
        ViewTreeObserver vto = spinner.getViewTreeObserver();
        if (vto != null) {
            // The same listener object is handed to the dismiss handler.
            SpinnerLayoutHandler layoutListener = new SpinnerLayoutHandler(this, 1);
            vto.addOnGlobalLayoutListener(layoutListener);
            setOnDismissListener(new PopupDismissHandler(this, layoutListener));
        }
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        spinnerAdapter = (DropDownAdapter) adapter;
    }

    public final void updateDropDownLayout() {
        PopupWindow popup = popupWindow;
        Drawable popupBackground = popup.getBackground();
        CompatSpinner spinner = this.spinner;

        // Shift by the background padding so the list lines up with the spinner.
        int spinnerPaddingLeft = 0;
        // The spinner's shared paddingRect is overwritten here with the background padding and
        // read again below for the width limit.
        Rect rv = spinner.paddingRect;
        if (popupBackground != null) {
            popupBackground.getPadding(rv);
            int layoutDirection = spinner.getLayoutDirection();
            // Direction 1 is right-to-left, where the background's right padding is used. In
            // left-to-right, the left padding is negated; for example, a left padding of 8 shifts
            // the list by -8.
            spinnerPaddingLeft = layoutDirection == 1 ? rv.right : -rv.left;
        } else {
            // With no background, both sides are zero, so the width limit is the full screen
            // width.
            rv.right = 0;
            rv.left = 0;
        }

        int spinnerPaddingLeft2 = spinner.getPaddingLeft();
        int spinnerPaddingRight = spinner.getPaddingRight();
        int spinnerWidth = spinner.getWidth();
        int popupWidthSpec = spinner.dropDownWidthSpec;
        // -2 and -1 are the ViewGroup.LayoutParams values WRAP_CONTENT and MATCH_PARENT. With
        // wrap, the measured width is capped at screen width minus background padding and never
        // drops below the spinner's inner width. For example, content 900, screen 1080 and padding
        // 8+8 give a limit of 1064, so 900 is kept.
        if (popupWidthSpec == -2) {
            int contentWidth = spinner.measureContentWidth(spinnerAdapter, popup.getBackground());
            int contentWidthLimit = spinner.getContext().getResources().getDisplayMetrics().widthPixels - rv.left - rv.right;
            if (contentWidth > contentWidthLimit) {
                contentWidth = contentWidthLimit;
            }
            setContentWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft2 - spinnerPaddingRight));
        } else if (popupWidthSpec == -1) {
            setContentWidth(spinnerWidth - spinnerPaddingLeft2 - spinnerPaddingRight);
        } else {
            // Any other value is used as an explicit pixel width.
            setContentWidth(popupWidthSpec);
        }

        int layoutDirection1 = spinner.getLayoutDirection();
        // Reads dropDownWidth after setContentWidth above. In left-to-right, with padding 16,
        // offset 0 and background shift -8, the offset is 8. In right-to-left, the list's right
        // edge is aligned to the spinner's inner right edge.
        dropDownHorizontalOffset = layoutDirection1 == 1 ? (spinnerWidth - spinnerPaddingRight - dropDownWidth - horizontalOffset) + spinnerPaddingLeft : spinnerPaddingLeft2 + horizontalOffset + spinnerPaddingLeft;
    }
}
