/*
 * Invokes the stored suspending block with its connection wrapper and returns the block's result.
 */
package unnamed

class ConnectionBlockRunner(
    private val block: suspend (ConnectionWrapper) -> Any?,
    private val connectionWrapper: ConnectionWrapper
) {
    suspend fun run(): Any? {
        return block.invoke(connectionWrapper)
    }
}
