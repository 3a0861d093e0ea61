/*
 * Abstract base for a simple opera item. It holds the circular avatar and title views supplied by
 * the subclass, plus an OperaViewModel that the subclass reads for the title, play name, artist
 * and subtitle texts.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.opera.OperaViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemOperaSimpleBinding extends ViewDataBinding {

	@NonNull
	public final CircleImageView avatarImage;
	@NonNull
	public final TextView titleText;
	public OperaViewModel mViewModel;

	public ItemOperaSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                              CircleImageView avatarImage,
	                              TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.avatarImage = avatarImage;
		this.titleText = titleText;
	}

}
