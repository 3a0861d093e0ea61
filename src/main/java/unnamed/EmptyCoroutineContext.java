/*
 * Stateless singleton context with no elements: fold returns the initial value, get finds nothing,
 * minusKey returns itself and plus returns the other context unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContextHolder, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    /**
     * Deserialized copies resolve to INSTANCE, keeping the singleton unique.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R obj, BinaryLambda binaryLambda) {
        // Each getClass call here throws NullPointerException for a null argument, and its result
        // is unused.
        binaryLambda.getClass();
        return obj;
    }

    @Override
    public <E extends Element> E get(Key key) {
        key.getClass();
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContextHolder minusKey(Key key) {
        key.getClass();
        return this;
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder coroutineContextHolder) {
        coroutineContextHolder.getClass();
        return coroutineContextHolder;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
