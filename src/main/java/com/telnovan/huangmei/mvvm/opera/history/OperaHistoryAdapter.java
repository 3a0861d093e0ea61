/*
 * RecyclerView adapter that draws the history list straight from the view model's items list,
 * reading it on every count and bind rather than keeping a copy. Each row is a data-bound
 * item_opera_simple layout. Binding a row puts its OperaViewModel into the layout, loads the
 * avatar with a grey logo placeholder, and sets a click handler that opens that opera, passing the
 * row's avatar view along.
 */
package com.telnovan.huangmei.mvvm.opera.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.databinding.ItemOperaSimpleBinding;
import com.telnovan.huangmei.framework.BindingViewHolder;
import com.telnovan.huangmei.framework.ImageLoaderKt;
import com.telnovan.huangmei.mvvm.opera.OperaViewModel;
import com.telnovan.huangmei.ui.OperaActivity;

public class OperaHistoryAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private OperaHistoryViewModel viewModel;
    private LayoutInflater inflater;

    public OperaHistoryAdapter(Context context, OperaHistoryViewModel viewModel){
        this.viewModel = viewModel;
        // Only the inflater is kept from the context passed in; the context itself is not stored.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // The cast assumes every entry in items is an OperaViewModel; any other type throws
        // ClassCastException here.
        OperaViewModel item = (OperaViewModel) viewModel.items.get(position);
        holder.getBinding().setVariable(3, item);
        ImageView imageView = (ImageView) holder.getBinding().getRoot().findViewById(R.id.civ_avatar);
        ImageLoaderKt.loadImageWithPlaceholder(imageView, item.opera.avatar, R.drawable.ic_logo_gray, 0);
        // A recycled holder gets a new listener on each bind, replacing the old one, so a click
        // always opens the item bound last.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View sharedView = ((ItemOperaSimpleBinding) holder.getBinding()).avatarImage;
                OperaActivity.startWithOpera(sharedView.getContext(), item.opera, sharedView);
            }
        });
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_opera_simple, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return viewModel.items.size();
    }
}
