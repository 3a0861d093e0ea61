/*
 * Abstract base for a comment item binding that keeps the TextView its subclass passes to the
 * constructor, along with public fields for an XCommentListActivity and an SnsComment.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.tool.XCommentListActivity;

public abstract class ItemCommentsXBinding extends ViewDataBinding {
    public final TextView textView;
    public XCommentListActivity activity;
    public SnsComment comment;

    public ItemCommentsXBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
