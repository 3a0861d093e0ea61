package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class TransactionRunner(
    private val host: TransactionalDatabase,
    private val continuation: CancellableContinuation<Any?>,
    private val transactionBlock: suspend CoroutineScope.() -> Any
) {
    // Runs the block on the scope's dispatcher, extended with the transaction and
    // thread-local elements, then resumes the waiting continuation with its result.
    suspend fun run(scope: CoroutineScope) {
        // The scope must carry a dispatcher element; without one the non-null assertion throws.
        val dispatcher = scope.coroutineContext[ContextKeys.DISPATCHER]!!
        val transactionContext = ContextMerger.merge(TransactionMarker(dispatcher), dispatcher)
        // The thread-local binding lets code inside the block see the active transaction context.
        val threadContext = transactionContext + ThreadLocalBinding(transactionContext, host.transactionContextLocal)
        // If the block throws, withContext rethrows and the continuation is never resumed from
        // here.
        continuation.resumeWith(Result.success(withContext(threadContext, transactionBlock)))
    }
}
