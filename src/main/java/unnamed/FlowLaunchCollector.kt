/*
 * Collects the flow to completion and discards every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class FlowLaunchCollector(private val flow: Flow<*>) {
    suspend fun run() {
        flow.collect(NoOpCollector)
    }
}
