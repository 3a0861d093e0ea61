/*
 * Immutable value describing playback progress for one audio item: percentage-like progress, url,
 * played and total milliseconds, and audio id. equals, hashCode and toString all cover the same
 * five fields, so two states compare equal exactly when every field matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackProgressState implements PlaybackEvent {
    public final int progress;
    public final String url;
    public final int timePlayedMillis;
    public final int timeTotalMillis;
    public final String audioId;

    public PlaybackProgressState(String url, int progress, int timePlayedMillis, String audioId, int timeTotalMillis) {
        this.progress = progress;
        this.url = url;
        this.timePlayedMillis = timePlayedMillis;
        this.timeTotalMillis = timeTotalMillis;
        this.audioId = audioId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackProgressState other)) {
            return false;
        }
        if (this.progress != other.progress) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null urls count as equal.
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (this.timePlayedMillis != other.timePlayedMillis) {
            return false;
        }
        if (this.timeTotalMillis != other.timeTotalMillis) {
            return false;
        }
        return Intrinsics.areEqual(this.audioId, other.audioId);
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the order progress, url, timePlayedMillis, timeTotalMillis,
        // audioId, and null strings count as 0. For example, progress 1 with every other field 0
        // or null gives 31^4 = 923521.
        int hash = Integer.hashCode(this.progress) * 31;
        String url = this.url;
        String audioId = this.audioId;
        return ((((hash + (url == null ? 0 : url.hashCode())) * 31 + Integer.hashCode(this.timePlayedMillis)) * 31 + Integer.hashCode(this.timeTotalMillis)) * 31) + (audioId != null ? audioId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output label is PlaybackProgress, not the class name.
        StringBuilder builder = new StringBuilder("PlaybackProgress(progress=");
        builder.append(this.progress);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", timePlayedMillis=");
        builder.append(this.timePlayedMillis);
        builder.append(", timeTotalMillis=");
        builder.append(this.timeTotalMillis);
        builder.append(", audioId=");
        builder.append(this.audioId);
        builder.append(")");
        return builder.toString();
    }
}
