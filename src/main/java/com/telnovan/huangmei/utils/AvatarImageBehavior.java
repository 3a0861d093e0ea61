package com.telnovan.huangmei.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telnovan.huangmei.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Moves and shrinks a circular avatar from its start position toward the toolbar as the toolbar
 * scrolls.
 */
public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {

    public final Context context;
    public int startCenterY;
    public int endCenterY;
    public int startSize;
    public int endSize;
    public int endCenterX;
    public int startCenterX;
    public float toolbarCenterY;
    public float imageWidth;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    private void init() {
        loadImageWidth();
    }

    public final void loadImageWidth() {

        imageWidth = context.getResources().getDimension(R.dimen.image_width);
    }

    /**
     * @return the height of the status bar in pixels
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform status bar height; returns 0 if the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    // the child depends on the toolbar
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Ties the avatar's updates to any Toolbar in the same CoordinatorLayout.
        return dependency instanceof Toolbar;
    }

    // called when the toolbar moves
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // we need to get the dimensions of the views
        captureInitialValues(child, dependency);

        // the progress starts at 1 and decrement to 0
        // when the toolbar is scrolled completely down, then
        // the progress will be 0
        int destance = (int) (toolbarCenterY - getStatusBarHeight());
        // yProgress is the toolbar's Y over the distance from its center to the status bar; 1
        // means fully expanded, 0 fully collapsed. A distance of 0 would divide by zero.
        float yProgress = dependency.getY() / destance;

        // Offsets grow as progress falls; at progress 0 the child center reaches endCenterY.
        float expectedCenterChildY = (startCenterY - endCenterY) * (1 - yProgress) + (child.getHeight() / 2);
        float expectedCenterChildX = (startCenterX - endCenterX) * (1 - yProgress) + (child.getWidth() /2);
        float expectedSizeChild = (startSize - endSize) * (1 - yProgress);

        // now move the Y of the child view and X
        child.setY(startCenterY - expectedCenterChildY);
        child.setX(startCenterX - expectedCenterChildX);

        // now lessen the size
        ViewGroup.MarginLayoutParams temp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Size shrinks linearly: at progress 0.5 with start 120 and end 40, width becomes 120 - 40
        // = 80.
        temp.width = (int) (startSize - expectedSizeChild);
        temp.height = (int) (startSize - expectedSizeChild);
        child.setLayoutParams(temp);
        return true;

    }

    /**
     * Each value is captured once, the first time it reads 0; a genuine measured 0 would be
     * captured again on the next call.
     */
    public final void captureInitialValues(CircleImageView child, View dependency) {
        // initialize the initial settings
        if (startCenterY == 0)
            // the child center y is calculate the top of the view + height and divide by two
            startCenterY = (int) (child.getY() + (child.getHeight() / 2));
        if (endCenterY == 0)
            // just divide toolbar height and divide by two to get the center
            endCenterY = (dependency.getHeight() / 2);
        if (startSize == 0)
            startSize = (child.getHeight());
        if (endSize == 0) {
            endSize = context.getResources().getDimensionPixelOffset(R.dimen.image_final_width);
        }
        if (startCenterX == 0)
            startCenterX = (int) (child.getX() + (child.getWidth() / 2));
        if (endCenterX == 0) {
            // the abc_action_bar_content_inset_material dimen plus half of the final size
            endCenterX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (endSize / 2);
            // Adds 15dp of padding; density is truncated to int first, so 2.75 becomes 2 and adds
            // 30px.
            endCenterX += (int) ScreenUtils.getDensity(context) * 15; //add padding from the LHS
        }
        if (toolbarCenterY == 0) {
            toolbarCenterY = (dependency.getY() + (dependency.getHeight() / 2));

        }
    }
}
