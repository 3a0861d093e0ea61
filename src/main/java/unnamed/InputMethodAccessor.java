/*
 * Holds a view and resolves its InputMethodManager lazily, through a DispatchingAction bound to
 * this accessor, the first time getInputMethodManager is called.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Gives lazy access to the {@link InputMethodManager} for a view.
 */
public final class InputMethodAccessor implements InputMethodHost {
    public final View view;

    public final LazyValue inputMethodManagerLazy;

    public InputMethodAccessor(View view) {
        this.view = view;
        this.inputMethodManagerLazy = ContinuationIntercepts.lazyOf(
                LazyMode.NONE, new DispatchingAction(this, 27));
    }

    public final InputMethodManager getInputMethodManager() {
        // Each call after the first returns the value the lazy holder produced on first access.
        return (InputMethodManager) inputMethodManagerLazy.getValue();
    }
}
