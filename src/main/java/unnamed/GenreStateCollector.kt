/*
 * Collects genre UI state only while the activity is at least started. repeatOnLifecycle cancels
 * collection on stop and restarts it on the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telnovan.huangmei.ui.genre.GenreListActivity

class GenreStateCollector(private val host: GenreListActivity) {
    suspend fun collect() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GenreRenderCollector(host).collect()
        }
    }
}
