// Stand-in for the SimpleTagImageView library's view: an ImageView that draws a text tag on a
// diagonal band across its top-left corner.
package net.wujingchao.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleTagImageView extends ImageView {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String tagText;

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // No layout attribute is read and the tag text, colours and size start fixed, whereas the
        // library takes them, and the corner used, from its attributes.
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bandPaint.setColor(0xFF9C27B0);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTagText(String text) {
        tagText = text;
        invalidate();
    }

    public void setTagBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(tagText)) {
            return;
        }
        // The band runs between two lines cutting the corner at 45 degrees.
        float density = getResources().getDisplayMetrics().density;
        float bandWidth = textPaint.getTextSize() + 8 * density;
        float inner = Math.max(textPaint.measureText(tagText), 20 * density);
        float outer = inner + bandWidth * 1.4142f;
        band.reset();
        band.moveTo(0, inner);
        band.lineTo(inner, 0);
        band.lineTo(outer, 0);
        band.lineTo(0, outer);
        band.close();
        canvas.drawPath(band, bandPaint);

        float middle = (inner + outer) / 2f;
        canvas.save();
        canvas.rotate(-45, middle / 2f, middle / 2f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(tagText, middle / 2f, middle / 2f - (metrics.ascent + metrics.descent) / 2f, textPaint);
        canvas.restore();
    }
}
