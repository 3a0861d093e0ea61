/*
 * Captures, at construction, the player's current entry, seekability, dynamic flag, live state and
 * duration, so later changes to the player do not show here. Each period and window query fills
 * the same single entry with PLACEHOLDER_UID and ignores the index it is given.
 */
package unnamed;

/**
 * A timeline with one window and one period, built from a player's current item.
 */
public final class SingleItemTimeline extends MediaTimeline {

    /**
     * getIndexOfPeriod compares by reference, so only this exact object maps to 0 and anything
     * else gives -1.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public final MediaEntry mediaItem;
    public final long durationUs;
    public final LiveSettings liveConfiguration;
    public final boolean isSeekable;
    public final boolean isDynamic;

    public SingleItemTimeline(PlayerControl remote) {
        this.mediaItem = remote.getCurrentMediaEntry();
        this.isSeekable = remote.isCurrentItemSeekable();
        this.isDynamic = remote.isCurrentItemDynamic();
        // Live items get LiveSettings.UNSET; non-live items get null.
        this.liveConfiguration = remote.isCurrentItemLive() ? LiveSettings.UNSET : null;
        this.durationUs = TimeUtil.msToUs(remote.getDuration());
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return PLACEHOLDER_UID == uid ? 0 : -1;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        AdState UNSET = AdState.NONE;
        Object id = PLACEHOLDER_UID;
        // The period starts at 0 and lasts durationUs with no ad state. setIds is ignored, and the
        // placeholder serves as both id and uid.
        period.set(id, id, 0, durationUs, 0L, UNSET, false);
        return period;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return PLACEHOLDER_UID;
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // The window index and projection argument are not used, so every call writes the same
        // values into the caller's window and returns that same object.
        window.set(
                PLACEHOLDER_UID,
                mediaItem,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                isSeekable,
                isDynamic,
                liveConfiguration,
                0L,
                durationUs,
                0,
                0,
                0L
        );
        window.isPlaceholder = false;
        return window;
    }
}
