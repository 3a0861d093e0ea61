/*
 * Hands each side effect that the opera view model emits to the activity's handler, in emission
 * order.
 */
package unnamed

import com.telnovan.huangmei.ui.opera.OperaActivity

class OperaRenderCollector(private val host: OperaActivity) {
    suspend fun collect() {
        host.viewModel.sideEffect.flow.collect { sideEffect: BasePageSideEffect ->
            host.handleSideEffect(sideEffect)
        }
    }
}
