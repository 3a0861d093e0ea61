/*
 * Immutable value holding five numbers for one past change, with a readable string form.
 */
package unnamed;

public final class HistoricalChange {
    public final long uptimeMillis;
    public final long position;
    public final float scaleFactor;
    public final long panOffset;
    public final long extra;

    public HistoricalChange(long j, long j2, float f, long j3, long j4) {
        this.uptimeMillis = j;
        this.position = j2;
        this.scaleFactor = f;
        this.panOffset = j3;
        this.extra = j4;
    }

    @Override
    public final String toString() {
        // position and panOffset print through PackedOffset.format; extra is left out of the text.
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + PackedOffset.format(this.position) + ", scaleFactor=" + this.scaleFactor + ", panOffset=" + PackedOffset.format(this.panOffset) + ')';
    }
}
