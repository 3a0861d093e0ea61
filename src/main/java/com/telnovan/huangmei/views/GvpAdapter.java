package com.telnovan.huangmei.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.framework.ImageLoaderKt;
import com.telnovan.huangmei.data.model.HmShow;

import java.util.List;

/**
 * The shows of a GridViewPager, each of the given width: its poster in iv_avatar, its title in
 * tv_title and its time in tv_time.
 */
public class GvpAdapter extends RecyclerView.Adapter<GvpAdapter.Holder> {
    private final int layoutResId;
    private final List<HmShow> shows;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GvpAdapter adapter, View view, int position);
    }

    public GvpAdapter(int layoutResId, List<HmShow> shows) {
        this.layoutResId = layoutResId;
        this.shows = shows;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HmShow show = shows.get(position);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);
        if (holder.avatar != null) {
            ImageLoaderKt.loadImage(holder.avatar, show.getAvatar());
        }
        if (holder.title != null) {
            holder.title.setText(show.getTitle());
        }
        if (holder.time != null) {
            holder.time.setText(show.getTime());
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
