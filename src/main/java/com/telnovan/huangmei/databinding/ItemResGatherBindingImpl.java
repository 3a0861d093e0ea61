/*
 * Binds a Pvd.PvdContent to a card holding an image and a title text. setContent stores the
 * content and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings loads
 * getUrl() into the image and writes getDes() into the title whenever either bit (mask 0x3) is
 * set.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.gather.Pvd;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemResGatherBindingImpl extends ItemResGatherBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	@NonNull
	public final androidx.cardview.widget.CardView cardView;

	@NonNull
	public final TextView titleText;

	// to track pending changes
	public long mDirtyFlags = -1L;

	public ItemResGatherBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: card at 0, image at 1, title at 2. No view is looked up by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	public ItemResGatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The image view is passed to the base class first, and its tag is then cleared through
		// that inherited field.
		super(bindingComponent, root, 0, (ImageView) bindings[1]);
		this.imageView.setTag(null);
		this.cardView = (androidx.cardview.widget.CardView) bindings[0];
		this.cardView.setTag(null);
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);

		setRootTag(root);
		// 通知
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		// Id 2 maps to setContent. Any other id leaves the binding unchanged and returns false.
		boolean variableSet = true;
		if (2 == variableId) {
			setContent((Pvd.PvdContent) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setContent(@Nullable Pvd.PvdContent content) {
		mContent = content;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// 字段
		String url;
		String des;
		// 对象
		Pvd.PvdContent pvdContent = mContent;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null content sends a null URL to the image loader and clears the title text.
			if (pvdContent != null) {
				// 执行函数
				url = pvdContent.getUrl();
				des = pvdContent.getDes();
			} else {
				url = null;
				des = null;
			}
		} else {
			url = null;
			des = null;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// 执行绑定适配器
			ImageBindingAdapter.loadImageUrl(this.imageView, url);
			TextViewBindingAdapter.setText(this.titleText, des);
		}
	}
}
