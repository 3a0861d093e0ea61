/*
 * Calls the block with the host's state, read afresh at each run, plus the given value.
 */
package unnamed

class BlockRunner(
    private val block: suspend (HostState, ObservedValue) -> Unit,
    private val host: BlockHost
) {
    suspend fun run(value: ObservedValue) {
        block(host.state, value)
    }
}
