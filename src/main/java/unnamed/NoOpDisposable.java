/*
 * A DisposableResource whose dispose does nothing, so callers can dispose it unconditionally.
 */
package unnamed;

public final class NoOpDisposable implements DisposableResource {

    @Override
    public final void dispose() {
    }
}
