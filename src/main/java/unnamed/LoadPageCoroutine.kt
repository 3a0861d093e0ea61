/*
 * Fetches one page of five videos for vType and merges it into pageState.
 */
package unnamed

import kotlinx.coroutines.flow.update

/** 加载页请求视频 */
private suspend fun VideoListViewModel.loadPage(requestPage: Int) {
    repository.fetchVideosByVType(
        vType,
        requestPage,
        5
    )
        .onFailure {
            pageState.update {
                // Only a failed first page is shown as an error; later failures just stop paging.
                it.copy(isLoadingMore = false, hasMore = false, isError = requestPage == 1)
            }
        }
        .onSuccess { fetched ->
            pageState.update {
                // Page 1 replaces the list, later pages append; e.g. 5 fetched means hasMore, 3
                // means the end.
                it.copy(
                    videos = when {
                        fetched.isEmpty() && requestPage > 1 -> it.videos
                        requestPage == 1 -> fetched
                        else -> it.videos + fetched
                    },
                    hasMore = fetched.isNotEmpty() && fetched.size % 5 == 0,
                    isLoadingMore = false,
                    isError = false
                )
            }
        }
}
