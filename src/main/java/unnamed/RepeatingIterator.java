/*
 * Expands a sequence of RepeatedEntry items, returning each entry's element as many times as its
 * count before reading the next entry from the delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class RepeatingIterator extends BaseIterator {

    public int remaining;
    public Object currentElement;
    public final Iterator delegate;


    public RepeatingIterator(BaseIterator iterator) {
        delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0 || delegate.hasNext();
    }

    @Override
    public final Object next() {
        int count = remaining;

        if (count <= 0) {
            RepeatedEntry entry = (RepeatedEntry) delegate.next();
            currentElement = entry.getElement();
            // Example: an entry with count 3 sets remaining to 3, and this call leaves 2, so two
            // more calls return the same element before the delegate advances.
            remaining = count = entry.getCount();
        }

        remaining = count - 1;
        // requireNonNull throws when the entry's element is null.
        return Objects.requireNonNull(currentElement);
    }
}
