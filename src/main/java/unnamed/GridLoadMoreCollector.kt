package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import com.telnovan.huangmei.entity.FocusNews

class GridLoadMoreCollector(
    private val gridState: LazyGridState,
    private val hasMore: Boolean,
    private val focuses: List<FocusNews>,
    private val onLoadMore: () -> Unit
) {
    suspend fun collect() {
        // The values 8 and 4 are passed to the mapper and collector unchanged.
        val flow = snapshotFlow(GridStateMapper(gridState, 8))
        flow.collect(GridStateCollector(hasMore, focuses, gridState, onLoadMore, 4))
    }
}
