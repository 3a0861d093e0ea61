/*
 * Applies font variation settings to a TextView and reports the resulting Typeface through a
 * callback. From API 31 it also folds in the configuration's font weight adjustment. It remembers
 * the typeface it last applied, so a typeface set on the paint by other code becomes the new base.
 * Results are cached in the shared TypefaceCache, keyed by base typeface, settings and adjustment.
 * New variations are built on a shared scratch Paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;

public final class FontWeightApplier {
    public final TextView textView;
    public final TypefaceConsumer callback;

    /**
     * Settings string of the last apply that produced a typeface.
     */
    public String lastText;
    /**
     * Typeface most recently passed to the callback, compared with the paint's current typeface on
     * each call.
     */
    public Typeface appliedTypeface;
    /**
     * Base typeface that variations are built on.
     */
    public Typeface lastTypeface;


    public FontWeightApplier(TextView textView, TypefaceConsumer callback) {
        this.textView = textView;
        this.callback = callback;
    }

    public final boolean applyFontVariation(String variationSettings) {
        Typeface typeface;
        FontVariationAxis[] axes;
        typeface = lastTypeface;

        Paint paint = textView.getPaint();
        // While the paint still holds the typeface applied here, the earlier base is reused, so
        // new settings are applied to the base rather than to an already varied typeface.
        if (appliedTypeface != paint.getTypeface()) {
            typeface = paint.getTypeface();
            lastTypeface = typeface;
        }

        int fontWeightAdjustment;

        if (Build.VERSION.SDK_INT < 31) {
            fontWeightAdjustment = 0;
        } else {
            Context context = textView.getContext();
            android.content.res.Configuration config = context.getResources().getConfiguration();
            fontWeightAdjustment = ConfigHelper.fontWeightAdjustment(config);
            // Integer.MAX_VALUE from the helper is treated as no adjustment.
            if (fontWeightAdjustment == Integer.MAX_VALUE) {
                fontWeightAdjustment = 0;
            }
        }

        if (fontWeightAdjustment == Integer.MAX_VALUE){
            fontWeightAdjustment = 0;
        }

        TypefaceKey key = new TypefaceKey(
                typeface,
                variationSettings,
                fontWeightAdjustment
        );

        TypefaceCache cache = TypefaceCacheHolder.cache;
        // A cache hit skips all axis work and the scratch paint.
        Typeface newTypeface = (Typeface) cache.get(key);

        if (newTypeface == null) {
            Paint tempPaint = TypefaceCacheHolder.paint;
            // The scratch Paint is created once and then kept in the holder.
            if (tempPaint == null) {
                tempPaint = new Paint();
                TypefaceCacheHolder.paint = tempPaint;
            }

            String finalSettings = variationSettings;

            // The breaks inside do/while(false) skip axis editing, so a zero adjustment or
            // unparsable settings leave the caller's settings unchanged.
            do {
                if (fontWeightAdjustment == 0) {
                    break;
                }

                if (TextUtils.isEmpty(variationSettings)) {
                    axes = new FontVariationAxis[0];
                } else {
                    axes = FontVariationAxis.fromFontVariationSettings(variationSettings);
                    if (axes == null) {
                        break;
                    }
                }

                boolean foundWght = false;

                for (int i = 0; i < axes.length; i++) {
                    FontVariationAxis axis = axes[i];
                    if ("wght".equals(axis.getTag())) {
                        // Example: wght 700 with an adjustment of 300 gives 1000, and with an
                        // adjustment of -800 gives -100, which is clamped to 1.
                        float adjusted = axis.getStyleValue() + fontWeightAdjustment;
                        float clamped = adjusted < 1.0f ? 1.0f : Math.min(adjusted, 1000.0f);

                        axes[i] = new FontVariationAxis("wght", clamped);
                        foundWght = true;
                    }
                }


                // Without a wght axis, one is appended at 400 plus the adjustment, so +300 gives
                // 700.
                if (!foundWght) {
                    FontVariationAxis[] newAxes = new FontVariationAxis[axes.length + 1];
                    System.arraycopy(axes, 0, newAxes, 0, axes.length);

                    int defaultWeight = fontWeightAdjustment + 400;
                    float clamped = defaultWeight < 1.0f ? 1.0f : Math.min(defaultWeight, 1000.0f);

                    newAxes[axes.length] = new FontVariationAxis("wght", clamped);
                    axes = newAxes;
                }

                finalSettings = FontVariationAxis.toFontVariationSettings(axes);
            } while (false);


            // The scratch paint is cleared first when it already holds the same settings string,
            // so the call below is never made with unchanged settings.
            if (Objects.equals(tempPaint.getFontVariationSettings(), finalSettings)) {
                tempPaint.setFontVariationSettings(null);
            }

            tempPaint.setTypeface(typeface);

            // setFontVariationSettings returns false when the typeface supports none of the axes;
            // then nothing is cached, the callback is not called and false is returned.
            if (tempPaint.setFontVariationSettings(finalSettings)) {
                newTypeface = tempPaint.getTypeface();
                cache.put(key, newTypeface);
            } else {
                newTypeface = null;
            }
        }

        if (newTypeface != null) {
            appliedTypeface = newTypeface;
            this.callback.accept(newTypeface);
            this.lastText = variationSettings;
            return true;
        }

        return false;
    }
}
