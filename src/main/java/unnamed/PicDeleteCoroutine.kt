package unnamed

import com.telnovan.huangmei.data.model.HmPic
import kotlinx.coroutines.flow.update

/**
 * Deletes one picture, then drops it from local state and logs the remaining count. A failed
 * delete only shows a message and leaves the state as it is.
 */
class PicDeleteCoroutine(
    private val viewModel: PicViewModel,
    private val image: HmPic,
) {
    suspend operator fun invoke() {
        // Process Business Logic: Delete image via repository
        val result = viewModel.repository.delete(image)

        if (result.exceptionOrNull() != null) {
            viewModel.messages.show("删除失败，请稍后重试")
            return
        }

        // Process UI Logic: Update local state
        viewModel.state.update { state -> state.copy(pics = state.pics - image) }

        // Report the remaining picture count
        Tracker.log(TrackEvent.PICTURE_COUNT, viewModel.state.value.pics.size)
    }
}
