/*
 * A small flag object whose kind tag selects how it was built and how it prints. The two shared
 * kind-0 constants hold true and false. The kind-1 constructor copies at most the first four
 * payload bytes of a unit of type 6 or 3 and walks its leading header bits against the
 * configuration to decide the flag, throwing UnsupportedHeaderException for configurations it does
 * not handle. Only kind 0 has its own toString form.
 */
package unnamed;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

public final class FragmentFlag implements FragmentState {
    public static final FragmentFlag TRUE_FLAG;
    public static final FragmentFlag FALSE_FLAG;

    /**
     * Kind 0 prints the flag in toString; every other kind falls back to the inherited toString.
     */
    public final int kind;

    public boolean expectedFlag;

    static {
        TRUE_FLAG = new FragmentFlag(true, 0);
        FALSE_FLAG = new FragmentFlag(false, 0);
    }

    // Reads the leading frame header bits that decide the flag.
    public FragmentFlag(SequenceHeader config, ObuUnit frag) throws UnsupportedHeaderException {
        super();
        this.kind = 1;
        // Only unit types 6 and 3 are accepted here.
        Checks.checkArgument(frag.type == 6 || frag.type == 3);
        ByteBuffer data = frag.payload;
        int avail = data.remaining();
        // At most four bytes are copied, so a shorter payload yields fewer bits. Reading through
        // asReadOnlyBuffer leaves the source buffer's position unchanged for later readers.
        int first = Math.min(4, avail);
        byte[] bytes = new byte[first];
        data.asReadOnlyBuffer().get(bytes);
        BitReader bits = new BitReader(bytes, first);
        // This check comes after the bytes are copied; a set reducedStillPictureHeader always
        // throws.
        if (config.reducedStillPictureHeader) {
            throw new UnsupportedHeaderException(null);
        }
        // When the first bit is 1, nothing more is read and the flag ends up false.
        if (!bits.readBit()) {
            // A two-bit value from 0 to 3 that decides which later fields are present.
            int priority = bits.readBits(2);
            boolean timestampResetFlag = bits.readBit();
            if (config.decoderModelInfoPresent) {
                throw new UnsupportedHeaderException(null);
            }
            // When this bit is 0, the flag is true and parsing stops.
            if (!timestampResetFlag) {
                this.expectedFlag = true;
                return;
            }
            // distFlag stays true for priority 0 or 3 and is read from the stream only for
            // priority 1 or 2.
            boolean distFlag = true;
            if (priority != 3 && priority != 0) {
                distFlag = bits.readBit();
            }
            bits.skipBit();
            if (!config.screenContentToolsSelectable) {
                throw new UnsupportedHeaderException(null);
            }
            if (bits.readBit()) {
                if (!config.integerMvSelectable) {
                    throw new UnsupportedHeaderException(null);
                }
                bits.skipBit();
            }
            if (!config.frameIdNumbersPresent) {
                if (priority != 3) {
                    bits.skipBit();
                }
                bits.skipBits(config.orderHintBits);
                // Three bits are skipped only for priority 1 with distFlag read as false, because
                // priority 3 always keeps distFlag true.
                if (priority != 2 && priority != 0 && !distFlag) {
                    bits.skipBits(3);
                }
                // Priority 0 or 3 uses 0xFF, so the flag is true. Otherwise the next 8 bits are
                // read and the flag is false only when all of them are zero; for example, a read
                // of 0x00 gives false and 0x01 gives true.
                int expected = priority == 3 || priority == 0 ? 0xFF : bits.readBits(8);
                this.expectedFlag = expected != 0;
                return;
            }
            throw new UnsupportedHeaderException(null);
        }

        this.expectedFlag = false;
    }

    public void setExpected(boolean expected) {
        if (this.expectedFlag == expected) {
            return;
        }
        this.expectedFlag = expected;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                // The printed value is the negation of expectedFlag, so TRUE_FLAG prints
                // "IncorrectFragmentation{expected=false}".
                boolean missing = !this.expectedFlag;
                StringBuilder sb = new StringBuilder("IncorrectFragmentation{expected=");
                sb.append(missing);
                sb.append("}");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public FragmentFlag(ContextWrapper wrapper, Looper looper) {
        this.kind = 3;
        wrapper.getApplicationContext();
        new LooperHandler(new Handler(looper, null));
        Looper mainLooper = Looper.getMainLooper();
        new LooperHandler(new Handler(mainLooper, null));
    }

    /**
     * Used by the two constants with kind 0.
     */
    public FragmentFlag(boolean expected, int kind) {
        this.kind = kind;
        this.expectedFlag = expected;
    }
}
