/*
 * Applies execute to val_ and emits its result downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T, R> FlowCollector<R>.emitTransformed(val_: T, execute: suspend (T) -> R) =
    emit(execute(val_))
