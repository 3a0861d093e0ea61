/*
 * Holds one static ConcurrentHashMap that many threads can read and write at once. Like any
 * ConcurrentHashMap, it rejects null keys and values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
