/*
 * Shows an image scaled to cover the view, centred horizontally and aligned to the top, and lets
 * the Scroller move it vertically. onSizeChanged sets scale and the image matrix, and
 * computeScroll reads that scale to clamp each scroll step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.ranges.RangesKt;

public final class ZoomScrollImageView extends AppCompatImageView {
    public final Scroller scroller;
    public float scale = 1.0f;

    public ZoomScrollImageView(Context context) {
        super(context, null, 0);
        this.scroller = new Scroller(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public final void computeScroll() {
        int i;
        Scroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int i2 = 0;
            Drawable drawable = getDrawable();
            if (drawable != null) {
                i2 = drawable.getIntrinsicHeight();
            }
            // The scroll range is the scaled image height minus the view height, floored at 0: a
            // 2000-pixel image at scale 2 in a 500-pixel view allows 0 to 3500.
            int height = (int) ((((float) i2) * this.scale) - getHeight());
            if (height < 0) {
                i = 0;
            } else {
                i = height;
            }
            scrollTo(0, RangesKt.coerceIn(scroller.getCurrY(), 0, i));
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Zero view sizes or a drawable without intrinsic size leave scale and matrix as they
            // were, so scale keeps its last value, 1 at first.
            if (i > 0 && i2 > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
                // The larger ratio covers both sides: a 1000x500 view over a 500x2000 image gives
                // ratios 2 and 0.25, so scale is 2 and the x offset is 0.
                float max = Math.max(((float) i) / ((float) intrinsicWidth), ((float) i2) / ((float) intrinsicHeight));
                this.scale = max;
                Matrix matrix = new Matrix();
                matrix.setScale(max, max);
                matrix.postTranslate(0.5f * (((float) i) - (((float) intrinsicWidth) * max)), 0.0f);
                setImageMatrix(matrix);
            }
        }
    }
}
