package unnamed;

/**
 * An event of the player that screens observe; PlaybackProgressState is one.
 */
public interface PlaybackEvent {
}
