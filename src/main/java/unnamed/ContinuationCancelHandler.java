/*
 * A cancel node that reacts to its owner job's cancellation by cancelling the parent task, using a
 * cause the task derives from that job. For reusable tasks it first settles the delegate's state
 * slot with compare-and-swap loops, and may hand the cause to a claimed slot and stop there.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ContinuationCancelHandler extends CancelNode {
    public final CancellableTask parent;

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        OwnerJob ownerJob = owner();
        CancellableTask cancellableTask = this.parent;
        Throwable cause = cancellableTask.cancellationCause(ownerJob);
        if (cancellableTask.isReusable()) {
            // Reusable tasks must have a DispatchedState delegate, or this cast throws
            // ClassCastException.
            DispatchedState state = (DispatchedState) cancellableTask.delegate;
            long offset = DispatchedState.STATE_OFFSET;
            // Settle the delegate's state with compare-and-swap before cancelling.
            retry: while (true) {
                Object objectVolatile = UnsafeAccess.UNSAFE.getObjectVolatile(state, offset);
                MarkerToken claimed = UiSupport.CLAIMED;
                // A slot holding the CLAIMED marker receives the cause, and a successful swap
                // returns without calling cancel; if another thread changes the slot first, the
                // outer loop rereads it.
                if (ComposeUtils.equalsNullable(objectVolatile, claimed)) {
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        if (unsafe.compareAndSwapObject(state, DispatchedState.STATE_OFFSET, claimed, cause)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(state, offset) == claimed);
                    continue;
                }
                // A Throwable already in the slot means a cause was delivered, so nothing more is
                // done.
                if (objectVolatile instanceof Throwable) {
                    return;
                }
                Unsafe unsafe;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // Any other value is swapped for null, and the loop exits to cancel the task
                    // normally; a lost race starts again from the top.
                    if (unsafe.compareAndSwapObject(state, DispatchedState.STATE_OFFSET, objectVolatile, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(state, offset) == objectVolatile);
            }
        }
        cancellableTask.cancel(cause);
        // Only non-reusable tasks are detached from their parent after cancelling.
        if (!cancellableTask.isReusable()) {
            cancellableTask.detachChild();
        }
    }

    public ContinuationCancelHandler(CancellableTask cancellableTask) {
        this.parent = cancellableTask;
    }
}
