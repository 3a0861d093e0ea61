/*
 * Maps cache keys to files and writes cache entries under a key.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    File getCacheFile(CacheKey key);

    void writeEntry(CacheKey key, CacheEntry entry);
}
