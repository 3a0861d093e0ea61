package com.telnovan.huangmei.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a plain list; subclasses build the rows in getView with the inflater of the
 * given context.
 */
public abstract class XAdapter extends BaseAdapter {
    protected Context context;
    protected List list;
    protected LayoutInflater inflater;

    public XAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
