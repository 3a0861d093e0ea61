package com.telnovan.huangmei.mvvm.opera;

import com.telnovan.huangmei.entity.Opera;

/**
 * An aria as a row of a list: the aria and the line under its title (its genres).
 */
public class OperaViewModel {
    public final Opera opera;
    public final String subtitle;

    public OperaViewModel(Opera opera) {
        this.opera = opera;
        // Taken once, so later changes to the aria's genres do not show in the row.
        this.subtitle = opera.getDisplayGenre();
    }

    public Opera getOpera() {
        return opera;
    }
}
