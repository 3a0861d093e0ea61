/*
 * Abstract base for a one-line text item, holding the text and BaseActivity variables that the
 * subclass setters assign.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.framework.BaseActivity;

public abstract class ItemOperaVtBinding extends ViewDataBinding {

	public String mText;

	public BaseActivity mActivity;


	public ItemOperaVtBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
