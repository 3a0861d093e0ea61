/*
 * Fades an Animatable to fully shown or hidden, then reports completion.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun Animatable<Float, AnimationVector1D>.animateVisibility(
    visible: Boolean, spec: AnimationSpec<Float>, onComplete: () -> Unit
) = run {
    animateTo(targetValue = if (visible) 1f else 0f, animationSpec = spec)
    // Runs only after animateTo returns normally; a cancelled animation throws first and skips
    // this.
    onComplete()
}
