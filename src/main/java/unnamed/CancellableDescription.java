/*
 * Builds debug descriptions for cancellation handlers. The kind decides how the payload is cast
 * and printed: 0 is a scheduled future, 1 is a user-supplied lambda, and any other value is a
 * dispose handle.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellableDescription implements CancelHandler{
    public final int kind;
    public final Object payload;
    
    public CancellableDescription(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
    
    @Override
    public final String toString() {
        switch(this.kind) {
        case 0:
            return "CancelFutureOnCancel[" + ((ScheduledFuture)this.payload) + "]";
        case 1:
            // Prints the lambda's class name and this wrapper's hex address, not the payload's own
            // toString. A payload of another type fails with ClassCastException.
            return "CancelHandler.UserSupplied[" + ((UnaryLambda)payload).getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
        default:
            return "DisposeOnCancel[" + ((DisposeHandle)payload) + "]";
        }
    }
}
