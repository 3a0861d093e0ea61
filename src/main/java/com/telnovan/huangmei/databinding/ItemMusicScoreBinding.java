/*
 * Base holder for a music score card: it exposes the CardView found by resource id as a final
 * field and keeps the OperaScore variable in mScore for the concrete binding to read.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.OperaScore;

public abstract class ItemMusicScoreBinding extends ViewDataBinding {
    public final CardView cardView;
    public OperaScore mScore;

    public ItemMusicScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cardView = cardView;
    }
}
