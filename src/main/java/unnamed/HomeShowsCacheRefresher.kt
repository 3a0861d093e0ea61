/*
 * Fetches home shows and reports failures through showError. On success it hides loading, appends
 * a resize query to matching avatar URLs, then caches and publishes the list.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal class HomeShowsCacheRefresher(private val viewModel: HomeViewModel) {
    suspend fun refresh() {
        viewModel.remote.fetchHomeShows(4).onFailure { error ->
            viewModel.showError(error)
        }.onSuccess { shows ->
            viewModel.hideLoading()
            // An empty result returns before caching, so the previous cache and state stay
            // unchanged.
            if (shows.isEmpty()) return
            val mutableShows = shows.toMutableList()
            // Append a resize suffix to CDN avatars that do not have one yet
            mutableShows.forEach { show ->
                val old = show.avatar ?: return@forEach
                if (old.contains("images.media.example") && !old.contains("?imageView2")) {
                    show.avatar = show.avatar + "?imageView2/1/w/400/h/600"
                }
            }
            viewModel.cacheShows("home_cache_shows", shows)
            viewModel.state.update { it.copy(shows = shows) }
        }
    }
}
