package com.telnovan.huangmei.framework;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of MyBaseAdapter: binds its item to the layout's item variable (id 2).
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public MyViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object item) {
        binding.setVariable(2, item);
        binding.executePendingBindings();
    }
}
