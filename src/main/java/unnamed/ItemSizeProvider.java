/*
 * Adapts a LayoutState to ItemSizeContract by turning its item-index position into approximate
 * pixel scroll values. Each item counts as 500 units, plus the offset within the current item.
 * When forward scrolling is possible, the maximum adds 100 so callers see room left to scroll.
 * Scrolling defers to LayoutState.scrollTo.
 */
package unnamed;

public final class ItemSizeProvider implements ItemSizeContract {
    public final LayoutState layoutState;

    @Override
    public final Object scrollToItem(final int idx,
                final f23 cont) {
        Object result = LayoutState.scrollTo(layoutState, idx, cont);
        // Passing COROUTINE_SUSPENDED back lets the caller resume later; any completed result is
        // replaced by ij6.a.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return ij6.a;
    }

    @Override
    public final LayoutSize getCollectionSize() {
        return new LayoutSize(-1, -1);
    }

    @Override
    public final int getContentPadding() {
        LayoutState itemLayoutState = layoutState;
        int padding = -itemLayoutState.getLayoutInfo().beforeContentPadding + itemLayoutState.getLayoutInfo().afterContentPadding;
        return padding;
    }

    @Override
    public final float getScrollOffset() {
        LayoutState itemLayoutState0 = this.layoutState;
        // Example: index 3 with an offset of 40 gives 3 * 500 + 40 = 1540.
        int indexPart = itemLayoutState0.position.index.getIntValue() * 500;
        int offsetPart = (int)itemLayoutState0.position.offset.getIntValue();
        return (float) (indexPart + offsetPart);
    }

    @Override
    public final int getViewportSize() {
        LayoutState itemLayoutState = this.layoutState;
        // the size is packed into a long: width in the high 32 bits, height in the low 32 bits
        if (itemLayoutState.getLayoutInfo().orientation == nd4.Vertical) {
            // A vertical list scrolls along its height, so the low 32 bits are used; any other
            // orientation uses the width from the high bits.
            return (int)(itemLayoutState.getLayoutInfo().getPackedSize() & 4294967295L);
        }
        return (int)(itemLayoutState.getLayoutInfo().getPackedSize() >> 32);
    }

    @Override
    public final float getMaxScrollOffset() {
        LayoutState itemLayoutState0 = layoutState;
        int index = itemLayoutState0.position.index.getIntValue();
        int offset = itemLayoutState0.position.offset.getIntValue();
        if (itemLayoutState0.canScrollForward()) {
            // Example: index 2 with an offset of 10 gives 1010 when no further scrolling is
            // possible, and 1110 when it is.
            return (index * 500 + offset) + 100.0F;
        }
        return (float)(index * 500 + offset);
    }

    public ItemSizeProvider(final LayoutState layoutState) {
        super();
        this.layoutState = layoutState;
    }
}
