package com.telnovan.huangmei.mvvm.news;

/**
 * Callbacks a view model uses while it loads a list: the progress indicator, and a refresh of the
 * shown list once the data changed.
 */
public interface Loadingable {
    void showIndicator();

    void hideIndicator();

    /**
     * Called after the view model's items changed.
     */
    void refresh();
}
