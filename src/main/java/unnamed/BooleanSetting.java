/*
 * A setting that holds one boolean and, when written, stores that flag in the given TraceSink
 * under AnimationKeys.selectedKey; construction and all other state are handled by BaseSetting.
 */
package unnamed;

public final class BooleanSetting extends BaseSetting {
    public boolean enabled;

    @Override
    public final void writeSettings(TraceSink target) {
        boolean enabled = this.enabled;
        PropertyRef[] properties = PropertyIndex.properties;
        PropertyKey key = AnimationKeys.selectedKey;
        PropertyRef property = PropertyIndex.properties[23];
        Boolean value = enabled;
        // A null key throws NullPointerException here, before the sink is touched.
        key.getClass();
        target.set(key, value);
    }

    public BooleanSetting(InteractionChannel snapshotState, SettingFlow kotlinFlow, boolean saveAcrossSessions, boolean isParentSetting, String sharedPrefKey, OverlayFactory overlayFactory, LoadMoreCallback selectedInOverlay) {
        super(snapshotState, kotlinFlow, saveAcrossSessions, isParentSetting, sharedPrefKey, overlayFactory, selectedInOverlay);
    }
}
