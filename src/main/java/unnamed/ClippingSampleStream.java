/*
 * Keeps reads from a wrapped SampleStream inside a ClippingPeriod's window. After the period ends,
 * skipData and readData return -3 and isReady is false. Before that, readData turns the first
 * sample at or past endUs into a single end-of-stream buffer. It records this in sentEos so that
 * every later read repeats it. It also strips encoder delay or padding from formats on whichever
 * side is clipped.
 */
package unnamed;

public final class ClippingSampleStream implements SampleStream {
    public boolean sentEos;
    public final ClippingPeriod clippingPeriod;
    public final SampleStream sampleStream;
    public final boolean omitDecodeOnly;

    public ClippingSampleStream(ClippingPeriod clippingPeriod, SampleStream sampleStream, boolean z) {
        this.clippingPeriod = clippingPeriod;
        this.sampleStream = sampleStream;
        this.omitDecodeOnly = z;
    }

    @Override
    public final int getFlags() {
        int flags = this.sampleStream.getFlags();
        if (this.clippingPeriod.endUs != Long.MIN_VALUE) {
            flags |= 1;
        }
        // With omitDecodeOnly the 2 bit is cleared and the 4 bit set, so wrapped flags 2 with an
        // end clip become 3, then 1, then 5.
        return this.omitDecodeOnly ? flags & (-3) | 4 : flags;
    }

    @Override
    public final void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int skipData(long j) {
        if (this.clippingPeriod.isEnded()) {
            return -3;
        }
        return this.sampleStream.skipData(j);
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        ClippingPeriod clippingPeriod = this.clippingPeriod;
        if (clippingPeriod.isEnded()) {
            return -3;
        }
        if (this.sentEos) {
            decoderInputBuffer.flags = 4;
            return -4;
        }
        long bufferedPositionUs = clippingPeriod.getBufferedPositionUs();
        int data = this.sampleStream.readData(formatHolder, decoderInputBuffer, i);
        if (clippingPeriod.pendingPositionUs != -9223372036854775807L && data != -3) {
            clippingPeriod.pendingPositionUs = -9223372036854775807L;
        }
        if (data == -5) {
            long j = clippingPeriod.startUs;
            long j2 = clippingPeriod.endUs;
            Format format = (Format) formatHolder.format;
            format.getClass();
            int i2 = format.encoderPadding;
            int i3 = format.encoderDelay;
            // Delay is dropped when startUs is non-zero and padding when endUs is set. For
            // example, delay 1024 and padding 500 with startUs 2000000 and no end clip become 0
            // and 500.
            if (i3 != 0 || i2 != 0) {
                if (j != 0) {
                    i3 = 0;
                }
                if (j2 != Long.MIN_VALUE) {
                    i2 = 0;
                }
                FormatBuilder formatBuilderBuildUpon = format.buildUpon();
                formatBuilderBuildUpon.encoderDelay = i3;
                formatBuilderBuildUpon.encoderPadding = i2;
                formatHolder.format = new Format(formatBuilderBuildUpon);
            }
            return -5;
        }
        long j3 = clippingPeriod.endUs;
        // An endUs of Long.MIN_VALUE means no end clip and the result passes through. Otherwise a
        // sample at or after endUs becomes end of stream. So does a -3 result with a buffered
        // position of Long.MIN_VALUE on a buffer not marked decode-only.
        if (j3 == Long.MIN_VALUE || ((data != -4 || decoderInputBuffer.timeUs < j3) && (data != -3 || bufferedPositionUs != Long.MIN_VALUE || decoderInputBuffer.isDecodeOnly))) {
            return data;
        }
        decoderInputBuffer.clear();
        decoderInputBuffer.flags = 4;
        this.sentEos = true;
        return -4;
    }

    @Override
    public final boolean isReady() {
        return !this.clippingPeriod.isEnded() && this.sampleStream.isReady();
    }
}
