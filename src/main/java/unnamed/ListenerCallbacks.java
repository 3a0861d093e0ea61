/*
 * Contract to start, stop, and add or remove BackEvent2 listeners.
 */
package unnamed;

public interface ListenerCallbacks {
    void start();

    void addListener(BackEvent2 listener);

    void removeListener(BackEvent2 listener);

    void stop();
}
