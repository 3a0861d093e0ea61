/*
 * Registers a callback for the platform back gesture with an OnBackInvokedDispatcher at a fixed
 * priority. The constructor picks the callback type by SDK level, and setEnabled adds it to the
 * dispatcher or removes it. The registered flag keeps the two dispatcher calls paired.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OnBackCallbackRegistration extends OnBackCallback {
	public final OnBackInvokedCallback callback;
	public final OnBackInvokedDispatcher dispatcher;
	public final int priority;
	public boolean registered;

	public OnBackCallbackRegistration(final OnBackInvokedDispatcher dispatcher, final int priority) {
		this.dispatcher = dispatcher;
		this.priority = priority;

		OnBackInvokedCallback callback;
		// Only SDK 33 gets BackCallbackLambda; every other level, higher or lower, gets
		// AnimatedBackCallback.
		if (Build.VERSION.SDK_INT == 33) {
			callback = new BackCallbackLambda(this, 3);
		} else {
			callback = new AnimatedBackCallback(this);
		}

		this.callback = callback;
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		// The registered flag makes repeated calls with the same value do nothing, so the callback
		// is never registered twice or unregistered when absent.
		if (enabled && !this.registered) {
			this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
			this.registered = true;
		} else if (!enabled && this.registered) {
			this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
			this.registered = false;
		}
	}
}
