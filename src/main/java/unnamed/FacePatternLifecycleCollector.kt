/*
 * Renders the activity's face pattern state only while the activity is at least started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telnovan.huangmei.ui.fp.FacePatternListActivity

class FacePatternLifecycleCollector(private val activity: FacePatternListActivity) {
    suspend fun collect() {
        // Each restart builds a fresh renderer, and dropping below STARTED cancels collection.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FacePatternRenderer(activity).render()
        }
    }
}
