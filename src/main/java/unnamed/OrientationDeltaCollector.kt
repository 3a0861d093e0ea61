/*
 * Forwards each float from the delta loop to the consumer, together with the stored owner and
 * orientation.
 */
package unnamed

internal class OrientationDeltaCollector(
    private val forEachDelta: suspend ((Float) -> Unit) -> Unit,
    private val owner: fc1,
    private val orientation: nd4
) {
    suspend fun collect(consumer: FloatConsumer) {
        forEachDelta {
            consumer.consume(it, owner, orientation)
        }
    }
}
