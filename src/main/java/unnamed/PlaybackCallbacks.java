/*
 * A callback contract for playback: onEvent receives an event with its data, and onReset takes no
 * arguments.
 */
package unnamed;

public interface PlaybackCallbacks extends Factory {
    void onEvent(PlaybackEvent event, EventData data);
    void onReset();
}
