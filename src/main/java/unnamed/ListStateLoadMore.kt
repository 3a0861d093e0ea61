package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal class ListStateLoadMore(
    private val listState: LazyListState,
    private val hasMore: Boolean,
    private val displayItems: List<Any?>,
    private val onLoadMore: () -> Unit
) {
    suspend fun run() {
        // Re-emits whenever the layout state read here changes; the collector decides whether to
        // load more.
        snapshotFlow { layoutDelegate(listState) }
            .collect(
                GridStateCollector(hasMore, displayItems, listState, onLoadMore)
            )
    }
}
