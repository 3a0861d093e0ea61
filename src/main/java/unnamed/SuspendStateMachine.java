/*
 * Continuation that, when resumed, saves the result, sets the sign bit of label and calls
 * SuspendHelpers.run with null as its first argument.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    Object L$0;
    Object result;
    int label;

    public SuspendStateMachine(Continuation<? super SuspendStateMachine> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.run(null, this);
    }
}
