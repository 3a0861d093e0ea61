/*
 * Watches a snapshot-derived value from the list state and hands each emission to a collector that
 * may trigger onLoadMore.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow

internal class ListStateLoadMore(
    private val listState: LayoutState,
    private val hasMore: Boolean,
    private val displayItems: List<Any?>,
    private val onLoadMore: LoadMoreCallback
) {
    suspend fun run() {
        snapshotFlow { layoutDelegate(listState) }
            .collect(
                GridStateCollector(hasMore, displayItems, listState, onLoadMore)
            )
    }
}
