/*
 * Fragment base that holds a tab position, title and icon id. Only position and title have
 * accessors; tabIcon is read and written directly.
 */
package com.telnovan.huangmei.framework;

public class HomeBaseFragment extends BaseFragment {
    public int position;
    public String title;
    public int tabIcon;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
