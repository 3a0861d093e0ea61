/*
 * RecyclerView adapter base in which the view type is a layout resource id. getItemType's value
 * reaches onCreateViewHolder, which inflates that layout through DataBinding. onBindViewHolder
 * hands the object from getItemAt to MyViewHolder.bind.
 */
package com.telnovan.huangmei.framework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyBaseAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public abstract int getItemType(int pos);
    public abstract Object getItemAt(int pos);

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(getItemAt(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }
}
