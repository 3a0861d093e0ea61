/*
 * Immutable set that holds exactly one non-null element. All of its queries answer directly from
 * that element.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import javax.annotation.CheckForNull;

public final class SingleElementSet extends ImmutableSet {
    final transient Object element;

    public SingleElementSet(Object obj) {
        // Rejects null at construction with a NullPointerException.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        // Membership uses the element's equals, so a null argument is expected to give false.
        return this.element.equals(obj);
    }

    @Override
    public int copyIntoArray(Object[] objArr, int i) {
        // Writes the one element at i and returns the next free slot.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final int hashCode() {
        // This matches the set hash contract, where a set's hash is the sum of its elements'
        // hashes.
        return this.element.hashCode();
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public ReadOnlyIterator iterator() {
        return new SingleItemIterator(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
