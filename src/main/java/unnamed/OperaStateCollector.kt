/*
 * Collects opera side effects only while started. Collection is cancelled on stop and restarted on
 * the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telnovan.huangmei.ui.opera.OperaActivity

class OperaStateCollector(private val host: OperaActivity) {
    suspend fun collect() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OperaRenderCollector(host).collect()
        }
    }
}
