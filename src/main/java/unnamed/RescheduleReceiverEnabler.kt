/*
 * Turns WorkManager's RescheduleReceiver on or off through the app's package manager, delegating
 * to ReceiverToggler with ReceiverToggleCallback as the callback.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

class RescheduleReceiverEnabler(
    private val appContext: Context
) {
    fun setEnabled(enable: Boolean) {
        val pm = appContext.packageManager
        ReceiverToggler.setComponentEnabled(
            packageManager = pm,
            componentName = ComponentName(appContext, RescheduleReceiver::class.java),
            enable = enable,
            callback = ReceiverToggleCallback
        )
    }
}
