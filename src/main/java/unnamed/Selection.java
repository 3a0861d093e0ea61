/*
 * Immutable value holding a selection's start and end TextPoints and whether its handles are
 * crossed. equals, hashCode and toString cover all three fields.
 */
package unnamed;

public final class Selection {
    public final TextPoint start;
    public final TextPoint end;
    public final boolean handlesCrossed;

    public Selection(TextPoint textPoint, TextPoint textPoint2, boolean z) {
        this.start = textPoint;
        this.end = textPoint2;
        this.handlesCrossed = z;
    }

    /**
     * Bit 1 of the mask keeps selection.start and bit 2 keeps selection.end in place of the given
     * points, while handlesCrossed always comes from z. So mask 2 takes the new start and the old
     * end.
     */
    public static Selection copy(Selection selection, TextPoint textPoint, TextPoint textPoint2, boolean z, int i) {
        TextPoint textPoint3 = (i & 1) != 0 ? selection.start : textPoint;
        if ((i & 2) != 0) {
            textPoint2 = selection.end;
        }
        return new Selection(textPoint3, textPoint2, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) obj;
        if (!Checks.areEqual(this.start, selection.start) || !Checks.areEqual(this.end, selection.end) || this.handlesCrossed != selection.handlesCrossed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the order equals compares them; a null start
        // or end throws here.
        return Boolean.hashCode(this.handlesCrossed) + ((this.end.hashCode() + (this.start.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return ContinuationHelper.appendFlagAndClose(new StringBuilder("Selection(start=").append(this.start).append(", end=").append(this.end).append(", handlesCrossed="), this.handlesCrossed, ")");
    }
}
