/*
 * Reads a big-endian long content length from the metadata entry, giving -1 when none is stored.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ContentLengths {
    static long getContentLength(ContentLengths lengths) {
        byte[] value = (byte[]) ((ContentMetadataImpl)lengths).metadata.get("exo_len");
        return value != null ? ByteBuffer.wrap(value).getLong() : -1L;
    }
}
