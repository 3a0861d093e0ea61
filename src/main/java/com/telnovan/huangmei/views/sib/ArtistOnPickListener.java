package com.telnovan.huangmei.views.sib;

import com.telnovan.huangmei.mvvm.artist.Artist;

/**
 * Result of an ArtistPicker: the picked artist with its position in the list, or a cancel.
 */
public interface ArtistOnPickListener {
    /**
     * which is the index in the picker's full artist list, or -1 for a hot artist not in it.
     */
    void onPick(int which, Artist pickedArtist);

    /**
     * Called when the picker closes without a pick; never after onPick.
     */
    void onCancel();
}
