/*
 * Mirrors the genre view model's UI state into the activity's observable fields. The empty flag
 * and item list change only when no refresh is running.
 */
package unnamed

import com.telnovan.huangmei.ui.genre.GenreListActivity

class GenreRenderCollector(private val host: GenreListActivity) {
    suspend fun collect() {
        host.lazyViewModel.value.uiState.collect { renderState: GenreListState ->
            val refreshing = renderState.isRefreshing
            val adapter = renderState.items
            if (refreshing) {
                host.refreshState.value = true
            } else {
                host.refreshState.value = false
                host.stopRefreshing()
                // Shows empty only after a finished load with no items, so a not-yet-loaded state
                // shows no empty view.
                host.emptyState.value = renderState.isLoaded && adapter.isEmpty()
                host.items.value = adapter
            }
        }
    }
}
