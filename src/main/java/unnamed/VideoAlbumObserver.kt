/*
 * Feeds every album video emission from the view model into a renderer.
 */
package unnamed

import com.telnovan.huangmei.ui.video.VideoAlbumActivity

class VideoAlbumObserver(private val activity: VideoAlbumActivity) {
    suspend fun observe() {
        activity.viewModel.albumVideos.collect(VideoAlbumRenderer(activity))
    }
}
