package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Runs one of three pointer gesture routines, chosen by type, inside a pointer event scope. The
 * two stored objects are cast to the types the chosen case needs, so each constructor call must
 * pass objects that fit its type. Each case returns the suspended marker when the routine
 * suspends, and otherwise Unit.
 */
public final class PointerInputHandler implements PointerInputEventHandler {
	public final int type;
	public final Object first;
	public final Object second;

	public PointerInputHandler(Object first, int i, Object obj) {
		this.type = i;
		this.first = first;
		this.second = obj;
	}

	@Override
	public final Object invoke(PointerEventScope scope, Continuation continuation) {
		Object obj;
		Object obj2 = this.second;
		Object obj3 = this.first;
		switch (this.type) {
			case 0:
				// Detects taps with a press callback built from the pointer state and dispatcher;
				// the three nulls and 14 are passed on as given.
				obj = TapGestures.detect(scope, new PressCallback((PointerState) obj3, (EventDispatcher) obj2, 1), null, null, null, continuation, 14);
				if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return obj;
				}
				return Unit.INSTANCE;
			case 1:
				PointerState pointerStateStateImpl = (PointerState) obj3;
				EventDispatcher dispatcher = (EventDispatcher) obj2;

				TapHandler tapHandler = new TapHandler(pointerStateStateImpl, 1, dispatcher);

				// Runs the gesture scope with a tap handler and false as the first parameter.
				ScopeParams params = new ScopeParams(false, tapHandler, null);
				obj = GestureScopes.runScope(scope, params, continuation);
				if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return obj;
				}
				return Unit.INSTANCE;
			default:
				// Every type above 1 runs a cancellable task in a coroutine scope, treating first
				// as the animation listener and second as the pointer holder.
				obj = CoroutineScopes.scoped(new CancellableTask(scope, (CancellableAnimationListener) obj3, (PointerHolder) obj2, null), continuation);
				if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return obj;
				}
				return Unit.INSTANCE;
		}
	}
}
