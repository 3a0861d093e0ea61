/*
 * Abstract binding base for a long opera list item. It keeps the avatar layout, tag image and
 * juzhongText views passed in by a subclass constructor, and the mOpera and mActivity variables
 * that subclass setters assign.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.framework.BaseActivity;

import net.wujingchao.android.view.SimpleTagImageView;

public abstract class ItemOperaResLongBinding extends ViewDataBinding {

	public final RelativeLayout avatarLayout;

	public final SimpleTagImageView tagImage;

	public final TextView juzhongText;

	/**
	 * Read by the subclass binding pass; when it is null, every bound text becomes null and the
	 * type becomes 0.
	 */
	public Opera mOpera;

	public BaseActivity mActivity;

	public ItemOperaResLongBinding(Object bindingComponent, View root, int localFieldCount,
	                               RelativeLayout avatarLayout,
	                               SimpleTagImageView tagImage,
	                               TextView juzhongText) {
		super(bindingComponent, root, localFieldCount);
		this.avatarLayout = avatarLayout;
		this.tagImage = tagImage;
		this.juzhongText = juzhongText;
	}

}
