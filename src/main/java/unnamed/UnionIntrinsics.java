/*
 * Combines two inset sources so that each edge reports the larger of the two values. Both sources
 * get the same density, and for left and right the same layout direction. Equality and hashing
 * depend on both sources and on their order.
 */
package unnamed;

public final class UnionIntrinsics implements InsetsSource {
    public final InsetsSource first;
    public final InsetsSource second;

    public UnionIntrinsics(InsetsSource first, InsetsSource second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getTop(DensityProvider density) {
        // Example: tops of 10 and 24 give 24.
        return Math.max(this.first.getTop(density), this.second.getTop(density));
    }

    @Override
    public final int getLeft(DensityProvider density, LayoutDirectionKind direction) {
        return Math.max(this.first.getLeft(density, direction), this.second.getLeft(density, direction));
    }

    @Override
    public final int getBottom(DensityProvider density) {
        return Math.max(this.first.getBottom(density), this.second.getBottom(density));
    }

    @Override
    public final int getRight(DensityProvider density, LayoutDirectionKind direction) {
        return Math.max(this.first.getRight(density, direction), this.second.getRight(density, direction));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnionIntrinsics)) {
            return false;
        }
        UnionIntrinsics unionIntrinsics = (UnionIntrinsics) obj;
        // Order matters: (a, b) and (b, a) are unequal unless each position's sources are
        // themselves equal.
        if (ComposeUtils.equalsNullable(unionIntrinsics.first, this.first) && ComposeUtils.equalsNullable(unionIntrinsics.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is order-dependent, matching equals.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints both sources joined by the union sign, for example "(a ∪ b)".
        return "(" + this.first + " ∪ " + this.second + ')';
    }
}
