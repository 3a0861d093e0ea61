/*
 * A value-style event that carries one opera. Equality, hash code and text form all come from that
 * opera.
 */
package unnamed;

import com.telnovan.huangmei.entity.Opera;

/**
 * Event for playback track changed
 */
public final class PlaybackTrackChangedEvent implements PlayerEvent {

    public final Opera opera;

    public PlaybackTrackChangedEvent(Opera opera) {
        this.opera = opera;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when it is the same object, or when the other object is of this type and holds an
        // equal opera. A null opera makes equals and hashCode throw NullPointerException.
        if (this != other) {
            if (other instanceof PlaybackTrackChangedEvent) {
                PlaybackTrackChangedEvent event = (PlaybackTrackChangedEvent) other;
                if (opera.equals(event.opera)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.opera.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaybackTrackChanged(opera=" + this.opera + ")";
    }
}
