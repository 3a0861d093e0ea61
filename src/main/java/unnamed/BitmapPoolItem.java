/*
 * Holds one Bitmap with frame metadata for a BitmapPool: reset blanks the bitmap and the inherited
 * fields, and release hands the item back to the pool given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolItem extends PoolItem {
    public final BitmapPool pool;
    public Bitmap bitmap;

    @Override
    public final void reset() {
        bitmap = null;
        flags = 0;
        timeUs = 0L;
        skipped = false;
    }

    @Override
    public final void release() {
        pool.release(this);
    }

    public BitmapPoolItem(BitmapPool pool) {
        super();
        this.pool = pool;
    }
}
