/*
 * A byte buffer whose toString decodes its contents with the CharsetSource's charset, after
 * dropping one trailing carriage return; for example, the bytes "ok\r" decode as "ok".
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class EncodedByteStream extends ByteArrayOutputStream {
    public final CharsetSource encoding;

    public EncodedByteStream(CharsetSource encoding, int size) {
        super(size);
        this.encoding = encoding;
    }

    @Override
    public final String toString() {
        int length = count;
        // Drop a trailing carriage return
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }

        try {
            return new String(this.buf, 0, length, encoding.charset.name());
        } catch (UnsupportedEncodingException e) {
            ExceptionHelper.handle(e);
            return null;
        }
    }
}
