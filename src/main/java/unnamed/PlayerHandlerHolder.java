package unnamed;

import android.os.Handler;

/**
 * Holds a handler and its listener. Both fields start null.
 */
public final class PlayerHandlerHolder {
    public HandlerListener callback;
    public Handler handler;
}
