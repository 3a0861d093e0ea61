// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SlideInRightAnimation: items slide in from the
// right edge of the window.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SlideInRightAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        return new Animator[]{animator};
    }
}
