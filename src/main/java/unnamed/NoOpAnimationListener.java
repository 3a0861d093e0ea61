/*
 * Listens to animations without acting on them; each callback only calls getClass on its argument,
 * which throws NullPointerException for a null animation.
 */
package unnamed;

import android.view.animation.Animation;

public final class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation it) {
        it.getClass();
    }

    @Override
    public final void onAnimationRepeat(Animation it) {
        it.getClass();
    }

    @Override
    public final void onAnimationStart(Animation it) {
        it.getClass();
    }
}
