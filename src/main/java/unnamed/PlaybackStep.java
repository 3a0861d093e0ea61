/*
 * Captures playback arguments and, when invoked with a composer and a flags integer, renders the
 * playback UI with them and returns Unit.
 */
package unnamed;

public final class PlaybackStep implements BinaryLambda {
    public final boolean autoPlay;
    public final long seekTime;
    public final LayoutModifier config;
    public final PlayerController player;

    public PlaybackStep(boolean z, long j, LayoutModifier layoutModifier, PlayerController playerController, int i, int i2) {
        this.autoPlay = z;
        this.seekTime = j;
        this.config = layoutModifier;
        this.player = playerController;
        this.repeatCount = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        UiFunctions.renderPlayback(this.autoPlay, this.seekTime, this.config, this.player, composer, ComposeFlags.mergeFlags(3121), this.repeatCount);
        return Unit.INSTANCE;
    }

    public final int repeatCount;
}
