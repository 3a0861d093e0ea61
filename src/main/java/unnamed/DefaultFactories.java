/*
 * Holds two shared static defaults: a resource key built around an entry factory, and an object
 * pool.
 */
package unnamed;

public abstract class DefaultFactories {

    public static final ResourceKey converter = new ResourceKey(1, new EntryFactory(8));

    public static final ObjectPool bufferPool = new ObjectPool(12);
}
