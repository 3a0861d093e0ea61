/*
 * Holds optional parent and child nodes plus a coroutine scope, and forwards post-scroll and
 * pre-fling values to them. It returns 0 when no target is reachable.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedScrollDelegate {
    var parentNode: o24? = null
    var childNode: o24? = null
    var coroutineScope: CoroutineScope? = null
    /**
     * The scope is read on each call, so a coroutineScope assigned later is seen.
     */
    var scopeProvider: () -> CoroutineScope? = { coroutineScope }

    suspend fun dispatchPostScroll(
        consumedScroll: Long,
        available: Long
    ): Long {
        // If parentNode's W0() is null, the call goes to childNode instead.
        return if (parentNode?.W0() == null) {
            childNode?.B0(consumedScroll, available) ?: 0L
        } else {
            parentNode?.W0()?.B0(consumedScroll, available) ?: 0L
        }
    }

    suspend fun dispatchPreFling(available: Long): Long {
        return parentNode?.W0()?.C(available) ?: 0L
    }

    /**
     * Throws IllegalStateException when the provider yields no scope.
     */
    fun nestedScrollScope(): CoroutineScope = scopeProvider()
        ?: error(
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
}
