/*
 * Adapts a comparator of objects into a serializable ordering whose comparison, equality, hash and
 * text all come from the wrapped comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class ComparatorOrdering extends BaseComparator implements Serializable {
   final Comparator<Object> comparator;
   private static final long serialVersionUID = 0L;

    public ComparatorOrdering(Comparator<Object> comparator) {
        super(0);
        // A null comparator fails here with NullPointerException, so later calls never meet a null
        // comparator.
        this.comparator = Objects.requireNonNull(comparator);
    }

   public int compare(Object a, Object b) {
      return this.comparator.compare(a, b);
   }

   public boolean equals(@CheckForNull Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof ComparatorOrdering) {
         ComparatorOrdering that = (ComparatorOrdering)object;
         // Matches hashCode below: equal wrapped comparators give equal orderings and equal
         // hashes.
         return this.comparator.equals(that.comparator);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.comparator.hashCode();
   }

   public String toString() {
      return this.comparator.toString();
   }
}
