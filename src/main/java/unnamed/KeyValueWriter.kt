/*
 * Writes one value under the holder's key into the target.
 */
package unnamed

class KeyValueWriter(private val value: Any?, private val keyHolder: KeyHolder) {
    fun write(target: FileReadResult) {
        // A null value deletes the key after flushing.
        if (value == null) {
            target.flush()
            target.entries.remove(keyHolder.key)
        } else {
            target.put(keyHolder.key, value)
        }
    }
}
