/*
 * Presents the values of a FrozenMap as a read-only collection backed by that map: size comes from
 * the map, iteration from ValuesIterator, and list access from the map's entry list.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapValuesView extends com.google.common.collect.ImmutableCollection {
    final FrozenMap map;

    public MapValuesView(FrozenMap map) {
        this.map = map;
    }

    @Override
    public com.google.common.collect.ImmutableList asList() {
        // Position i of the returned list holds the value of entry i, so the values follow the
        // entry set's order.
        final com.google.common.collect.ImmutableList entryList = this.map.entrySet().asList();
        return new com.google.common.collect.ImmutableList() {
            @Override
            public Object get(int i) {
                return ((Map.Entry) entryList.get(i)).getValue();
            }

            @Override
            public boolean isPartialView() {
                return true;
            }

            @Override
            public Object writeReplace() {
                return super.writeReplace();
            }

            @Override
            public int size() {
                return entryList.size();
            }
        };
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        // Null is never reported as contained; any other object is found by a linear scan of the
        // iterator.
        if (obj != null) {
            return DelayUtils.containsElement(iterator(), obj);
        }
        return false;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public ReadOnlyIterator iterator() {
        return new ValuesIterator(this);
    }

    @Override
    public Object writeReplace() {
        // Only the map is serialized; when read back, readResolve turns it into map.values().
        return new ValuesSerializedForm(this.map);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    public static class ValuesSerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        final FrozenMap map;

        public ValuesSerializedForm(FrozenMap map) {
            this.map = map;
        }

        public Object readResolve() {
            return this.map.values();
        }
    }
}
