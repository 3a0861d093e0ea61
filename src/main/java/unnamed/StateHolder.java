/*
 * Pairs a source store with a keyed cache that is built at construction from fixed arguments.
 */
package unnamed;

public final class StateHolder {
    public final SourceStore source;
    public final KeyedCache cache;

    public StateHolder(SourceStore sourceStore) {
        this.source = sourceStore;
        this.cache = new KeyedCache(new DefaultProvider(1), 13, new EntityUpdateAdapter(0));
    }
}
