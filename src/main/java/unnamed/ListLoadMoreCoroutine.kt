/*
 * Observes listState scrolling as a flow and collects each emission with a LoadMoreCollector that
 * holds hasMore, the displayed items and onLoadMore.
 */
package unnamed

class ListLoadMoreCoroutine(
    private val listState: LayoutState,
    private val hasMore: Boolean,
    private val displayItems: List<Any>,
    private val onLoadMore: () -> Unit,
) {
    suspend operator fun invoke() {
        observeAsFlow(LazyListStateScroll(listState))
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
