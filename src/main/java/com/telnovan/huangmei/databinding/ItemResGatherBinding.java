/*
 * Abstract base for a gathered resource item. It keeps the image view supplied by the subclass and
 * a possibly null Pvd.PvdContent whose URL and description the subclass binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.gather.Pvd;

public abstract class ItemResGatherBinding extends ViewDataBinding {

	@NonNull
	public final ImageView imageView;

	@Nullable
	public Pvd.PvdContent mContent;

	public ItemResGatherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
	}

}
