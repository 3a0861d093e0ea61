/*
 * Delivers one player change to a listener: kind picks the callback, and its arguments are read
 * from the source snapshot when invoke runs.
 */
package unnamed;

public final class DispatchAction implements ListenerEvent {
    public final int kind;
    public final PlayerStateSnapshot source;
    public final Integer id;

    public DispatchAction(PlayerStateSnapshot source, Integer id, int kind) {
        this.kind = kind;
        this.source = source;
        this.id = id;
    }

    public final void invoke(Object listener) {
        // Kind 0 reports content, 1 position, and any other value the enabled flag; a listener
        // that is not a PlayerListener fails the cast.
        switch (this.kind) {
            case 0:
                ((PlayerListener)listener).onContentChanged(this.source.content, this.id);
                return;
            case 1:
                ((PlayerListener)listener).onPositionChanged(this.id, this.source.oldPosition, this.source.newPosition);
                return;
            default:
                ((PlayerListener)listener).onEnabledChanged(this.id, this.source.enabled);
                return;
        }
    }
}
