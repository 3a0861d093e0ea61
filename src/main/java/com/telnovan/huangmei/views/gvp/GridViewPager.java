package com.telnovan.huangmei.views.gvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.views.GvpAdapter;

/**
 * A row of items scrolled sideways; the adapter sets how wide each item is, e.g. two to a screen.
 */
public class GridViewPager extends RecyclerView {

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is horizontal and not reversed, so the first item sits at the left edge and
        // the row scrolls sideways.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setGVPAdapter(GvpAdapter adapter) {
        setAdapter(adapter);
    }
}
