package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that forwards its captured state and the composer to
 * BmobAwait.showContent.
 */
public final class CombineAction implements Function2 {
    public final boolean expanded;
    public final boolean animated;
    public final boolean enabled;
    public final ArrayList items;
    public final Function0 onStart;
    public final Function0 onEnd;

    public CombineAction(boolean expanded, boolean animated, boolean enabled, ArrayList items, Function0 onStart, Function0 onEnd, int i) {
        this.expanded = expanded;
        this.animated = animated;
        this.enabled = enabled;
        this.items = items;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only checked for null; its value is not passed on.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        BmobAwait.showContent(this.expanded, this.animated, this.enabled, this.items, this.onStart, this.onEnd, composer, i);
        return Unit.INSTANCE;
    }
}
