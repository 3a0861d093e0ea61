/*
 * Feeds timestamped samples from the source to a FrameTexture listener as playback advances.
 * render reads ahead of the playback position and skips samples before the last reset position.
 * From each 16-byte sample it parses three little-endian floats, then calls the listener's update.
 * lastTimestampUs is shared by render and onPositionReset: a reset rewinds it and resets the
 * listener.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends RendererBase {
    public final InputBuffer buffer = new InputBuffer(1);
    public final ByteReader scratch = new ByteReader();
    public FrameTexture listener;
    /**
     * Timestamp of the last sample read; it is set to Long.MIN_VALUE on reset so the render loop
     * starts reading again at once.
     */
    public long lastTimestampUs;

    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public final int supportsFormat(FormatInfo format) {
        if ("application/x-camera-motion".equals(format.mimeType)) {
            return RendererBase.capabilities(4, 0, 0, 0);
        }
        return RendererBase.capabilities(0, 0, 0, 0);
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        // Only message 8 sets the listener; a null object clears it, and render then parses
        // nothing.
        if (i == 8) {
            this.listener = (FrameTexture) obj;
        }
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final boolean isEnded() {
        return isSourceFinished();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        FrameTexture frameTexture = this.listener;
        if (frameTexture != null) {
            frameTexture.reset();
        }
    }

    @Override
    public final void onPositionReset(long j, boolean z, boolean z2) {
        this.lastTimestampUs = Long.MIN_VALUE;
        FrameTexture frameTexture = this.listener;
        if (frameTexture != null) {
            frameTexture.reset();
        }
    }

    @Override
    public final void render(long j, long j2) {
        float[] fArr;
        // Reads ahead until the last sample lies 100000 past position j; with j = 2,000,000 the
        // loop stops once a sample at 2,100,000 or later has been read.
        while (!isSourceFinished() && this.lastTimestampUs < j + 100000) {
            InputBuffer inputBuffer = this.buffer;
            inputBuffer.clear();
            FormatSlot formatSlot = this.formatHolder;
            formatSlot.clear();
            // Any result other than -4, or a buffer with flag 4, ends this render call.
            if (readSource(formatSlot, inputBuffer, 0) == -4 && !inputBuffer.hasFlag(4)) {
                long j3 = inputBuffer.timeUs;
                this.lastTimestampUs = j3;
                // Samples before the reset position still advance lastTimestampUs but never reach
                // the listener.
                boolean z = j3 < lastResetPositionUs;
                if (this.listener != null && !z) {
                    inputBuffer.flip();
                    ByteBuffer byteBuffer = inputBuffer.data;
                    String str = PlatformInfo.DEVICE_NAME;
                    // Only a 16-byte payload is parsed: 4 bytes are skipped, then 3 floats of 4
                    // bytes each fill the rest exactly.
                    if (byteBuffer.remaining() != 16) {
                        fArr = null;
                    } else {
                        byte[] array = byteBuffer.array();
                        int limit = byteBuffer.limit();
                        ByteReader byteReader = this.scratch;
                        byteReader.reset(limit, array);
                        // arrayOffset is added because the buffer may start partway into its
                        // backing array.
                        byteReader.setPosition(byteBuffer.arrayOffset() + 4);
                        fArr = new float[3];
                        for (int i = 0; i < 3; i++) {
                            fArr[i] = Float.intBitsToFloat(byteReader.readIntLittleEndian());
                        }
                    }
                    if (fArr != null) {
                        this.listener.update();
                    }
                }
            } else {
                return;
            }
        }
    }
}
