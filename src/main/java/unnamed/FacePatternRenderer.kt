/*
 * Copies each emitted view-model state into the activity's observable loading, empty, item and
 * paging values.
 */
package unnamed

import com.telnovan.huangmei.ui.fp.FacePatternListActivity

class FacePatternRenderer(private val activity: FacePatternListActivity) {
    suspend fun render() {
        activity.viewModel().state.collect { state ->
            if (state.loading) {
                // While loading, only a complete state changes anything, so incomplete loading
                // keeps the previous values shown.
                if (state.complete) {
                    activity.empty.value = false
                    activity.loading.value = true
                }
            } else {
                activity.loading.value = false
                // Empty is true only when complete with no items.
                activity.empty.value = state.complete && state.items.isEmpty()
                activity.items.value = state.items
                activity.canLoadMore.value = state.canLoadMore
                activity.isLoadingMore.value = state.isLoadingMore
            }
        }
    }
}
