/*
 * Lets another object ask its implementer to load an image from a URL.
 */
package com.telnovan.huangmei.mvvm.sns;

import android.widget.ImageView;

public interface HasImage {
    void loadImage(ImageView image, String url);
}
