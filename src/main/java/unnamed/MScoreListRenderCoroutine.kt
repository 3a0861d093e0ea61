/*
 * Collects the view model's uiState and copies each state into the activity's loading, empty,
 * items and hasMore fields.
 */
package unnamed

import com.telnovan.huangmei.ui.mscore.MScoreListActivity

class MScoreListRenderCoroutine(
    private val activity: MScoreListActivity,
) {
    suspend operator fun invoke() {
        activity.viewModelLazy.value.uiState.collect { state ->
            render(activity, state)
        }
    }

    companion object {
        internal fun render(
            activity: MScoreListActivity,
            state: ScoreListUiState,
        ) {
            val loadingState = activity.loadingState
            val emptyState = activity.emptyState
            val isLoading = state.isLoading
            val items = state.items
            val isRefresh = state.isRefresh
            if (isLoading) {
                // A loading state that is not a refresh changes nothing, so the current list stays
                // visible while more items load.
                if (isRefresh) {
                    emptyState.value = false
                    loadingState.value = true
                }
            } else {
                loadingState.value = false
                activity.onRendered()
                activity.itemsState.value = items
                activity.hasMoreState.value = state.hasMore
                // The empty view shows only for a finished refresh with no items; an empty result
                // from loading more leaves it hidden.
                emptyState.value = isRefresh && items.isEmpty()
            }
        }
    }
}
