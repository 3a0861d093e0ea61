/*
 * Animates host alpha to 1 when visible, otherwise to 0.
 */
package unnamed

class AlphaAnimator(private val host: FadeHost) {
    suspend fun run() {
        host.alpha.animatable.animateTo(if (host.visible) 1f else 0f)
    }
}
