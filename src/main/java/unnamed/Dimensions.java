/*
 * An immutable width and height pair with value equality, a hash code that mixes both sides, and a
 * "WxH" text form. UNSET is the instance with both sides unset.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * A width and height in pixels; -1 marks a dimension that is not set.
 */
public final class Dimensions {
    public static final Dimensions UNSET = new Dimensions(-1, -1);

    static {
        Dimensions dim = new Dimensions(0, 0);
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public final int height;

    public final int width;

    public Dimensions(int width, int height) {
        // Each side must be -1 or greater. For example, -2 makes checkArgument throw
        // IllegalArgumentException, while 0 is accepted.
        boolean widthKeepRatio = width == -1 || width >= 0;
        boolean heightKeepRatio = height == -1 || height >= 0;
        Preconditions.checkArgument(widthKeepRatio && heightKeepRatio);
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions that = (Dimensions) obj;
        return this.width == that.width && this.height == that.height;
    }

    @Override
    public int hashCode() {
        int widthBits = this.width;
        // Rotates the width by 16 bits and XORs it with the height. For width 1 and height 2, this
        // gives 0x10000 ^ 2 = 65538.
        return this.height ^ ((widthBits << 16) | (widthBits >>> 16));
    }

    @Override
    public String toString() {
        // Prints, for example, "640x480". UNSET prints "-1x-1".
        return "" + this.width + "x" + this.height;
    }
}
