/*
 * Moves animatable to target unless it is already there. When disabled it jumps straight to
 * target; otherwise it calls animateToTarget with an interaction picked from the starting value,
 * plus the given interaction.
 */
package unnamed

class AnimateToTargetCoroutine(
    private val animatable: AnimationValue,
    private val target: Float,
    private val enabled: Boolean,
    private val host: AnimationStateHost,
    private val interaction: Interaction?
) {
    suspend operator fun invoke() {
        val targetValue: Float? = target
        if (animatable.state.value.value != targetValue) {
            if (!enabled) {
                animatable.snapTo(target)
            } else {
                // Pick the interaction matching the value the animation starts from
                val current = animatable.state.value.value
                // 0f is tested first, so it gives PressStart even if focusedValue is also 0f. A
                // start value matching none of the cases gives null.
                val targetInteraction = when {
                    current == 0f -> PressStart(0L)
                    current == host.focusedValue -> FocusStart()
                    current == 0f -> HoverStart()
                    current == host.draggedValue -> DragStart()
                    else -> null
                }
                animateToTarget(animatable, target, targetInteraction, interaction)
            }
        }
    }
}
