/*
 * Binds an Organization to a list item with a cover image, a circular logo, and name and city
 * texts. setOrganization stores the object and sets bit 0x1 of mDirtyFlags, and invalidateAll sets
 * bit 0x2. executeBindings reads the four getters and pushes their values to the views when either
 * bit (mask 0x3) is set. The constructor's invalidateAll makes the first pass run with a null
 * organization, so both images get null URLs and both texts are cleared.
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

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.organization.Organization;

public class ItemOrgBindingImpl extends ItemOrgBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The card is the only view found by id, in slot 5 of six. Slots 0 to 4 hold the root
		// layout, cover, logo, name and city.
		sViewsWithIds.put(R.id.card, 5);
	}

	@NonNull
	public final android.widget.RelativeLayout rootLayout;

	@NonNull
	public final de.hdodenhof.circleimageview.CircleImageView logoImage;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView cityText;

	// to track pending changes
	public long mDirtyFlags = -1L;

	public ItemOrgBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public ItemOrgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The card and the cover go to the base class. The cover's tag is cleared on the next
		// line, after the base constructor has stored the field.
		super(bindingComponent, root, 0
				, (androidx.cardview.widget.CardView) bindings[5], (ImageView) bindings[1]
		);
		this.coverImage.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.logoImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
		this.logoImage.setTag(null);
		this.nameText = (TextView) bindings[3];
		this.nameText.setTag(null);
		this.cityText = (TextView) bindings[4];
		this.cityText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		// 通知改变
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
		// Only id 2 is handled; a different id returns false.
		if (2 == variableId) {
			setOrganization((Organization) variable);
		} else {
			return false;
		}
		return true;
	}

	public void setOrganization(@Nullable Organization organization) {
		mOrganization = organization;
		synchronized (this) {
			// Bit 0x1 marks the organization as changed before listeners are told and a rebind is
			// scheduled.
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
		String coverUrl;
		String logoUrl;
		String cityName;
		String name;
		// 对象
		Organization organization = mOrganization;
		if ((dirtyFlags & 0x3L) != 0) {   // (0x2L | 0x1L)
			// With no organization, all four values stay null, and both image loads then receive
			// null.
			if (organization != null) {
				// 执行getter
				coverUrl = organization.getCover();
				name = organization.getName();
				logoUrl = organization.getLogoImg();
				cityName = organization.getCity();
			} else {
				coverUrl = null;
				name = null;
				logoUrl = null;
				cityName = null;
			}
		} else {
			coverUrl = null;
			name = null;
			logoUrl = null;
			cityName = null;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// 执行绑定适配器
			ImageBindingAdapter.loadImageUrl(this.coverImage, coverUrl);
			ImageBindingAdapter.loadImageUrl(this.logoImage, logoUrl);
			TextViewBindingAdapter.setText(this.nameText, name);
			TextViewBindingAdapter.setText(this.cityText, cityName);
		}
	}

}
