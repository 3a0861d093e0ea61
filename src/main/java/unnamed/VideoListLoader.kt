/*
 * Loads one page of up to 200 videos and merges it into the view model state: page 1 replaces the
 * list and later pages append.
 */
package unnamed

import kotlinx.coroutines.flow.update

class VideoListLoader(
    private val viewModel: VideoListViewModel,
    private val videoType: Int?,
    private val onlyWeb: Boolean,
    private val requestedPage: Int,
) {
    suspend fun load() {
        val result = viewModel.repository.fetchVideos(
            videoType = videoType,
            onlyWeb = onlyWeb,
            showAll = viewModel.showAll,
            user = viewModel.user,
            page = requestedPage,
            size = 200,
        )

        if (result.isSuccess) {
            val items = result.getOrThrow()
            // Stores the first item's order only for a non-empty page 1 of type 0.
            if (requestedPage == 1 && videoType == 0 && items.isNotEmpty()) {
                VideoOrderStore.save(VideoOrderKey.LAST_ORDER, items[0].order)
            }
            items.forEach { item ->
                if (item.vType == 12) {
                    item.tags = "黄梅戏展演周," + item.title.sanitize()
                }
            }
            // A full page of 200 means more may exist, while 150 items sets hasMore false.
            viewModel.state.update { current ->
                current.copy(
                    items = when {
                        // An empty later page keeps the list, so page 3 with 0 items changes only
                        // the flags.
                        items.isEmpty() && requestedPage > 1 -> current.items
                        requestedPage == 1 -> items
                        else -> current.items + items
                    },
                    isLoading = false,
                    hasMore = items.size >= 200,
                    showError = false,
                )
            }
        } else {
            // The error shows only for page 1, so failed appends stay silent.
            viewModel.state.update { current ->
                current.copy(
                    isLoading = false,
                    showError = requestedPage == 1,
                )
            }
        }
    }
}
