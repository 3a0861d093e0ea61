/*
 * Holds the suspended state of HomeViewModel.loadData in the slots L$0 to L$2 and I$0, a label and
 * the last result. Resuming stores the result, sets the top bit of label, then calls loadData
 * again with null arguments and this continuation.
 */
package unnamed;

public final class IhSuspendContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final HomeViewModel viewModel;

    public IhSuspendContinuation(HomeViewModel homeViewModel, Continuation<? super IhSuspendContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        HomeViewModel homeViewModel = this.viewModel;
        Logger logger = HomeViewModel.logger;
        return homeViewModel.loadData(null, null, this);
    }
}
