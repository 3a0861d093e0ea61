/*
 * Maps the grid state into a flow through GridStateMapper and collects it with GridStateCollector,
 * which also receives hasMore, focuses and onLoadMore.
 */
package unnamed

import com.telnovan.huangmei.data.model.FocusNews

class GridLoadMoreCollector(
    private val gridState: GridState,
    private val hasMore: Boolean,
    private val focuses: List<FocusNews>,
    private val onLoadMore: LoadMoreCallback
) {
    suspend fun collect() {
        val flow = ResultChecks.asFlow(GridStateMapper(gridState, 8))
        flow.collect(GridStateCollector(hasMore, focuses, gridState, onLoadMore, 4))
    }
}
