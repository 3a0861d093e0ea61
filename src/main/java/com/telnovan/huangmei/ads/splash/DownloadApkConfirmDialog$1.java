/*
 * Linkify transform filter that returns the matched text unchanged as the link's URL.
 */
package com.telnovan.huangmei.ads.splash;

import android.text.util.Linkify;

import java.util.regex.Matcher;

class DownloadApkConfirmDialog$1 implements Linkify.TransformFilter {
    @Override
    public final String transformUrl(Matcher matcher, String s) {
        return matcher.group();
    }
}
