/*
 * Draw lambda that centers a handle shape on half the draw area's width. It then issues one DrawOp
 * with the stored content, paint built from packedOffset and the clip flag, and returns the draw
 * result as is.
 */
package unnamed;

public final class SelectionHandleDraw implements UnaryLambda {
    public final long packedOffset;
    public final LoadMoreCallback drawContent;
    public final boolean clipEnabled;

    public SelectionHandleDraw(long j, LoadMoreCallback loadMoreCallback, boolean z) {
        this.packedOffset = j;
        this.drawContent = loadMoreCallback;
        this.clipEnabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // half of the width stored in the upper 32 bits of the packed size
        HandleShape handleShape = DrawUtils.centerOffset(drawScope, Float.intBitsToFloat((int) (drawScope.size.getPackedSize() >> 32)) / 2.0f);
        PaintParams paintParams = new PaintParams(this.packedOffset, 5);
        return drawScope.draw(new DrawOp(0, this.drawContent, handleShape, paintParams, this.clipEnabled));
    }
}
