/*
 * Shows one toast with a fixed message when run; kind 0 uses duration 1 (LENGTH_LONG) and any
 * other kind 0 (LENGTH_SHORT). Toast.makeText needs a thread with a Looper, so run it on such a
 * thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Toast.makeText(this.context, this.message, 1).show();
                return;
            default:
                Toast.makeText(this.context, this.message, 0).show();
                return;
        }
    }
}
