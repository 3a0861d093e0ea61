/*
 * Binary callback that captures display flags, an item list and two callbacks, then hands them to
 * showContent with the composer it is invoked with.
 */
package unnamed;

import java.util.ArrayList;

public final class CombineAction implements BinaryLambda {
    public final boolean expanded;
    public final boolean animated;
    public final boolean enabled;
    public final ArrayList items;
    public final LoadMoreCallback onStart;
    public final LoadMoreCallback onEnd;

    public CombineAction(boolean expanded, boolean animated, boolean enabled, ArrayList items, LoadMoreCallback onStart, LoadMoreCallback onEnd, int i) {
        this.expanded = expanded;
        this.animated = animated;
        this.enabled = enabled;
        this.items = items;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Changed flags are always derived from the constant 1, not from the second argument.
        int i = ChangedFlags.update(1);
        BmobAwait.showContent(this.expanded, this.animated, this.enabled, this.items, this.onStart, this.onEnd, composer, i);
        return UnitResult.INSTANCE;
    }
}
