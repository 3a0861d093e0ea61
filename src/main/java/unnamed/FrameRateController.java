/*
 * Tracks playback frame timing state and applies a frame rate hint to the output Surface.
 * updateSurfaceFrameRate sets the hint from frameRate and frameRateScale, and
 * clearSurfaceFrameRate resets it to 0. Both need a surface to be set and do nothing below API 30,
 * where Surface.setFrameRate does not exist.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class FrameRateController {
    public final Context context;
    public long frameCount;
    public long startTimeUs;
    public long lastTimestampUs;
    public long lastBufferTime;
    public long lastFrameTime;
    public long lastPositionUs;
    public long droppedFrames;
    public long lastEventTime;
    public float frameRate;
    public float frameRateScale;
    public boolean frameRateEnabled;
    public FrameRateSource frameRateStrategy;
    public Surface surface;
    public float appliedFrameRate;
    public int compatibility;
    public boolean started;

    public FrameRateController(Context context) {
        this.context = context;
        this.frameRateScale = 1.0f;
        this.compatibility = 0;
    }

    public final void clearSurfaceFrameRate() {
        // Surface frame rate hints are only available from API 30.
        if (Build.VERSION.SDK_INT < 30) return;
        Surface surface = this.surface;
        // Nothing needs clearing if no rate has been applied yet (appliedFrameRate is 0).
        if (surface == null || this.compatibility == Integer.MIN_VALUE || this.appliedFrameRate == 0.0f) return;
        if (surface.isValid()) {
            this.appliedFrameRate = 0.0f;
            SurfaceCompat.setFrameRate(this.surface, 0.0f);
        }
    }

    /**
     * Resets the dropped-frame and timing counters; the -1 values mark frame and buffer times as
     * not yet seen.
     */
    public final void resetCounters() {
        this.lastEventTime = 0;
        this.droppedFrames = 0;
        this.lastFrameTime = -1;
        this.lastBufferTime = -1;
        this.lastPositionUs = -9223372036854775807L;
    }

    public final void updateSurfaceFrameRate(boolean force) {
        if (Build.VERSION.SDK_INT < 30) return;
        Surface surface = this.surface;
        if (surface == null || this.compatibility == Integer.MIN_VALUE || !surface.isValid()) return;

        // The hint is the rate times the scale, so 30 × 2.0 gives 60. A disabled rate, or a rate
        // of -1, gives 0, which clears the hint.
        float targetFrameRate = (this.frameRateEnabled && this.frameRate != -1.0f)
            ? this.frameRate * this.frameRateScale
            : 0.0f;

        // The surface call is skipped when the value is unchanged, unless force is set.
        if (force || this.appliedFrameRate != targetFrameRate) {
            this.appliedFrameRate = targetFrameRate;
            SurfaceCompat.setFrameRate(this.surface, targetFrameRate);
        }
    }
}
