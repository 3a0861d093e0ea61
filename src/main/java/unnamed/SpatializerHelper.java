/*
 * Wraps the platform Spatializer to decide whether a track format can be spatialized and which
 * channel masks are spatialized, and forwards spatializer state changes to a caller-supplied
 * Runnable. The constructor either wires up the spatializer, a Handler on the calling thread's
 * Looper and a state listener, or leaves them null with immersive support false. Each query checks
 * presence, immersive support, availability and enablement first, so a helper built that way
 * returns false or an empty list. release() unregisters the listener and drops pending handler
 * messages.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

public final class SpatializerHelper {
    public final Handler handler;
    public final boolean immersiveAudioSupported;
    public final SpatializerStateListener listener;
    public final Spatializer spatializer;

    /**
     * The helper is left inactive when there is no context or AudioManager, or when the Boolean is
     * true. Otherwise the thread must have a Looper, since requireNonNull throws on a null
     * Looper.myLooper().
     */
    public SpatializerHelper(Context context, Runnable runnable, Boolean bool) {
        AudioManager audioManager = context == null ? null : AudioServices.getAudioManager(context);
        if (audioManager == null || (bool != null && bool.booleanValue())) {
            this.spatializer = null;
            this.immersiveAudioSupported = false;
            this.handler = null;
            this.listener = null;
            return;
        }
        Spatializer spatializer = audioManager.getSpatializer();
        this.spatializer = spatializer;
        // A zero immersive level makes both queries short-circuit, even though the listener is
        // still registered.
        this.immersiveAudioSupported = spatializer.getImmersiveAudioLevel() != 0;
        Handler handler = new Handler((Looper) Objects.requireNonNull(Looper.myLooper()));
        this.handler = handler;
        SpatializerStateListener stateListener = new SpatializerStateListener(runnable);
        this.listener = stateListener;
        spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 0), stateListener);
    }

    public final boolean canBeSpatialized(AudioAttributesHolder attributes, TrackFormat format) {
        if (this.spatializer == null || !this.immersiveAudioSupported || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            return false;
        }
        String str = format.sampleMimeType;
        // Counts are remapped per MIME type before a mask is built, for example eac3-joc with 16
        // channels becomes 12, iamf with an unknown count (-1) becomes 6, and ac4 with 18 or 21
        // becomes 24.
        int i = (!Objects.equals(str, "audio/eac3-joc") || format.channelCount != 16) ? format.channelCount : 12;
        if (Objects.equals(str, "audio/iamf") && format.channelCount == -1) {
            i = 6;
        }
        if (Objects.equals(str, "audio/ac4") && (format.channelCount == 18 || format.channelCount == 21)) {
            i = 24;
        }
        int i2 = format.channelMask;
        // The format's own mask is used only when it is set and the count was not remapped; a
        // derived mask of 0 means no usable layout, so the answer is false.
        if (i2 == -1 || i != format.channelCount) {
            i2 = ChannelUtil.channelMaskFor(i);
        }
        if (i2 == 0) {
            return false;
        }
        AudioFormat.Builder channelMask = new AudioFormat.Builder().setEncoding(2).setChannelMask(i2);
        int sampleRate = format.sampleRate;
        if (sampleRate != -1) {
            channelMask.setSampleRate(sampleRate);
        }
        Spatializer spatializer = this.spatializer;
        spatializer.getClass();
        return spatializer.canBeSpatialized(attributes.getPlatformAttributes(), channelMask.build());
    }

    public final List getSupportedChannelMasks() {
        if (this.spatializer == null || !this.immersiveAudioSupported || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            return com.google.common.collect.ImmutableList.of();
        }
        // Below API level 36, a fixed one-element list is returned instead of querying the
        // platform.
        if (Build.VERSION.SDK_INT < 36) {
            return com.google.common.collect.ImmutableList.of((Object) 252);
        }
        Spatializer spatializer = this.spatializer;
        spatializer.getClass();
        return spatializer.getSpatializedChannelMasks();
    }

    public final boolean isSpatializerAvailable() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isAvailable();
    }

    public final boolean isSpatializerEnabled() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isEnabled();
    }

    public final void release() {
        Spatializer spatializer = this.spatializer;
        if (spatializer == null || this.listener == null || this.handler == null) {
            return;
        }
        spatializer.removeOnSpatializerStateChangedListener(this.listener);
        this.handler.removeCallbacksAndMessages(null);
    }
}
