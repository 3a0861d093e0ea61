/*
 * Holds the continuation state for SuspendHolder.load. invokeSuspend stores the resume result,
 * sets the sign bit of label, and calls load again with this object. A COROUTINE_SUSPENDED result
 * is passed straight back; any other value is boxed with ResultBox.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final SuspendHolder outer;

    public SuspendContinuation(SuspendHolder outer, Continuation<? super SuspendContinuation> completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        SuspendHolder holder = this.outer;
        Logger logger = SuspendHolder.LOGGER;
        Object value = holder.load(null, null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED)
            return value;
        return ResultBox.box_impl(value);
    }
}
