// Stand-in for the XMarqueeView library's adapter: supplies one view per entry of its list to an
// XMarqueeView.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Creates the view of one entry.
     */
    public abstract View onCreateView(XMarqueeView parent);

    /**
     * Fills view, which sits inside parent, with the entry at position.
     */
    public abstract void onBindView(View parent, View view, int position);
}
