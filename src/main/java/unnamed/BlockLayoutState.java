/*
 * Holds mutable working state for laying out items in blocks. The constructor starts with an empty
 * item list, no offsets array, and size and count at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class BlockLayoutState {
    public int maxWidth;
    public int maxHeight;
    public int lineCount;
    public final ArrayList items;
    public int[] offsets;
    public int size;
    public int count;
    public boolean wrapped;
    public BlockSource source;
    public int itemIndex;
    public int lineIndex;

    public BlockLayoutState() {
        this.items = new ArrayList();
        this.offsets = null;
        this.size = 0;
        this.count = 0;
    }
}
