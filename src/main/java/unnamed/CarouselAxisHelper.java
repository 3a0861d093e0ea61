/*
 * Reports the parent's layout edges to CarouselAxisBase for one of two axis kinds, reading every
 * value from the CarouselLayoutManager at call time. Kind 0 and all other kinds differ on each
 * edge. The constructor passes 0 to the base class for kind 1 and 1 for any other kind.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAxisHelper extends CarouselAxisBase {
    public final int kind;
    public final CarouselLayoutManager layoutManager;

    public CarouselAxisHelper(CarouselLayoutManager manager, int i) {
        super(i == 1 ? 0 : 1, 1);
        this.kind = i;
        this.layoutManager = manager;
    }

    @Override
    public final int parentLeft() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.D();
            default:
                return 0;
        }
    }

    @Override
    public final int parentRight() {
        switch (this.kind) {
            case 0:
                // Kind 0 subtracts E() from n; other kinds use n as is.
                return this.layoutManager.n - this.layoutManager.E();
            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int parentBottom() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.o;
            default:
                return this.layoutManager.o - this.layoutManager.C();
        }
    }

    @Override
    public final int parentTop() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return this.layoutManager.F();
        }
    }

    @Override
    public final int parentStart() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                // Other kinds start at n when G0() is true, otherwise at 0.
                return this.layoutManager.G0() ? this.layoutManager.n : 0;
        }
    }
}
