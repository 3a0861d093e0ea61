/*
 * Starts observing values and routes them through a BlockRunner into the supplied block.
 */
package unnamed

class BlockLauncher(
    private val host: BlockHost,
    private val block: suspend (HostState, ObservedValue) -> Unit
) {
    suspend fun launch() {
        ValueObserver.observe(
            HostLambda(host, 2),
            BlockRunner(block, host)::run
        )
    }
}
