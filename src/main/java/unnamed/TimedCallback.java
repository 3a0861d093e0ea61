/*
 * Receives a frame time in nanoseconds together with a TimedListener.
 */
package unnamed;

public interface TimedCallback {
    void onFrame(long frameTimeNanos, TimedListener listener);
}
