/*
 * Holds the Artist for a bound header layout and exposes its banner image, card container, avatar
 * holder and name text. The constructor passes the component, root and local field count to
 * ViewDataBinding, then stores the four views in their fields.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.Artist;

public abstract class LayoutArtistBBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout rlAvatar;
    @NonNull
    public final TextView tvName;

    public Artist mArtist;

    public LayoutArtistBBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView bannerImage, CardView cardView, RelativeLayout rlAvatar,
                                   TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.cardView = cardView;
        this.rlAvatar = rlAvatar;
        this.tvName = tvName;
    }
}
