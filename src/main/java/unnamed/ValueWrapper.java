/*
 * A Node that keeps an inner node and returns it as its inner range. Its value is always the
 * shared Constants.VALUE, and the position arguments go to Node's constructor.
 */
package unnamed;

public final class ValueWrapper extends Node {
    public final Node inner;

    @Override
    public final Range getInner() {
        return this.inner;
    }

    @Override
    public final Object getValue() {
        return Constants.VALUE;
    }

    public ValueWrapper(Object startUnch, int range, Node inner) {
        super(startUnch, range);
        this.inner = inner;
    }
}
