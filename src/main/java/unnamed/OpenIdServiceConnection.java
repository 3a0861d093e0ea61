/*
 * Receives a bound service's binder, stores an OpenIdInterface for it in the shared holder, and
 * wakes a thread waiting on the holder's lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class OpenIdServiceConnection implements ServiceConnection {
    public final ConnectionHolder holder;

    @Override
    public final void onServiceConnected(final ComponentName componentName,
                                         final IBinder service) {
        OpenIdInterface impl = null;
        if (service != null) {
            IInterface anInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            // A binder in the same process returns its own local interface; otherwise a proxy that
            // wraps the remote binder is used.
            if (anInterface != null && anInterface instanceof OpenIdInterface) {
                impl = (OpenIdInterface) anInterface;
            }
            else {
                OpenIdProxy proxyImpl = new OpenIdProxy();
                proxyImpl.remote = service;
                impl = proxyImpl;
            }
        }

        // A null binder leaves impl null, so the holder is cleared but waiters are still notified.
        holder.service = (OpenIdInterface) impl;

        // notify must run while the lock's monitor is held, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (holder.lock) {
            holder.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        holder.service = null;
    }

    public OpenIdServiceConnection(final ConnectionHolder holder) {
        super();
        this.holder = holder;
    }
}
