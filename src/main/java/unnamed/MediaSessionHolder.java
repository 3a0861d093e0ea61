/*
 * Wraps an Android MediaSession together with a callback stub and a token built from the session's
 * own token, and keeps the current playback state behind a lock.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import java.util.List;

public class MediaSessionHolder {
    public MetadataEntry metadataHolder;
    public List mlEntity;
    public QueueMetadata queueMetadata;
    public int repeatMode;
    public int shuffleMode;
    public VolumeController volumeControl;
    public PlaybackSnapshot playbackState;
    public final Object lock = new Object();
    public final RemoteCallbackList callbacks = new RemoteCallbackList();
    public final MediaSession mediaSession;
    public final SessionCallbackStub mediaSessionImplApi28;
    public final SessionTokenWrapper sessionToken;
    public final Bundle sessionExtras;

    public MediaSessionHolder(Context context, String packageName, Bundle extras) {
        // createMediaSession runs inside this constructor, so a subclass override runs before the
        // subclass's own fields are initialized.
        this.mediaSession = createMediaSession(context, packageName, extras);
        this.mediaSessionImplApi28 = new SessionCallbackStub(this);
        this.sessionToken = new SessionTokenWrapper(this.mediaSession.getSessionToken(), this.mediaSessionImplApi28);
        this.sessionExtras = extras;
        // The flags are set once, after the session and its token exist.
        this.mediaSession.setFlags(3);
    }

    public MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str);
    }

    public PlaybackSnapshot getPlaybackState() {
        // Reads and writes of playbackState both take lock, so a reader sees the last value set by
        // any thread.
        synchronized (this.lock) {
            return this.playbackState;
        }
    }

    public void setPlaybackState(PlaybackSnapshot state) {
        synchronized (this.lock) {
            this.playbackState = state;
        }
    }
}
