package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Collects scroll changes of listState and lets LoadMoreCollector decide when to call onLoadMore.
 * Suspends until cancelled.
 */
class ListLoadMoreCoroutine(
    private val listState: LazyListState,
    private val hasMore: Boolean,
    private val displayItems: List<Any>,
    private val onLoadMore: () -> Unit,
) {
    suspend operator fun invoke() {
        snapshotFlow(LazyListStateScroll(listState))
            .collect(
                LoadMoreCollector(
                    hasMore,
                    displayItems,
                    listState,
                    onLoadMore
                )
            )
    }
}
