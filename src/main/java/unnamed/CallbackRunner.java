/*
 * Runs deferred notifications of two kinds, chosen by the constructor used. Kind 0 walks a copied
 * list of load callbacks and reports success or failure to each one. Kind 1 hands the stored state
 * value to a handler. run reads kind, mode and payload, then dispatches on kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that either notifies a list of load callbacks about the load state
 * or passes a state value on to a handler.
 */
public final class CallbackRunner implements Runnable {
    public final int kind;
    public final int mode;
    public final Object payload;

    public CallbackRunner(List list, int mode, Throwable error) {
        this.kind = 0;
        NullChecks.checkNotNull(list, "initCallbacks cannot be null");
        // The list is copied, so later changes to the caller's list don't change who gets
        // notified.
        this.payload = new ArrayList(list);
        this.mode = mode;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        int state = this.mode;
        Object object = this.payload;
        switch (mode) {
            case 0:
                ArrayList arrayList = (ArrayList)object;
                int listSize = arrayList.size();
                int i = 0;
                // Mode 1 means loaded; any other mode reports failure to every callback, in list
                // order.
                if (state != 1) {
                    while (i < listSize) {
                        Object listenerAndExecutor = arrayList.get(i);
                        i++;
                        ((LoadCallback)listenerAndExecutor).onLoadFailed();
                    }
                    return;
                }
                while (i < listSize) {
                    Object listenerAndExecutor = arrayList.get(i);
                    i++;
                    ((LoadCallback)(listenerAndExecutor)).onLoaded();
                }
                return;
            default:
                ((StateHandler)object).onStateChanged(state);
                break;
        }
    }

    public CallbackRunner(int mode, StateOwner state) {
        this.kind = 1;
        this.mode = mode;
        this.payload = state;
    }
}
