/*
 * Passes the given videos to the host repository's insertVideos in one call.
 */
package unnamed

import com.telnovan.huangmei.data.model.HmVideo

class VideoListSaveCollector(
    private val host: VideoListHost,
    private val videos: List<HmVideo>
) {
    suspend fun save() {
        host.repository.insertVideos(videos)
    }
}
