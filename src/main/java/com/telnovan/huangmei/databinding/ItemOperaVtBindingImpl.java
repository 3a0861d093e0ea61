/*
 * Shows one String in a TextView inside a RelativeLayout. setText stores the string and sets bit
 * 0x2 of mDirtyFlags, and invalidateAll sets bit 0x4. executeBindings writes mText into the
 * TextView when either bit (mask 0x6) is set. setActivity only stores its value and leaves the
 * flags alone.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.framework.BaseActivity;

public class ItemOperaVtBindingImpl extends ItemOperaVtBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	public static final SparseIntArray sViewsWithIds = null;

	@NonNull
	public final android.widget.RelativeLayout rootLayout;

	@NonNull
	public final TextView textView;

	// to track pending changes
	public long mDirtyFlags = -1L;

	public ItemOperaVtBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Two slots: 0 for the root layout and 1 for the text view. No view is found by id, so
		// sViewsWithIds is null.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	public ItemOperaVtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView = (TextView) bindings[1];
		this.textView.setTag(null);

		setRootTag(root);
		// 通知
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		// super method
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 1 maps to setActivity and id 2 maps to setText; any other id returns false.
		if (1 == variableId) {
			setActivity((BaseActivity) variable);
		} else if (2 == variableId) {
			setText((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setText(@Nullable String text) {
		mText = text;
		synchronized (this) {
			// Bit 0x2 makes the next executeBindings write the new text even if invalidateAll has
			// not run again.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setActivity(@Nullable BaseActivity activity) {
		mActivity = activity;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// 字段
		String text = mText;
		// mText is read before the check, but it reaches the view only when bit 0x2 or 0x4 is set.
		// A null text is passed to the adapter unchanged.
		if ((dirtyFlags & 0x6L) != 0) {
			// 执行绑定适配器
			TextViewBindingAdapter.setText(this.textView, text);
		}
	}
}
