/*
 * Measures one child and reports its size as the layout size, keeping lookahead and main passes
 * apart. A lookahead pass stores the child and size in the start fields and lays out with
 * startCallback; a main pass stores them in the end fields and uses endCallback. Only in the main
 * pass, and only when layoutSource is set, does the measured size become the target of an
 * animation, with the animated size reported instead. Both placers are built with this node, and
 * lastOffset keeps the latest main-pass size until resetCache restores its initial constant.
 */
package unnamed;

public final class PagedLayoutNode extends MeasureNode {
    public MeasuredChild endPosition;
    public long endOffset;
    public final MainPlacer endCallback;
    public AlignmentSpec orientation;
    public AnimationDriver layoutSource;
    public EventDispatcher positionProvider;
    public long lastOffset;
    public MeasuredChild startPosition;
    public long startOffset;
    public final LookaheadPlacer startCallback;

    /**
     * layoutSource may be null, and then sizes are never animated.
     */
    public PagedLayoutNode(AnimationDriver nativeMapperToJs, EventDispatcher eventDispatcher, AlignmentSpec alignment) {
        this.layoutSource = nativeMapperToJs;
        this.positionProvider = eventDispatcher;
        this.orientation = alignment;
        this.startOffset = 0;
        this.endOffset = 0;
        this.startCallback = new LookaheadPlacer(this);
        this.endCallback = new MainPlacer(this);
        this.lastOffset = -9223372034707292160L;
    }

    @Override
    public final void resetCache() {
        this.lastOffset = -9223372034707292160L;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, ChildMeasurable measurable, long constraints) {
        // The mask on the height keeps a negative height from sign-extending into the width bits;
        // for example, width 100 and height 50 pack to (100 << 32) | 50 and unpack with >> 32 and
        // the low 32-bit mask.
        MeasuredChild child = measurable.measure(constraints);
        // Width in the high 32 bits, height in the low 32 bits.
        long packInt = (long) child.width << 32 | child.height & 0xffffffffL;
        // In the main pass with no animation source, the measured size is stored directly.
        // Otherwise animate gets the measured size as its target, and the state's current packed
        // value replaces packInt, so the parent sees the in-progress size.
        if (!context.isLookingAhead()) {
            if (this.layoutSource == null) {
                this.lastOffset = packInt;
            } else {
                ValueState state = this.layoutSource.animate(new TargetSizeSpec(this, packInt), null, null, new TargetSizeLambda(this, packInt));
                long animatedSize = ((IntSizeValue) state.getValue()).packed;
                this.lastOffset = ((IntSizeValue) state.getValue()).packed;
                packInt = animatedSize;
            }
        }
        // The lookahead path skips the animation block, so the start fields always hold the raw
        // measured size.
        if (context.isLookingAhead()) {
            this.startPosition = child;
            this.startOffset = packInt;
            return MeasureContext.layout(context, (int) (packInt >> 32), (int) (packInt & 4294967295L), this.startCallback);
        }
        this.endPosition = child;
        this.endOffset = packInt;
        return MeasureContext.layout(context, (int) (packInt >> 32), (int) (packInt & 4294967295L), this.endCallback);
    }
}
