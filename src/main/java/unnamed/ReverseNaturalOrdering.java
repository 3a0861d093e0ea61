/*
 * Orders Comparable values in reverse natural order as a serializable singleton. compare swaps the
 * operands of compareTo, and each max or min delegates to the opposite method of the natural
 * ordering, so the extremes also come out reversed. reverse returns the natural ordering, and
 * deserialization returns INSTANCE.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ReverseNaturalOrdering extends Ordering<Comparable> implements Serializable
{
    static final ReverseNaturalOrdering INSTANCE;
    private static final long serialVersionUID = 0L;
    
    static {
        INSTANCE = new ReverseNaturalOrdering();
    }
    
    /**
     * Deserializing returns the shared INSTANCE, so only one copy exists in memory.
     */
    private Object readResolve() {
        return ReverseNaturalOrdering.INSTANCE;
    }
    
    @Override
    public int compare(final Comparable comparable, final Comparable comparable2) {
        // Calling getClass throws a NullPointerException if the first argument is null.
        comparable.getClass();
        int n;
        if (comparable == comparable2) {
            n = 0;
        }
        else {
            // Comparing with the operands swapped reverses the order: compare(1, 2) returns the
            // sign of 2.compareTo(1), which is positive, so 1 sorts after 2.
            n = comparable2.compareTo(comparable);
        }
        return n;
    }
    
    @Override
    public <S extends Comparable> Ordering<S> reverse() {
        return Ordering.natural();
    }
    
    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
    
    /**
     * The larger value in reverse order is the smaller in natural order: max(3, 5) returns 3.
     */
    public <E extends Comparable> E max(final E e, final E e2) {
        return NaturalOrdering.INSTANCE.min(e, e2);
    }
    
    public <E extends Comparable> E min(final E e, final E e2) {
        return NaturalOrdering.INSTANCE.max(e, e2);
    }
    
    public <E extends Comparable> E max(final E e, final E e2, final E e3, final E... array) {
        return NaturalOrdering.INSTANCE.min(e, e2, e3, array);
    }
    
    public <E extends Comparable> E min(final E e, final E e2, final E e3, final E... array) {
        return NaturalOrdering.INSTANCE.max(e, e2, e3, array);
    }
    
    @Override
    public <E extends Comparable> E max(final Iterator<E> iterator) {
        return NaturalOrdering.INSTANCE.min(iterator);
    }
    
    @Override
    public <E extends Comparable> E min(final Iterator<E> iterator) {
        return NaturalOrdering.INSTANCE.max(iterator);
    }
    
    @Override
    public <E extends Comparable> E max(final Iterable<E> iterable) {
        return NaturalOrdering.INSTANCE.min(iterable);
    }
    
    @Override
    public <E extends Comparable> E min(final Iterable<E> iterable) {
        return NaturalOrdering.INSTANCE.max(iterable);
    }

    public ReverseNaturalOrdering() {
        super(0);
    }
}
