package com.telnovan.huangmei.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a view of a list row once and keeps it in the row's tag, so recycled rows skip the
 * lookup.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
