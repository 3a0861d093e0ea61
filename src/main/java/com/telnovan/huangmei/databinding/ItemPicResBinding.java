/*
 * Abstract base for a picture item that keeps the HmPic whose url the subclass loads into its
 * image view.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;

public abstract class ItemPicResBinding extends ViewDataBinding {

	public HmPic mPic;

	public ItemPicResBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
