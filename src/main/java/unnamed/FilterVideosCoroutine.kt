/*
 * Fetches up to 30 videos related to the category's tags, orders them by tag, cleans titles and
 * publishes them to videos.
 */
package unnamed

import com.telnovan.huangmei.data.model.HmVideo

/** 根据标签过滤相关联的视频 */
suspend fun VideoTagViewModel.filterVideos(local: List<String>) {
    repository.searchRelatedVideos(category.objectId, local, 30)
        .onFailure { it.message }
        .onSuccess { recList ->
            if (recList.isEmpty()) {
                // Returns from filterVideos itself, leaving videos unchanged when nothing is
                // found.
                return
            }
            // Orders videos by the first local tag they match; LinkedHashSet drops repeats, and
            // videos matching no tag are left out.
            var videoList = if (local.isNotEmpty()) LinkedHashSet<HmVideo>().let { mergedSet ->
                for (tag in local) {
                    for (video in recList) {
                        if (video.tags.contains(tag)) {
                            mergedSet += video
                        }
                    }
                }
                mergedSet.toList()
            } else recList
            videoList.forEach { video ->
                video.title = video.title.cleanText()
            }
            videos.value = videoList
        }
}
