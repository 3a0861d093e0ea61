/*
 * Presents the slice array[start, end) as a fixed-size List<Long> that shares storage with the
 * array. set writes through, changes to the array show in the list, and subList returns another
 * view over the same array. Searches and equality compare primitive longs without boxing each
 * element.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * A fixed-size list view over a range of a {@code long[]}.
 */
public class LongArrayAsList extends AbstractList<Long> implements RandomAccess, Serializable {
    /**
     * The array is held, not copied. Only toLongArray returns an independent copy.
     */
    final long[] array;
    final int start;
    /**
     * end is exclusive. For example, a view of {5, 7, 9, 7} with start 1 and end 4 holds [7, 9, 7]
     * and has size 3.
     */
    final int end;
    
    public LongArrayAsList(long[] array) {
        this(array, 0, array.length);
    }
    
    public LongArrayAsList(long[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public int size() {
        return end - start;
    }
    
    @Override
    public boolean isEmpty() {
        // A view over an empty range is empty.
        return end == start;
    }
    
    @Override
    public Long get(int index) {
        // The index is relative to the slice and is checked against size, then offset by start;
        // with start 1, get(0) reads array[1].
        IndexChecks.checkElementIndex(index, size());
        return array[start + index];
    }
    
    @Override
    public boolean contains(@CheckForNull Object target) {
        // Only Long targets can match. An Integer 7 is never found, and null returns false.
        if (target instanceof Long) {
            long value = (Long) target;
            for (int i = start; i < end; i++) {
                if (array[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public int indexOf(@CheckForNull Object target) {
        if (target instanceof Long) {
            long value = (Long) target;
            for (int i = start; i < end; i++) {
                if (array[i] == value) {
                    // Positions are slice-relative: for [7, 9, 7], indexOf(7) is 0 and
                    // lastIndexOf(7) is 2.
                    return i - start;
                }
            }
        }
        return -1;
    }
    
    @Override
    public int lastIndexOf(@CheckForNull Object target) {
        if (target instanceof Long) {
            long value = (Long) target;
            for (int i = end - 1; i >= start; i--) {
                if (array[i] == value) {
                    return i - start;
                }
            }
        }
        return -1;
    }
    
    @Override
    public Long set(int index, Long element) {
        IndexChecks.checkElementIndex(index, size());
        long oldValue = array[start + index];
        // Unboxing a null element throws NullPointerException before the array changes.
        array[start + index] = element;
        return oldValue;
    }
    
    @Override
    public List<Long> subList(int fromIndex, int toIndex) {
        int size = size();
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size);
        // An empty range returns Collections.emptyList(), which is not backed by the array. Any
        // other range shares the array, offset by this view's start.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new LongArrayAsList(array, start + fromIndex, start + toIndex);
    }
    
    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // Two slices compare element by element as primitives, regardless of their start offsets.
        // Any other object falls back to AbstractList.equals.
        if (object instanceof LongArrayAsList) {
            LongArrayAsList that = (LongArrayAsList) object;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (array[start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(object);
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            result = 31 * result + LongHashing.hash(array[i]);
        }
        return result;
    }
    
    @Override
    public String toString() {
        if (isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder(size() * 10);
        // Reads array[start] without checking, which is safe because the empty case returned above.
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(array[i]);
        }
        builder.append(']');
        return builder.toString();
    }
    
    /**
     * Returns an array containing the same values as {@code this} list.
     */
    public long[] toLongArray() {
        return Arrays.copyOfRange(array, start, end);
    }
    
    private static final long serialVersionUID = 0L;
}
