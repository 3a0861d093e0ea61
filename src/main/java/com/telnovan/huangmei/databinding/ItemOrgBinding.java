/*
 * Abstract base for an organization item. It holds the card and cover image views supplied by the
 * subclass, and the Organization whose cover, logo, name and city the subclass binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.organization.Organization;

public abstract class ItemOrgBinding extends ViewDataBinding {

	public final CardView cardView;

	public final ImageView coverImage;

	public Organization mOrganization;

	public ItemOrgBinding(Object bindingComponent, View root, int localFieldCount,
	                      androidx.cardview.widget.CardView cardView,
	                      ImageView coverImage) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.coverImage = coverImage;
	}
}
