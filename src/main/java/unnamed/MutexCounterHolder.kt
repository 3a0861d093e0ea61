package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexCounterHolder(name: String) {
    val mutex = Mutex()
    val counter = QqAuthHelper(7)

    fun getCount(): Int? {
        return (counter.StatusCode as AtomicInteger).get()
    }

    /**
     * Suspends until the lock is free and releases it even if block throws.
     */
    suspend fun <T> withMutex(block: suspend () -> T): T = mutex.withLock {
        block()
    }

    val scope = CounterScope(CounterContext(null))

    // Runs the block whether or not the lock was free; unlocks only if it was taken here
    suspend fun <T> runGuarded(block: suspend (Boolean) -> T): T {
        // tryLock never suspends; block gets false while another caller holds the lock.
        val locked = mutex.tryLock()
        return try {
            block(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
}
