/*
 * Continuation that resumes OperaQuery.fetchHomeOperas and boxes its result with
 * ResultBox.box_impl.
 */
package unnamed;

public final class BoxedResultContinuation extends Continuation2 {
    int I$0;
    int I$1;
    int I$2;
    int I$3;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    boolean Z$0;
    int label;
    Object result;
    final OperaQuery this$0;

    public BoxedResultContinuation(OperaQuery operaQuery, Continuation<? super BoxedResultContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = operaQuery;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Saves the resumed value, sets the sign bit of label, then calls fetchHomeOperas(0,
        // false) again with this continuation; a COROUTINE_SUSPENDED return passes through
        // unboxed.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.fetchHomeOperas(0, false, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return ResultBox.box_impl(value);
    }
}
