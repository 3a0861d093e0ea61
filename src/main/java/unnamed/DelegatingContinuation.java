/*
 * Continuation that, when resumed, re-enters SuspendTask.execute with itself and returns whatever
 * execute returns.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final SuspendTask this$0;

    public DelegatingContinuation(SuspendTask $receiver, Continuation<? super DelegatingContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The resumed value is saved and the sign bit of label set before delegating.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
