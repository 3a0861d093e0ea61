package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * A permutation together with its inverse; forward must contain each index 0..length-1 exactly
 * once or inverse gets overwritten.
 */
public final class RandomPermutation {
  public final int[] forward;
  public final Random random;
  public final int[] inverse;

  /**
   * @param forward mapping from current index to permutation index. For instance, forward[0] is the
   *     permutation index of the first element, where the permutation index is the array index in the
   *     original un-permutated list.
   */
  public RandomPermutation(int[] forward, Random random) {
    this.forward = forward;
    this.random = random;
    inverse = new int[forward.length];
    for (int i = 0; i < forward.length; i++) {
      inverse[forward[i]] = i;
    }
  }

  /** Creates a new permutation for a list with no elements. */
  public RandomPermutation() {
    this(new Random());
  }

  /**
   * Creates a new permutation for a list with no elements.
   *
   * @param random the random object used by this permutation.
   */
  public RandomPermutation(Random random) {
    this(new int[] {}, random);
  }

  /**
   * Given a number n, consider a list L of number from 0 to n-1. This method creates a new list
   * that inserts the numbers from n to n+numElements-1 in the list at random positions, without
   * rearranging the other numbers in the list. For instance, inserting elements into the list L =
   * [0, 1, 2] will result in a list L2 with three additional numbers, [3, 4, 5]. One valid outcome
   * can be L2 = [5, 0, 4, 3, 1, 2].
   *
   * @param n the element from which count starts.
   * @param numElements the number of elements to insert.
   * @return the newly created permutation.
   */
  public final RandomPermutation insertElements(int n, int numElements) {
    int[] randomPositions = new int[numElements];
    int[] newElements = new int[numElements];
    for (int i = 0; i < numElements; i++) {
      // forward.length is the length before insertion.
      randomPositions[i] = random.nextInt(forward.length + 1);
      // Inside-out shuffle: newElements ends as a random ordering of n..n+numElements-1.
      int positionAmongInserted = random.nextInt(i + 1);
      newElements[i] = newElements[positionAmongInserted];
      newElements[positionAmongInserted] = i + n;
    }
    // Sorted positions let one pass merge insertions; equal positions insert several items before
    // the same original element.
    Arrays.sort(randomPositions);
    int[] newForward = new int[forward.length + numElements];
    int forwardIndex = 0;
    int insertedIndex = 0;
    for (int i = 0; i < newForward.length; i++) {
      if (insertedIndex < numElements && forwardIndex == randomPositions[insertedIndex]) {
        // The next element is an insertion.
        newForward[i] = newElements[insertedIndex];
        insertedIndex++;
      } else {
        // The element is from the original list.
        int originalListElement = forward[forwardIndex++];
        // Original values at or above n shift up by numElements to make room for the inserted
        // range, e.g. n=3, numElements=3 moves 3 to 6.
        if (originalListElement >= n) {
          originalListElement += numElements;
        }
        newForward[i] = originalListElement;
      }
    }
    // The child gets its own seeded Random so later draws do not share state with this one.
    return new RandomPermutation(newForward, new Random(random.nextLong()));
  }


}
