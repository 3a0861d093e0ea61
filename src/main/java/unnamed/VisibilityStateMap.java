/*
 * Maps each TransitionPhase ordinal to a switch label: Visible to 1, PreEnter to 2, PostExit to 3,
 * and any other phase to 0.
 */
package unnamed;

public abstract class VisibilityStateMap {
    public static final int[] $SwitchMap$unnamed$TransitionPhase;

    static {
        int[] mapping = new int[TransitionPhase.values().length];
        // Each try skips a constant missing at runtime (NoSuchFieldError), which leaves its slot
        // at 0.
        try {
            mapping[TransitionPhase.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionPhase.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionPhase.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TransitionPhase = mapping;
    }
}
