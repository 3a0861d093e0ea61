/*
 * A Mapper whose kind picks one of four mappings: apply a held mapper to a map entry's value, wrap
 * an entry for a transformed map, or look up a column or row of a backing grid table.
 */
package unnamed;

import java.util.Map;

public final class MapFunction implements Mapper {
    public final Object source;
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                RefHolder holder = (RefHolder) this.source;
                entry.getKey();
                // Only the value is mapped; the key is read and ignored.
                Object value = entry.getValue();
                return ((Mapper) holder.value).apply(value);
            case 1:
                Map.Entry entry2 = (Map.Entry) obj;
                TransformedMap map = (TransformedMap) this.source;
                // A null entry throws NullPointerException here instead of being wrapped.
                entry2.getClass();
                return new TransformedEntry(entry2, map);
            case 2:
                return ((GridTable) ((TableWrapper) ((TableView) this.source).backing).delegate).column(obj);
            // Any kind other than 0, 1 or 2 does a row lookup.
            default:
                return ((GridTable) ((TableWrapper) ((TableView) this.source).backing).delegate).row(obj);
        }
    }

    public MapFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }
}
