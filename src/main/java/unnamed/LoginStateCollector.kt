/*
 * Collects login side effects only while started. Collection is cancelled on stop and restarted on
 * the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telnovan.huangmei.ui.user.LoginActivity

class LoginStateCollector(private val host: LoginActivity) {
    suspend fun collect() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoginRenderCollector(host).collect()
        }
    }
}
