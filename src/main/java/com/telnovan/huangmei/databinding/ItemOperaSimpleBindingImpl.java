/*
 * Binds an OperaViewModel to a card showing play name, artist, subtitle and title. setViewModel
 * stores the model and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings copies the four texts to the views whenever either bit (mask 0x3) is set. The
 * constructor's closing invalidateAll guarantees one pass, which sets all four texts to null until
 * a model arrives.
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

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.mvvm.opera.OperaViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemOperaSimpleBindingImpl extends ItemOperaSimpleBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the avatar is found by id, and it takes slot 5 of the six-slot array. Slots 0 to 4
		// hold the card and the four text views.
		sViewsWithIds.put(R.id.civ_avatar, 5);
	}

	@NonNull
	public final androidx.cardview.widget.CardView mboundView0;

	@NonNull
	public final TextView playNameText;

	@NonNull
	public final TextView artistText;

	@NonNull
	public final TextView subtitleText;

	// to track pending changes
	public long mDirtyFlags = -1L;

	public ItemOperaSimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public ItemOperaSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 5 (avatar) and slot 1 (title) become base class fields. titleText's tag is cleared
		// further down, after the base constructor has assigned the field.
		super(bindingComponent, root, 0
				, (CircleImageView) bindings[5], (TextView) bindings[1]
		);
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		this.mboundView0.setTag(null);
		this.playNameText = (TextView) bindings[2];
		this.playNameText.setTag(null);
		this.artistText = (TextView) bindings[3];
		this.artistText.setTag(null);
		this.subtitleText = (TextView) bindings[4];
		this.subtitleText.setTag(null);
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
		// Only id 3 is accepted; any other id returns false without changing the binding.
		if (3 == variableId) {
			setViewModel((OperaViewModel) variable);
		} else {
			return false;
		}
		return true;
	}

	public void setViewModel(@Nullable OperaViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			// Bit 0x1 marks the model as changed before listeners of property 3 are told and a
			// rebind is scheduled.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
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
		String playName;
		String theJuzhong;
		String artist;
		String title;
		// 对象
		OperaViewModel viewModel = mViewModel;
		// A pass runs when bit 0x1 (new model) or bit 0x2 (full invalidation) is set.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// 获取字段
				theJuzhong = viewModel.subtitle;
				// 获取对象
				Opera opera = viewModel.getOpera();
				// The subtitle comes from the view model itself, so it is kept when getOpera()
				// returns null. Only playName, title and artist fall back to null in that case.
				if (opera != null) {
					// 执行getter
					playName = opera.playName;
					title = opera.title;
					artist = opera.artist;
				} else {
					playName = null;
					title = null;
					artist = null;
				}
			} else {
				// A null view model clears all four texts.
				playName = null;
				title = null;
				artist = null;
				theJuzhong = null;
			}
		} else {
			theJuzhong = null;
			playName = null;
			title = null;
			artist = null;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// 执行绑定适配器
			TextViewBindingAdapter.setText(this.playNameText, playName);
			TextViewBindingAdapter.setText(this.artistText, artist);
			TextViewBindingAdapter.setText(this.subtitleText, theJuzhong);
			TextViewBindingAdapter.setText(this.titleText, title);
		}
	}
}
