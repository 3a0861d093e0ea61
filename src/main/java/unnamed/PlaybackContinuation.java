/*
 * Holds a suspended call's resume state: invokeSuspend stores the result, sets the sign bit of
 * label, and re-enters the task's execute with false and this continuation.
 */
package unnamed;

public final class PlaybackContinuation extends ContinuationBase {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final SuspendingTask this$0;

    public PlaybackContinuation(SuspendingTask task, Continuation<? super PlaybackContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(false, this);
    }
}
