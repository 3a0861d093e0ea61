/*
 * Base for a track row: it holds the bound Track in mTrack and an XmlyBaseActivity in mActivity,
 * and keeps the cover image, info text and title text views that a subclass passes in, in that
 * order.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.xmly.XmlyBaseActivity;
import com.telnovan.huangmei.mvvm.xmly.holder.Track;

public abstract class ItemXmlyTrackBinding extends ViewDataBinding {
    public Track mTrack;
    /**
     * Kept next to the data item; no code in this class reads either field.
     */
    public XmlyBaseActivity mActivity;
    public final ImageView coverImageView;
    public final TextView trackInfoText;
    public final TextView trackTitleText;

    public ItemXmlyTrackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImageView
        , TextView trackInfoText
        , TextView trackTitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImageView = coverImageView;
        this.trackInfoText = trackInfoText;
        this.trackTitleText = trackTitleText;
    }
}
