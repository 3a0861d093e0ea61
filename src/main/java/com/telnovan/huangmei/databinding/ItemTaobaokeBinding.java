package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.NTbkItemBean;

/**
 * Base binding of a Taobao goods card: its picture, the badge container and the title text.
 */
public abstract class ItemTaobaokeBinding extends ViewDataBinding {
    public final ImageView picImage;
    public final LinearLayout layout;
    public final TextView contentText;
    public NTbkItemBean mBean;

    public ItemTaobaokeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView picImage
        , LinearLayout layout
        , TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picImage = picImage;
        this.layout = layout;
        this.contentText = contentText;
    }
}
