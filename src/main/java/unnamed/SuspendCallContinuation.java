/*
 * Holds the state of a suspending insertVideos call on the repository: locals and a label survive
 * suspension, and resuming calls insertVideos again with this object.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {

    int I$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final VideoBmobRepository this$0;

    public SuspendCallContinuation(VideoBmobRepository repository, SuspendContinuation<? super SuspendCallContinuation> completion) {
        super((SuspendContinuation) completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before insertVideos is called again with this object.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.insertVideos(null, this);
        // The suspension marker is passed through unchanged; any other value is boxed as a Result.
        return value == SuspendState.COROUTINE_SUSPENDED ? value : ResultBox.box_impl(value);
    }
}
