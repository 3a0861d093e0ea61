/*
 * Eases the back event's progress with EasingHolder.ease and emits it to the host's progress
 * collector.
 */
package unnamed

class BackProgressEmitter(
    private val host: BackEventHost,
    private val backEvent: BackEvent2
) {
    suspend fun emitProgress() {
        val collector = host.progressCollector
        val progress = backEvent.progress
        val eased = EasingHolder.ease(progress)
        collector.emit(eased)
    }
}
