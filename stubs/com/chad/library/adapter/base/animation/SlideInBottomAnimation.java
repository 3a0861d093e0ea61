// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SlideInBottomAnimation: items slide up by
// their own height.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SlideInBottomAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        return new Animator[]{animator};
    }
}
