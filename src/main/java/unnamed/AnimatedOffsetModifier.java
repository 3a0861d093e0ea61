/*
 * Measures a switch thumb at an animated size and places it at an animated offset. Each measure
 * picks a target size and offset from isCentered, isEnd and whether the child has nonzero
 * intrinsic width and height. When a target differs from an animatable's current target, it
 * launches a task on the node's scope to retarget it. It then lays out a square of the current
 * animated size, which the placement lambda positions at the computed offset.
 */
package unnamed;

public final class AnimatedOffsetModifier extends BaseNode implements LayoutNodeModifier {
    public float lastOffset;
    public float lastSize;
    public ProgressCollector offsetAnimatable;
    public boolean isCentered;
    public boolean isEnd;
    public ProgressCollector sizeAnimatable;
    public ScrollPolicy scrollBehavior;
    public ScrollTracker scrollState;

    @Override
    public final SizingResult measure(SizingScope scope, ChildMeasurable measurable, long constraints) {
        // hasContent is 1 only when both the intrinsic width at max height and the intrinsic
        // height at max width are nonzero; without content and not at the end, the small thumb
        // size is used.
        int hasContent = !(measurable.intrinsicWidth(PackedConstraints.maxHeight(constraints)) != 0 && measurable.intrinsicHeight(PackedConstraints.maxWidth(constraints)) != 0) ? 0 : 1;
        float size = scope.dpToPx(this.isCentered ? PressedDimens.PRESSED_SIZE : hasContent == 0 && !this.isEnd ? SwitchDimens.SMALL_THUMB_SIZE : SwitchDimens.THUMB_SIZE);
        ProgressCollector progressCollector = this.sizeAnimatable;
        // Until sizeAnimatable exists, the target size is used directly; the float is truncated to
        // whole pixels, so 23.8 becomes 23.
        int sizePx = (int) (progressCollector != null ? ((Number) progressCollector.getCurrent()).floatValue() : size);
        if (!(sizePx >= 0 & sizePx >= 0)) {
            Checks.illegalArgument("width and height must be >= 0");
        }
        // The child is measured with min and max both fixed to sizePx in each axis, so it is
        // exactly square.
        PlacedChild placed = measurable.measure(ConstraintsFactory.create(sizePx, sizePx, sizePx, sizePx));
        // Centres the thumb vertically in the track: half of track height minus thumb size, worked
        // out in dp and converted back to pixels.
        float defaultOffset = scope.dpToPx((SwitchDimens.TRACK_HEIGHT - scope.pxToDp(size)) / 2.0f);
        float endOffset = scope.dpToPx(SwitchDimens.TRACK_WIDTH - SwitchDimens.THUMB_SIZE - SwitchDimens.TRACK_PADDING);
        // Offset choice: centred and end gives endOffset minus the inset; centred alone gives the
        // inset; end alone gives endOffset; otherwise defaultOffset.
        float offset = (this.isCentered && this.isEnd) ? endOffset - scope.dpToPx(PressedDimens.INSET) : (this.isCentered && !this.isEnd) ? scope.dpToPx(PressedDimens.INSET) : this.isEnd ? endOffset : defaultOffset;
        ProgressCollector progressCollector2 = this.sizeAnimatable;
        Float currentSize = progressCollector2 != null ? (Float) progressCollector2.targetValue.getValue() : null;
        // A task launches only when there is no animatable yet or its target differs, so repeated
        // measures in the same state start no new animation.
        if (currentSize == null || currentSize.floatValue() != size) {
            Builders.launch(this.getScope(), null, null, new SizeAnimationTask(this, size, null), 3);
        }
        ProgressCollector progressCollector3 = this.offsetAnimatable;
        Float currentOffset = progressCollector3 != null ? (Float) progressCollector3.targetValue.getValue() : null;
        if (currentOffset == null || currentOffset.floatValue() != offset) {
            Builders.launch(this.getScope(), null, null, new OffsetAnimationTask(this, offset, null), 3);
        }
        // lastSize and lastOffset are seeded from the first targets only while both are still NaN.
        if (Float.isNaN(this.lastSize) && Float.isNaN(this.lastOffset)) {
            this.lastSize = size;
            this.lastOffset = offset;
        }
        return SizingScope.layout(scope, sizePx, sizePx, new PlacementLambda(placed, this, offset, 4));
    }

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    @Override
    public final void onAttach() {
        Builders.launch(this.getScope(), null, null, new AttachAnimationTask(this, null), 3);
    }
}
