/*
 * Detects whether a view tree is in the middle of a layout transition by checking each container's
 * LayoutTransition depth-first, and offers one shared zero-margin, match-parent layout-params
 * object.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {
    /**
     * One mutable instance is shared by every caller, so changing its margins changes them for all
     * users.
     */
    public static final ViewGroup.MarginLayoutParams defaultMargins = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        defaultMargins.setMargins(0, 0, 0, 0);
    }

    /**
     * Returns true as soon as any container's transition reports isChangingLayout, checking the
     * view itself before its children in index order; a plain View, or a tree with no changing
     * transition, yields false.
     */
    public static boolean isLayoutTransitioning(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (i < childCount) {
                if (!isLayoutTransitioning(viewGroup.getChildAt(i))) {
                    i++;
                } else {
                    return true;
                }
            }
        }
        return false;
    }
}
