/*
 * Turns a subscriber count into sharing commands: START when the count is positive, otherwise STOP
 * after a zero delay.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand as ReplayEvent
import kotlinx.coroutines.flow.SharingStarted as ReplayCacheHost

class ReplayCacheTimerCollector(
    private val host: ReplayCacheHost
) {
    suspend fun collect(collector: FlowCollector<ReplayEvent>, count: Int) {
        if (count > 0) {
            collector.emit(ReplayEvent.START)
        } else {
            delay(0L)
            collector.emit(ReplayEvent.STOP)
            // The reset comes only after this effectively unbounded delay, and cancellation ends
            // the collector before it.
            delay(Long.MAX_VALUE)
            collector.emit(ReplayEvent.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
