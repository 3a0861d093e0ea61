/*
 * Runs MScoreListRenderCoroutine only while the activity is at least STARTED, restarting it each
 * time the activity returns there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telnovan.huangmei.ui.mscore.MScoreListActivity

class MScoreListCollectCoroutine(
    private val activity: MScoreListActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MScoreListRenderCoroutine(activity)()
        }
    }
}
