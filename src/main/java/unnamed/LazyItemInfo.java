/*
 * Holds the data for one lazily laid out item at a fixed index, with optional width bounds and
 * start and end anchors that all begin null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyItemInfo implements ValidityScope {
    public final int index;
    public final List siblings;
    public Float minWidth;
    public Float maxWidth;
    public Anchor startAnchor;
    public Anchor endAnchor;

    public LazyItemInfo(int i, ArrayList arrayList) {
        this.index = i;
        this.siblings = arrayList;
        this.minWidth = null;
        this.maxWidth = null;
        this.startAnchor = null;
        this.endAnchor = null;
    }

    @Override
    public final boolean isValid() {
        // The item is valid only while it is still in its sibling list; contains relies on equals,
        // which this class does not override, so the check is by identity.
        return this.siblings.contains(this);
    }
}
