/*
 * Loads up to six home-page operas and reports a failed load through the view model's error
 * display. On success it hides loading, rewrites avatar URLs on the image host to a fixed
 * thumbnail size, caches the list and publishes it to the UI state.
 */
package unnamed

import kotlinx.coroutines.flow.update

class OperaRefreshAction(
    private val viewModel: HomeViewModel,
    private val firstShow: Boolean,
) {
    suspend fun run() {
        val limit = 6
        viewModel.operaQuery.fetchHomeOperas(limit, firstShow).getOrElse {
            viewModel.showError(it)
            return
        }.let { rawList ->
            viewModel.hideLoading()
            // An empty result still hides loading but leaves the cache and the UI state untouched.
            if (rawList.isEmpty()) return@let
            val optimizedList = rawList.map { opera ->
                opera.apply {
                    // The map hands back the same opera objects, modified in place by apply.
                    val url = avatar ?: return@apply
                    // Ask the image host for a resized thumbnail once
                    if (url.contains("image.cdn.example") && !url.contains("?imageView2")) {
                        avatar += "?imageView2/1/w/280/h/350"
                    }
                }
            }
            viewModel.cacheList("home_json_cache_opera", optimizedList)
            viewModel.uiState.update { it.copy(operaList = optimizedList) }
        }
    }
}
