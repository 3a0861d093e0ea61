/*
 * Shifts the collector's current packed offset by the drag amount and stores the sum back in it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragOffsetUpdate(
    private val offset: ProgressCollector,
    private val dragAmount: PackedOffset
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        offset.update(PackedOffset(PackedOffset.add(
            offset.current().value,
            dragAmount.value
        )))
    }
}
