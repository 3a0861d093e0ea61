// Stand-in for GlidePalette's BitmapPalette: generates a Palette from a loaded bitmap, off the
// main thread, and hands it to the registered callbacks.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapPalette {

    public interface CallBack {
        void onPaletteLoaded(Palette palette);
    }

    private final List<CallBack> callBacks = new ArrayList<>();

    protected void addCallBack(CallBack callBack) {
        callBacks.add(callBack);
    }

    protected void start(Bitmap bitmap) {
        Palette.from(bitmap).generate(palette -> {
            for (CallBack callBack : callBacks) {
                callBack.onPaletteLoaded(palette);
            }
        });
    }
}
