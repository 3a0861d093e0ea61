/*
 * Tracks which edges of an item's bounds change during an animation, and keeps running counts on
 * the host's child counters. Only items whose type mask shares a bit with 519 take part. When such
 * an item's animation starts, its lower and upper BoundsRect values are compared edge by edge and
 * the result is stored in changes as a bit set. Prepare increments every host counter and end
 * decrements them and drops the item's bit set. Progress reads the bit sets to place each
 * animation's current fraction on the sides that changed.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BoundsChangeTracker extends TransitionBase {
    public final LayoutTracker host;
    // animation -> bit set of the changed sides (1 left, 2 top, 4 right, 8 bottom)
    public final HashMap changes = new HashMap<>();

    public BoundsChangeTracker(LayoutTracker host) {
        super(0);
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(ItemHolder item) {
        ArrayList childCounters = host.counters;
        // The same 519 mask test is used in prepare and start, so only items that incremented the
        // counters in prepare decrement them here.
        if ((item.impl.getTypeMask() & 519) != 0) {
            this.changes.remove(item);

            for(int i = childCounters.size() - 1; i >= 0; --i) {
                ChildCounter childCounter = (ChildCounter) childCounters.get(i);
                // wasPos is taken before the decrement, so the entries check runs only on the step
                // from 1 to 0 and not when the count is already zero or below. A non-empty entries
                // list at that point ends in throwing the exception built from its last index and
                // the list.
                boolean wasPos = childCounter.count > 0;
                --childCounter.count;
                if (wasPos && childCounter.count == 0) {
                    ArrayList special = childCounter.entries;
                    int j = special.size() - 1;
                    if (j >= 0) {
                        throw ExceptionFactory.create(j, special);
                    }
                }
            }

        }
    }

    @Override
    public final void onAnimationPrepare(ItemHolder item) {
        ArrayList children = host.counters;
        if ((item.impl.getTypeMask() & 519) != 0) {
            for(int i = children.size() - 1; i >= 0; --i) {
                ++((ChildCounter)children.get(i)).count;
            }
        }
    }

    @Override
    public final ResultBundle onAnimationProgress(ResultBundle bundle, List animations) {
        ArrayList children = host.counters;
        // Sides with no recorded change stay at 1. For example, a bit set of 5 (left and right)
        // sets insets.left and insets.right to the animation's fraction and leaves top and bottom
        // at 1.
        RectF insets = new RectF(1, 1, 1, 1);

        for (int i = animations.size() - 1; i >= 0; --i) {
            ItemHolder item = (ItemHolder)animations.get(i);
            Object flags = this.changes.get(item);
            if(flags != null) {
                int flagSet = (Integer)flags;
                float frac = item.impl.getFraction();
                if ((flagSet & 1) != 0) {
                    insets.left = frac;
                }
                if ((flagSet & 2) != 0) {
                    insets.top = frac;
                }
                if ((flagSet & 4) != 0) {
                    insets.right = frac;
                }
                if ((flagSet & 8) != 0) {
                    insets.bottom = frac;
                }
            }
        }

        BoundsRect.combine(bundle.impl.getInsets(519), bundle.impl.getInsets(64));
        for (int counterIdx = children.size() - 1; counterIdx >= 0; counterIdx--) {
            ChildCounter childCounter = (ChildCounter)children.get(counterIdx);
            ArrayList special = childCounter.entries;
            int counterIdx2 = special.size() - 1;
            if (counterIdx2 >= 0) {
                throw ExceptionFactory.create(counterIdx2, special);
            }
        }
        return bundle;
    }

    @Override
    public final TransitionValues onAnimationStart(ItemHolder item, TransitionValues values) {
        if ((item.impl.getTypeMask() & 519) != 0) {
            BoundsRect boundsRect = (BoundsRect)values.lowerBound;
            BoundsRect boundsRect1 = (BoundsRect)values.upperBound;
            // Example: bounds going from (0,0,10,10) to (0,5,10,20) change top and bottom, so bits
            // 2 and 8 are set and 10 is stored.
            int flagSet = 0;
            if (boundsRect.left != boundsRect1.left) {
                flagSet |= 1;
            }
            if (boundsRect.top != boundsRect1.top) {
                flagSet |= 2;
            }
            if (boundsRect.right != boundsRect1.right) {
                flagSet |= 4;
            }
            if (boundsRect.bottom != boundsRect1.bottom) {
                flagSet |= 8;
            }
            this.changes.put(item, flagSet);
        }
        return values;
    }
}
