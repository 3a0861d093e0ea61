/*
 * Animates the host's progress down to 0 using the supplied outgoing animation spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

class FadeOutAnimator(
    private val host: FadeOutHost,
    private val outgoingAnimationSpec: AnimationSpec<Float>,
) {
    suspend fun run() {
        host.progress.animateTo(targetValue = 0f, animationSpec = outgoingAnimationSpec)
    }
}
