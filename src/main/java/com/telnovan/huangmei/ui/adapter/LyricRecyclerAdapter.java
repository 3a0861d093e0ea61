/*
 * Shows lyric lines in a RecyclerView, one TextView row per string in lines.
 */
package com.telnovan.huangmei.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.R;

import java.util.List;

public class LyricRecyclerAdapter extends RecyclerView.Adapter<LyricRecyclerAdapter.LyricView> {
    /**
     * Must be set to a non-null list of String before the adapter is used, since getItemCount and
     * onBindViewHolder read it directly.
     */
    public List lines;

    @Override
    public void onBindViewHolder(LyricView holder, int position) {
        String line = (String) lines.get(position);

        holder.textView.setText(line);
    }

    @Override
    public LyricView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lyric, parent, false);

        return new LyricView(view);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class LyricView extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, so binding only sets text.
         */
        public TextView textView;

        public LyricView(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
        }
    }
}
