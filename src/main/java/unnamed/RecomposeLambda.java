/*
 * Re-runs one of three composables with stored arguments when given a Composer and an Integer.
 * kind picks the call: 0 runs StringComposables.label and 1 runs StringComposables.title, both
 * with a String target. Any other kind runs LoadMoreComposables.loadMore with a LoadMoreCallback
 * target. Every path returns Unit.INSTANCE.
 */
package unnamed;

public final class RecomposeLambda implements BinaryLambda {
    public final int kind;
    public final int value;
    public final Object target;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * This constructor always sets kind 0, the label call.
     */
    public RecomposeLambda(String target, int value, Modifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.target = target;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * target must have the type its kind expects, or invoke fails with ClassCastException.
     */
    public RecomposeLambda(int value, Object target, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object target = this.target;
        // Every branch sets the lowest bit of changed before ComposeRuntime.updateChangedFlags.
        // The Integer argument is only cast and null-checked, and its value is never used.
        switch (kind) {
            case 0: {
                String str = (String) target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(changed | 1);
                StringComposables.label(this.value, iUpdateChangedFlags, this.defaults, composer, this.modifier, str);
                return unit;
            }
            case 1: {
                String str2 = (String) target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(changed | 1);
                StringComposables.title(this.value, iUpdateChangedFlags, this.defaults, composer2, this.modifier, str2);
                return unit;
            }
            default: {
                LoadMoreCallback loadMoreCallback = (LoadMoreCallback) target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(changed | 1);
                // loadMore takes its arguments in a different order from label and title, with the
                // changed flags before defaults.
                LoadMoreComposables.loadMore(this.value, loadMoreCallback, this.modifier, composer3, iUpdateChangedFlags, this.defaults);
                return unit;
            }
        }
    }
}
