/*
 * Abstract base for a news search result item. The constructor stores the image view and the
 * title, summary and source text views it is given. mNews holds the News value for that item.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.News;

public abstract class ItemSearchNewsBinding extends ViewDataBinding {

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView summary;

	@NonNull
	public final TextView source;

	public News mNews;

	public ItemSearchNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView title, TextView summary, TextView source) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.title = title;
		this.summary = summary;
		this.source = source;
	}
}
