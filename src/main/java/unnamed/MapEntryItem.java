/*
 * Adapts a Map.Entry to a multiset entry: the element is the key, and the count is the size of the
 * value's collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class MapEntryItem extends MultisetEntryBase {
    public final Map.Entry entry;

    public MapEntryItem(Map.Entry entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public final Object getElement() {
        return entry.getKey();
    }

    @Override
    public final int getCount() {
        // The value is cast to Collection, so an entry with any other value type fails here.
        return ((Collection) entry.getValue()).size();
    }
}
