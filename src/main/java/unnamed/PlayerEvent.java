package unnamed;

/**
 * An event of the player about what it plays; PlaybackTrackChangedEvent is one.
 */
public interface PlayerEvent {
}
