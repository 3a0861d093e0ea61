package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FirstMatchCollector(
    val predicate: suspend (Any?) -> Boolean,
    val holder: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    // Keeps the first value that matches and aborts the upstream flow
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            holder.element = value
            // Throwing stops the upstream; the catcher checks the abort carries this collector
            // before reading holder.
            throw FirstMatchAbort(this)
        }
    }
}
