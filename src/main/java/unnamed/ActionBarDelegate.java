/*
 * Abstract contract for a titled bar: subclasses supply title and subtitle text, set directly or
 * by resource id, a custom view, a menu inflater and an ActionCallback, plus invalidate and
 * dismiss. The public titleVisible and tag fields hold plain state kept apart from these methods.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBarDelegate {
    public boolean titleVisible;
    public Object tag;

    public abstract void dismiss();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionCallback getCallback();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract boolean isTitleVisible();

    public abstract void invalidate();

    public abstract void setCustomView(View customView);

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleResource(int resId);

    public abstract void setSubtitleResource(int resId);

    public abstract void setTitleOptional(boolean titleOptional);
}
