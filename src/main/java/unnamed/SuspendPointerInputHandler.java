/*
 * Starts gesture detection for a pointer input scope. The captured scope, start position,
 * callback, state and dispatcher are passed into a GestureCallback, and onEvent is wrapped in
 * DispatchCallback kind 12. The handler holds only final fields, so each invocation starts
 * detection with the same captured values.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SuspendPointerInputHandler implements PointerInputEventHandler {
    public final ru0 scope;
    public final float startX;
    public final float startY;
    public final UnaryLambda callback;
    public final PointerState state;
    public final EventDispatcher dispatcher;
    public final LoadMoreCallback onEvent;

    public SuspendPointerInputHandler(ru0 scope,
                             float startX, float startY,
                             UnaryLambda callback,
                             PointerState state, EventDispatcher dispatcher, LoadMoreCallback onEvent) {
        super();
        this.scope = scope;
        this.startX = startX;
        this.startY = startY;
        this.callback = callback;
        this.state = state;
        this.dispatcher = dispatcher;
        this.onEvent = onEvent;
    }


    @Override
    public final Object invoke(final mr4 pointerEventScope, final rs0 completion) {
        // A suspended result is passed back so the coroutine can resume later; once detection
        // completes, ij6.a is returned instead.
        Object result = SuspendingPointerInput.detectGestures(pointerEventScope, new GestureCallback(scope, startX, startY, callback, state, dispatcher), null, null, new DispatchCallback(12, onEvent), completion, 6);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return ij6.a;
    }
}
