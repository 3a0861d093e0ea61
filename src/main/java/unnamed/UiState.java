/*
 * Immutable screen state holding an optional drama, a version counter and a not-found flag, with
 * value equality, hashing and a text form over all three fields.
 */
package unnamed;

import com.telnovan.huangmei.entity.Drama;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final Drama drama;
    public final int dramaVersion;
    public final boolean notFound;

    public UiState(Drama drama, int i, boolean z) {
        this.drama = drama;
        this.dramaVersion = i;
        this.notFound = z;
    }

    /**
     * Each mask bit keeps one field: bit 1 keeps the drama, bit 2 keeps dramaVersion and bit 4
     * keeps notFound. A clear bit takes the argument instead, and a clear bit 4 sets notFound to
     * true. Example: mask 3 keeps the drama and version and yields notFound true.
     */
    public static UiState copy(UiState uiState, Drama drama, int i, int i2) {
        if ((i2 & 1) != 0) {
            drama = uiState.drama;
        }
        int i3 = (i2 & 2) != 0 ? uiState.dramaVersion : i;
        boolean z = (i2 & 4) != 0 ? uiState.notFound : true;
        uiState.getClass();
        return new UiState(drama, i3, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        return Intrinsics.areEqual(this.drama, uiState.drama) && this.dramaVersion == uiState.dramaVersion && this.notFound == uiState.notFound;
    }

    @Override
    public final int hashCode() {
        Drama drama = this.drama;
        // A null drama contributes 0. Example: null drama, version 2 and notFound false give
        // (0*31+2)*31 + Boolean.hashCode(false), which is 62 + 1237 = 1299.
        int b = ((drama == null ? 0 : drama.hashCode()) * 31 + Integer.hashCode(this.dramaVersion)) * 31;
        return Boolean.hashCode(this.notFound) + b;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UiState(drama=");
        sb.append(this.drama);
        sb.append(", dramaVersion=");
        sb.append(this.dramaVersion);
        sb.append(", notFound=");
        sb.append(this.notFound);
        sb.append(")");
        return sb.toString();
    }
}
