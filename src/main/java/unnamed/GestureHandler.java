/*
 * A pointer-input handler that wraps its dispatchers into down, move and cancel callbacks, packs
 * them into a gesture block, and suspends in detectGestures until gesture detection finishes.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class GestureHandler implements PointerInputEventHandler {
    public final EventDispatcher onDown;
    public final EventDispatcher onMove;
    public final EventDispatcher onUp;

    public GestureHandler(EventDispatcher onDown, EventDispatcher onMove, EventDispatcher onUp) {
        this.onDown = onDown;
        this.onMove = onMove;
        this.onUp = onUp;
    }

    @Override
    public final Object invoke(PointerScope scope, SuspendContinuation completion) {
        StateUpdater fnDown = new StateUpdater(onDown, 24);
        StateAction fnMove = new StateAction(onMove, 19);
        StateAction fnUp = new StateAction(onMove, 20);
        StateCallback fnCancel = new StateCallback(onUp, 4);
        GestureBlock block = new GestureBlock(fnDown, fnMove, fnUp, fnCancel, null);
        Object ret = ComposeUtils.detectGestures(scope, block, completion);
        // A suspended call must hand back the COROUTINE_SUSPENDED marker unchanged so the
        // coroutine can be resumed later. Any other result is replaced with Unit.
        if (ret == SuspendState.COROUTINE_SUSPENDED) {
            return ret;
        } else {
            ret = UnitValue.INSTANCE;
        }
        return ret;
    }
}
