/*
 * Holds volume settings, a handler and a callback, and builds the platform VolumeProvider on first
 * request. From API 30 it creates a TaggedVolumeProvider that also receives the tag; below that it
 * creates a LegacyVolumeProvider without the tag. Either one receives this holder. Later calls
 * return the cached provider.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;
import android.os.Handler;

public final class VolumeProviderHolder {

    public final Handler handler;
    public final VolumeCallback callback;

    public final int volumeControl;

    public final int maxVolume;

    /**
     * Read only when the provider is first built, so later changes are not passed to a provider
     * that already exists.
     */
    public int currentVolume;

    public final String tag;

    public VolumeProvider volumeProvider;


    public VolumeProviderHolder(int volumeControl, int maxVolume, int currentVolume,
                                String tag, Handler handler, VolumeCallback callback) {
        this.handler = handler;
        this.callback = callback;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.tag = tag;
    }

    public final VolumeProvider getVolumeProvider() {
        if (volumeProvider == null) {
            // The tag goes only to the API 30 branch, where VolumeProvider has a constructor that
            // takes a control id string.
            if (Build.VERSION.SDK_INT >= 30) {
                VolumeProviderHolder holder = this;
                int currentVolume = this.currentVolume;
                String tag = this.tag;

                int volumeControl = holder.volumeControl;
                int maxVolume = holder.maxVolume;

                volumeProvider = new TaggedVolumeProvider(holder, volumeControl, maxVolume, currentVolume, tag);
            } else {
                VolumeProviderHolder holder = this;
                int maxVolume = holder.maxVolume;
                int initialVolume = holder.currentVolume;

                int volumeControl = holder.volumeControl;

                volumeProvider = new LegacyVolumeProvider(holder, volumeControl, maxVolume, initialVolume);
            }
        }
        return volumeProvider;
    }
}
