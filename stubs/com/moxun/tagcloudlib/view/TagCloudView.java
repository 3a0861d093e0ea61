// Stand-in for the TagCloudView library's view: the project only holds it in a data binding, so
// it is a plain container of the views a layout puts in it.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagCloudView extends FrameLayout {

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
