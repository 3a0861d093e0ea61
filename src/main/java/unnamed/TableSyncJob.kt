/*
 * Brings per-table triggers in line with their counts. Under the state lock it marks a sync in
 * progress and, if the state is dirty, compares each count with the recorded registration. It then
 * adds or removes the differing triggers in a single IMMEDIATE execute call on the connection.
 */
package unnamed

import kotlin.concurrent.withLock

class TableSyncJob(private val manager: TableSyncManager) {
    @Suppress("NAME_SHADOWING")
    suspend fun run(connection: DatabaseConnection) {
        // A skipped connection returns before any lock is taken or any flag is set.
        if (connection.shouldSkip()) return

        val state = manager.state
        // The state lock stays held until the triggers are synced
        state.stateLock.withLock {
            state.isSyncing = true
            val actions = state.countLock.withLock {
                if (!state.isDirty) {
                    null
                } else {
                    state.isDirty = false
                    val size = state.triggerCounts.size
                    val actionArray = Array(size) { TableChange.NO_OP }
                    var hasChanges = false
                    for (i in 0 until size) {
                        val shouldBeRegistered = state.triggerCounts[i] > 0
                        // Example: a count of 2 with registered false gives ADD, a count of 0 with
                        // registered true gives REMOVE, and any matching pair stays NO_OP.
                        if (shouldBeRegistered != state.registeredStates[i]) {
                            state.registeredStates[i] = shouldBeRegistered
                            actionArray[i] = if (shouldBeRegistered) TableChange.ADD else TableChange.REMOVE
                            hasChanges = true
                        }
                    }
                    if (hasChanges) actionArray else null
                }
            }

            try {
                if (!actions.isNullOrEmpty()) {
                    connection.execute(DispatchMode.IMMEDIATE) {
                        actions.forEachIndexed { index, change ->
                            when (change) {
                                TableChange.ADD -> manager.addTrigger(connection, index)
                                TableChange.REMOVE -> manager.removeTrigger(connection, index)
                                TableChange.NO_OP -> {}
                            }
                        }
                    }
                }
            } finally {
                // This runs in finally, so the syncing flag is cleared even when a trigger call
                // throws, before the state lock is released.
                state.isSyncing = false
            }
        }
    }
}
