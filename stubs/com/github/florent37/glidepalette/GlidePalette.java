// Stand-in for GlidePalette: a Glide request listener that, once the image is ready, generates its
// Palette and passes it to the callbacks given with intoCallBack.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlidePalette extends BitmapPalette implements RequestListener<Drawable> {
    private static final int MAX_SIDE = 200;

    private GlidePalette() {
    }

    /**
     * The url is ignored in this stub, so nothing is cached; the real GlidePalette keeps it to
     * reuse palettes per url.
     */
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    /**
     * Picks the swatch that views coloured by the palette would use; callbacks get the whole
     * palette, so it changes nothing for them.
     */
    public GlidePalette use(int paletteProfile) {
        return this;
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        addCallBack(callBack);
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        start(toBitmap(resource));
        return false;
    }

    /**
     * A bitmap drawable gives its bitmap; any other drawable is drawn into a small bitmap.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : MAX_SIDE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : MAX_SIDE;
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
