/*
 * Animates a two-dimensional offset back to Offset.Zero with a 200 ms tween, suspending the caller
 * until it finishes or is interrupted.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

private suspend fun Animatable<Offset, AnimationVector2D>.animateToZero() {
    animateTo(
        targetValue = Offset.Zero,
        animationSpec = tween(
            durationMillis = 200
        )
    )
}
