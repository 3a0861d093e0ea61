/*
 * Immutable snapshot of a screen state: a show, an organization, a drama and an artist list, each
 * paired with an int version, plus a flag for a missing show. copy builds a changed instance from
 * an old one, and equals, hashCode and toString cover all nine fields, so two states are equal
 * only when every value and version matches.
 */
package unnamed;

import com.telnovan.huangmei.entity.Drama;
import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.mvvm.organization.Organization;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UiState2 {
    public final Drama drama;
    public final int dramaVersion;
    public final List artists;
    public final int artistsVersion;
    public final Organization org;
    public final int orgVersion;
    public final HmShow show;
    public final boolean showMissing;
    public final int showVersion;

    public UiState2(HmShow show, int showVersion, boolean showMissing, Organization org, int orgVersion, Drama drama, int dramaVersion, List artists, int artistsVersion) {
        // getClass() throws NullPointerException for a null artists list; the show, org and drama
        // may be null.
        artists.getClass();
        this.show = show;
        this.showVersion = showVersion;
        this.showMissing = showMissing;
        this.org = org;
        this.orgVersion = orgVersion;
        this.drama = drama;
        this.dramaVersion = dramaVersion;
        this.artists = artists;
        this.artistsVersion = artistsVersion;
    }

    public static UiState2 copy(UiState2 uiState, HmShow show, int showVersion, boolean showMissing, Organization org, int orgVersion, Drama drama, int dramaVersion, List artists, int artistsVersion, int mask) {
        // Each set bit in mask keeps the old field instead of the passed one: 1 show, 2
        // showVersion, 4 showMissing, 8 org, 16 orgVersion, 32 drama, 64 dramaVersion, 128
        // artists, 256 artistsVersion. For example, mask 510 keeps everything except show, which
        // takes the argument.
        HmShow newShow = (mask & 1) != 0 ? uiState.show : show;
        int newShowVersion = (mask & 2) != 0 ? uiState.showVersion : showVersion;
        boolean newShowMissing = (mask & 4) != 0 ? uiState.showMissing : showMissing;
        Organization newOrg = (mask & 8) != 0 ? uiState.org : org;
        int newOrgVersion = (mask & 16) != 0 ? uiState.orgVersion : orgVersion;
        Drama newDrama = (mask & 32) != 0 ? uiState.drama : drama;
        int newDramaVersion = (mask & 64) != 0 ? uiState.dramaVersion : dramaVersion;
        List newArtists = (mask & 128) != 0 ? uiState.artists : artists;
        int newArtistsVersion = (mask & 256) != 0 ? uiState.artistsVersion : artistsVersion;
        uiState.getClass();
        // The chosen artists list must be non-null, the same rule the constructor enforces.
        newArtists.getClass();
        return new UiState2(newShow, newShowVersion, newShowMissing, newOrg, newOrgVersion, newDrama, newDramaVersion, newArtists, newArtistsVersion);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState2)) {
            return false;
        }
        UiState2 uiState = (UiState2) obj;
        // Objects are compared with null-safe equality, and the ints and the flag with ==.
        return Intrinsics.areEqual(this.show, uiState.show) && this.showVersion == uiState.showVersion && this.showMissing == uiState.showMissing && Intrinsics.areEqual(this.org, uiState.org) && this.orgVersion == uiState.orgVersion && Intrinsics.areEqual(this.drama, uiState.drama) && this.dramaVersion == uiState.dramaVersion && Intrinsics.areEqual(this.artists, uiState.artists) && this.artistsVersion == uiState.artistsVersion;
    }

    public final int hashCode() {
        HmShow hmShow = this.show;
        // Fields are folded with multiplier 31 in the order show, showVersion, showMissing, org,
        // orgVersion, drama, dramaVersion, artists, artistsVersion; a null show, org or drama
        // contributes 0.
        int showHash = ((((hmShow == null ? 0 : hmShow.hashCode()) * 31 + Integer.hashCode(this.showVersion)) * 31) + Boolean.hashCode(this.showMissing)) * 31;
        Organization organization = this.org;
        int orgHash = ((showHash + (organization == null ? 0 : organization.hashCode())) * 31 + Integer.hashCode(this.orgVersion)) * 31;
        Drama drama = this.drama;
        return Integer.hashCode(this.artistsVersion) + (((orgHash + (drama != null ? drama.hashCode() : 0)) * 31 + Integer.hashCode(this.dramaVersion)) * 31 + this.artists.hashCode()) * 31;
    }

    public final String toString() {
        // The text starts with "UiState(" rather than the class name.
        StringBuilder sb = new StringBuilder("UiState(show=");
        sb.append(this.show);
        sb.append(", showVersion=");
        sb.append(this.showVersion);
        sb.append(", showMissing=");
        sb.append(this.showMissing);
        sb.append(", org=");
        sb.append(this.org);
        sb.append(", orgVersion=");
        sb.append(this.orgVersion);
        sb.append(", drama=");
        sb.append(this.drama);
        sb.append(", dramaVersion=");
        sb.append(this.dramaVersion);
        sb.append(", artists=");
        sb.append(this.artists);
        sb.append(", artistsVersion=");
        sb.append(this.artistsVersion);
        sb.append(")");
        return sb.toString();
    }
}
