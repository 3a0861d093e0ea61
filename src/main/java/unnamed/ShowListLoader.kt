/*
 * Fetches up to 100 upcoming shows for the selected option, orders them and publishes them to the
 * view model's state, ignoring results from an outdated request.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.telnovan.huangmei.data.model.HmShow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShowListLoader(
    private val find: NamedOption?,
    private val viewModel: ShowViewModel,
    private val version: Int,
) {
    suspend fun load() {
        // Priority 0 means no filter, 100 means every option of the current state
        val name = if ((find?.priority ?: 0) == 0 || find?.priority == 100) null else find?.name
        val names = if (find?.priority == 100) ArrayList(viewModel.state.value.options.map { it.name }) else null
        val result = viewModel.remote.fetchUpcomingShows(name, names, DateUtils.now(), 100)
        if (result.isSuccess) {
            // A newer load has changed the version, so this result is dropped.
            if (version != viewModel.currentVersion) return
            val sorted = result.getOrThrow().toMutableList()
            ShowSorter.sortInPlace(sorted)

            // Output order is state 1, then 0, then 2; stable sorts keep ShowSorter's order for
            // equal keys, and null keys sort as empty.
            val grouped = sorted.groupBy { it.state }
            val out = ArrayList<HmShow>()
            grouped[1]?.let { out.addAll(it.sortedBy { show -> show.sToupiao ?: "" }) }
            grouped[0]?.let { out.addAll(it.sortedBy { show -> show.yiTou ?: "" }) }
            grouped[2]?.let { out.addAll(it.sortedBy { show -> show.toupiaoResult ?: "" }) }

            viewModel.state.update { it.copy(items = out, filters = emptyList()) }
            // Fewer than 20 shows chains the next page load and leaves isRefreshing unchanged.
            if (out.size < 20) {
                viewModel.viewModelScope.launch { loadNextPage(find, viewModel, version) }
            } else {
                viewModel.state.update { it.copy(isRefreshing = false) }
            }
        } else if (version == viewModel.currentVersion) {
            viewModel.state.update {
                it.copy(
                    isRefreshing = false,
                    hasError = true,
                    isEmpty = it.items.isEmpty() && it.filters.isEmpty(),
                )
            }
        }
    }
}
