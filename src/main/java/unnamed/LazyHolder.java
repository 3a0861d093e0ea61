/*
 * Holds a value loader beside two volatile cache slots that start null; writes to them become
 * visible to other threads.
 */
package unnamed;

public final class LazyHolder {
    public volatile ComputedValue cachedValue;
    public volatile ModelProvider cachedState;
    public final ValueLoader source;

    public LazyHolder(ValueLoader source) {
        this.source = source;
    }
}
