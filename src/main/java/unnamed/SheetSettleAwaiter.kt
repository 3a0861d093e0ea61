/*
 * Suspends until the sheet state settles, delegating to its settle call.
 */
package unnamed

class SheetSettleAwaiter(private val sheetState: SheetState) {
    suspend fun await() {
        sheetState.settle()
    }
}
