/*
 * Hands each side effect that the login view model emits to the activity's handler, in emission
 * order.
 */
package unnamed

import com.telnovan.huangmei.ui.user.LoginActivity

class LoginRenderCollector(private val host: LoginActivity) {
    suspend fun collect() {
        host.lazyViewModel.value.sideEffect.flow.collect { sideEffect: LoginSideEffect ->
            host.handleSideEffect(sideEffect)
        }
    }
}
