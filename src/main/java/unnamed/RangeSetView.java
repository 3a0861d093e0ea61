/*
 * Query and bulk operations over a set of Guava ranges, including complement and removal of
 * another set.
 */
package unnamed;

import com.google.common.collect.Range;

import java.util.Set;

public interface RangeSetView {
    boolean isEmpty();

    Set asRanges();

    boolean encloses(Range range);

    void removeAll(RangeSetView other);

    RangeSetView complement();
}
