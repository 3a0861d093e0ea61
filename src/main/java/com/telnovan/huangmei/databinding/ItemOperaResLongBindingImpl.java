/*
 * Binds one Opera to a card of ten mapped views, covering title, vTune, artist, genre, play name,
 * juzhong name, cover image and type tag. setOpera stores the model and sets bit 0x2 of
 * mDirtyFlags, and invalidateAll sets bit 0x4. executeBindings then copies values to the views
 * only when one of those bits (mask 0x6) is set. All access to the flags is under
 * synchronized(this). Because the constructor ends with invalidateAll, one pass always runs even
 * before any Opera is given, and it fills the views from a null model.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.framework.QiniuUtil;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

import net.wujingchao.android.view.SimpleTagImageView;

public class ItemOperaResLongBindingImpl extends ItemOperaResLongBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the avatar layout is found by id, and it lands in slot 9 of the ten-slot array.
		// Slots 0 to 8 are filled from the views marked for binding in the layout.
		sViewsWithIds.put(R.id.rl_avatar, 9);
	}

	@NonNull
	public final androidx.cardview.widget.CardView mboundView0;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView vtuneText;
	@NonNull
	public final TextView artistText;
	@NonNull
	public final TextView genreText;
	@NonNull
	public final TextView playAndExcerptText;
	// to track pending changes
	public long mDirtyFlags = -1L;

	public ItemOperaResLongBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Ten slots: indices 0 to 8 for the bound views and index 9 for the avatar layout looked
		// up through sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	public ItemOperaResLongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 9, 8 and 6 become the base class fields avatarLayout, tagImage and juzhongText;
		// the other mapped views are kept as fields here.
		super(bindingComponent, root, 0
				, (RelativeLayout) bindings[9], (SimpleTagImageView) bindings[8], (TextView) bindings[6]
		);
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		// Each mapped view's tag is cleared once the view is found. setRootTag afterwards stores
		// this binding on the root view so it can be fetched from that view.
		this.mboundView0.setTag(null);
		this.coverImage = (ImageView) bindings[1];
		this.coverImage.setTag(null);
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		this.vtuneText = (TextView) bindings[3];
		this.vtuneText.setTag(null);
		this.artistText = (TextView) bindings[4];
		this.artistText.setTag(null);
		this.genreText = (TextView) bindings[5];
		this.genreText.setTag(null);
		this.playAndExcerptText = (TextView) bindings[7];
		this.playAndExcerptText.setTag(null);
		tagImage.setTag(null);
		juzhongText.setTag(null);
		setRootTag(root);
		// 通知
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Bit 0x4 alone is enough for a full rebind, because
			// executeBindings tests mask 0x6.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit counts as pending, including the 0x4 left by the constructor.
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
		// Id 1 goes to setActivity and id 2 goes to setOpera. Any other id returns false, and a
		// value of the wrong type throws ClassCastException at the cast.
		if (1 == variableId) {
			setActivity((BaseActivity) variable);
		} else if (2 == variableId) {
			setOpera((Opera) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setOpera(@Nullable Opera opera) {
		mOpera = opera;
		synchronized (this) {
			// Bit 0x2 marks the opera as changed. notifyPropertyChanged(2) then informs listeners
			// of property id 2, and requestRebind schedules executeBindings.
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
			// The flags are copied and reset under the lock, so a setter that runs during this
			// pass marks work for a later pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// 字段
		int shouldShowPlayNameViewVisibility;
		String artist;
		String playAndExcerptName;
		String juzhongName;
		int shouldShowJuzhongViewVisibility;
		String vTune;
		String title;
		String displayGenre;
		int shouldShowGenreViewVisibility;
		String headerPic;
		int type;
		// 表达式是否需要显示
		boolean shouldShowPlayName;
		boolean shouldShowJuzhongView;
		boolean shouldShowGenreView;
		// 对象
		Opera opera = mOpera;
		// Values are computed only when bit 0x2 or 0x4 is set. Otherwise the locals get defaults
		// that no view ever receives.
		if ((dirtyFlags & 0x6L) != 0) {
			if (opera != null) {
				// 执行表达式
				shouldShowPlayName = opera.shouldShowPlayName();
				artist = opera.artist;
				playAndExcerptName = opera.getPlayAndExcerptName();
				juzhongName = opera.getJuzhongName();
				vTune = opera.vTune;
				title = opera.title;
				displayGenre = opera.getDisplayGenre();
				headerPic = opera.headerPic;
				type = opera.type;
				// 仅空字符串时隐藏，null 时仍显示
				shouldShowJuzhongView = juzhongName == null || !juzhongName.isEmpty();
				// Example: juzhongName "" gives false and later View.GONE, while null or "A" gives
				// true and View.VISIBLE. displayGenre follows the same rule for the genre view.
				shouldShowGenreView = displayGenre == null || !displayGenre.isEmpty();
			} else {
				// With no Opera every text is null and type is 0. The juzhong and genre views stay
				// visible, in line with the null rule above.
				shouldShowPlayName = false;
				artist = null;
				playAndExcerptName = null;
				juzhongName = null;
				vTune = null;
				title = null;
				displayGenre = null;
				headerPic = null;
				type = 0;
				shouldShowJuzhongView = true;
				shouldShowGenreView = true;
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (shouldShowPlayName) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (shouldShowJuzhongView) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (shouldShowGenreView) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			// 执行函数
			shouldShowPlayNameViewVisibility = shouldShowPlayName ? View.VISIBLE : View.GONE;
			// The cover URL is passed through QiniuUtil.toBannerImageUrl before loading, and this
			// happens for a null headerPic as well.
			headerPic = QiniuUtil.toBannerImageUrl(headerPic);
			shouldShowJuzhongViewVisibility = shouldShowJuzhongView ? View.VISIBLE : View.GONE;
			shouldShowGenreViewVisibility = shouldShowGenreView ? View.VISIBLE : View.GONE;
		} else {
			shouldShowPlayNameViewVisibility = 0;
			artist = null;
			playAndExcerptName = null;
			juzhongName = null;
			shouldShowJuzhongViewVisibility = 0;
			vTune = null;
			title = null;
			displayGenre = null;
			shouldShowGenreViewVisibility = 0;
			headerPic = null;
			type = 0;
		}
		// Views are touched only in a dirty pass, so a pass with neither bit set leaves every view
		// as it was.
		if ((dirtyFlags & 0x6L) != 0) {
			// 执行绑定适配器
			ImageBindingAdapter.loadImageUrl(this.coverImage, headerPic);
			TextViewBindingAdapter.setText(this.titleText, title);
			ImageBindingAdapter.setTextValue(this.vtuneText, vTune);
			TextViewBindingAdapter.setText(this.artistText, artist);
			TextViewBindingAdapter.setText(this.genreText, displayGenre);
			// The visibility is applied right after the text, so an empty genre is both set to ""
			// and hidden with GONE in the same pass.
			this.genreText.setVisibility(shouldShowGenreViewVisibility);
			TextViewBindingAdapter.setText(this.playAndExcerptText, playAndExcerptName);
			// 执行函数
			this.playAndExcerptText.setVisibility(shouldShowPlayNameViewVisibility);
			// 执行绑定适配器
			ImageBindingAdapter.setTagValue(this.tagImage, type);
			TextViewBindingAdapter.setText(this.juzhongText, juzhongName);
			// 执行函数
			this.juzhongText.setVisibility(shouldShowJuzhongViewVisibility);
		}
	}
}
