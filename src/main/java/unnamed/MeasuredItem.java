/*
 * Result of a lazy layout measure pass that forwards size, alignment lines, rulers, children and
 * placement to a wrapped MeasureResult. Alongside it carries the measured items, headers and
 * footers, the first and last items, the scroll offset and a fraction. withOffset tries to shift
 * this result by a pixel amount without measuring again, returning null when any check fails. A
 * successful shift moves the shared item objects, and the new result reuses the same lists.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MeasuredItem implements MeasureResult {
    public final CoroutineScope animationSpec;
    public final int beforeContentPadding;
    public final Orientation alignment;
    public final LazyMeasuredItem firstItem;
    public final float fraction;
    public final List footers;
    public final List headers;
    public final int index;
    public final boolean isFinished;
    public final List items;
    public final LazyLayoutInfo layoutInfo;
    public final MeasureResult delegate;
    public final boolean hasMore;
    public final int viewportSize;
    public final TransformScope scope;
    public final int endSpacing;
    public final LazyMeasuredItem lastItem;
    public final int contentSize;
    public final int scrollOffset;
    public final long key;
    public final int startSpacing;

    public MeasuredItem(List list, int i, int i2, int i3, Orientation orientation, int i4, int i5, int i6, LazyMeasuredItem lazyMeasuredItem, LazyMeasuredItem lazyMeasuredItem2, float f, int i7, boolean z, LazyLayoutInfo lazyLayoutInfo, MeasureResult measureResult, boolean z2, List list2, List list3, CoroutineScope coroutineScope, TransformScope transformScope, long j) {
        this.items = list;
        this.contentSize = i;
        this.viewportSize = i2;
        this.beforeContentPadding = i3;
        this.alignment = orientation;
        this.startSpacing = i4;
        this.endSpacing = i5;
        this.index = i6;
        this.firstItem = lazyMeasuredItem;
        this.lastItem = lazyMeasuredItem2;
        this.fraction = f;
        this.scrollOffset = i7;
        this.hasMore = z;
        this.layoutInfo = lazyLayoutInfo;
        this.delegate = measureResult;
        this.isFinished = z2;
        this.headers = list2;
        this.footers = list3;
        this.animationSpec = coroutineScope;
        this.scope = transformScope;
        this.key = j;
    }

    /**
     * Empty form: no first or last item, fraction and scroll offset 0, hasMore and isFinished
     * false, and empty headers and footers. With no first item, withOffset on it always returns
     * null.
     */
    public MeasuredItem(EmptyItemList emptyItemList, int i, int i2, int i3, Orientation orientation, int i4, int i5, int i6, LazyLayoutInfo lazyLayoutInfo, MeasureResult measureResult, CoroutineScope coroutineScope, TransformScope transformScope, long j) {
        this(emptyItemList, i, i2, i3, orientation, i4, i5, i6, null, null, 0.0f, 0, false, lazyLayoutInfo, measureResult, false, EmptyItemList.INSTANCE, EmptyItemList.INSTANCE, coroutineScope, transformScope, j);
    }

    @Override
    public final Map getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    public final long getPackedSize() {
        MeasureResult delegate = this.delegate;
        // Width goes in the high 32 bits and height in the low 32. The mask keeps a negative
        // height's sign extension off the width, so width 100 and height 50 pack to 100 << 32 |
        // 50.
        return ((long) delegate.getWidth() << 32) | (delegate.getHeight() & 4294967295L);
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final void placeChildren() {
        this.delegate.placeChildren();
    }

    @Override
    public final UnaryLambda getMeasurePolicy() {
        return this.delegate.getMeasurePolicy();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final BinaryLambda getRulers() {
        return this.delegate.getRulers();
    }

    @Override
    public final UnaryLambda getChildren() {
        return this.delegate.getChildren();
    }

    public final MeasuredItem withOffset(int i) {
        int i2 = this.contentSize + this.viewportSize;
        if (this.isFinished || this.items.isEmpty() || this.firstItem == null) {
            return null;
        }
        // For example, contentSize 800 and viewportSize 200 give a range of 1000. A scrollOffset
        // of 300 shifted by 100 becomes 200, inside [0, 1000), and the fraction drops by 0.1.
        int newScrollOffset = this.scrollOffset - i;
        if (newScrollOffset < 0 || newScrollOffset >= i2) {
            return null;
        }
        float f = i2 != 0 ? (float) i / i2 : 0.0f;
        float f2 = this.fraction - f;
        // The updated fraction must stay strictly between -0.5 and 0.5, and a last item must
        // exist.
        if (this.lastItem == null || f2 >= 0.5f || f2 <= -0.5f) {
            return null;
        }
        LazyMeasuredItem lazyMeasuredItem = (LazyMeasuredItem) ListUtils.firstElement(this.items);
        LazyMeasuredItem lazyMeasuredItem2 = (LazyMeasuredItem) ListUtils.lastElement(this.items);
        // Refuses shifts that use up the spacing at an edge. For a positive shift with
        // startSpacing 50, first offset 10, endSpacing 30 and last offset 0, the limit is min(40,
        // 30) = 30, so 20 passes and 30 returns null.
        if (i < 0) {
            if (Math.min((lazyMeasuredItem.offset + i2) - this.startSpacing, (lazyMeasuredItem2.offset + i2) - this.endSpacing) <= (-i)) {
                return null;
            }
        } else if (Math.min(this.startSpacing - lazyMeasuredItem.offset, this.endSpacing - lazyMeasuredItem2.offset) <= i) {
            return null;
        }
        // Offsets change only after every check has passed, so a null result leaves the items
        // untouched. The lists are shared, so this result's items move as well.
        int size = this.items.size();
        for (int i3 = 0; i3 < size; i3++) {
            ((LazyMeasuredItem) this.items.get(i3)).applyOffset(i);
        }
        int size2 = this.headers.size();
        for (int i4 = 0; i4 < size2; i4++) {
            ((LazyMeasuredItem) this.headers.get(i4)).applyOffset(i);
        }
        int size3 = this.footers.size();
        for (int i5 = 0; i5 < size3; i5++) {
            ((LazyMeasuredItem) this.footers.get(i5)).applyOffset(i);
        }
        // A positive shift sets hasMore; a zero or negative one keeps the old value.
        boolean z = this.hasMore || i > 0;
        return new MeasuredItem(this.items, this.contentSize, this.viewportSize, this.beforeContentPadding, this.alignment, this.startSpacing, this.endSpacing, this.index, this.firstItem, this.lastItem, f2, newScrollOffset, z, this.layoutInfo, this.delegate, this.isFinished, this.headers, this.footers, this.animationSpec, this.scope, this.key);
    }
}
