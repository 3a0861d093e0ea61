/*
 * Shows a web page for subclasses. bindViews finds whichever of the toolbar, progress bar, web
 * view and error view the layout has. setupWebView then wraps those views in a WebViewDisplayer,
 * loads the URL from the launching Intent and copies the Intent's other extras into fields. A
 * WebInfo record keeps the URL and, once updateTitle runs, the title.
 */
package com.telnovan.huangmei.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.ads.BaseAdActivity;
import com.telnovan.huangmei.bmob.BmobUtilKt;
import com.telnovan.huangmei.entity.WebInfo;
import com.telnovan.huangmei.utils.ToastUtil;
import com.telnovan.huangmei.utils.WebViewDisplayer;

public abstract class WebViewBaseActivity extends BaseAdActivity {
    //应用网页地址
    public static String KEY_URL = "web_url";
    /**
     * Intent extra keys read by setupWebView; callers put strings under these names when starting
     * a subclass.
     */
    public static String KEY_TITLE = "web_title";
    public static String KEY_COVER = "web_cover";
    public static String KEY_ABS = "web_abs";
    public static String KEY_EXT = "web_ext";

    public WebViewDisplayer displayer;
    public View errorView;
    public WebInfo webInfo;

    /**
     * These default to empty rather than null, so a missing extra leaves an empty string and
     * checks such as ext.isEmpty() need no null test.
     */
    public String url = "";
    public String title = "";
    public String cover = "";
    public String abstractText = "";
    public String ext = "";

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Each view is assigned only when the layout has it, so absent ones stay null. setupWebView
     * must run after these lookups because it hands the views to the displayer.
     */
    public void bindViews(Activity activity, boolean useWide) {
        if (activity.findViewById(R.id.toolbar) != null) {
            toolbar = activity.findViewById(R.id.toolbar);
        }
        if (activity.findViewById(R.id.progress) != null) {
            progressBar = activity.findViewById(R.id.progress);
        }
        if (activity.findViewById(R.id.webview) != null) {
            webView = activity.findViewById(R.id.webview);
        }
        if (activity.findViewById(R.id.ll_web_error) != null) {
            errorView = activity.findViewById(R.id.ll_web_error);
        }
        setupWebView(useWide);
    }

    public void setupWebView(boolean useWide) {
        displayer = new WebViewDisplayer(this, useWide);
        displayer.attachTo(webView, errorView);
        if (progressBar != null) {
            displayer.setProgressBar(progressBar);
        }
        webInfo = new WebInfo();

        // A title from the Intent wins, because updateTitle keeps any title that is no longer
        // empty.
        if (getIntent().getStringExtra(KEY_TITLE) != null) {
            title = getIntent().getStringExtra(KEY_TITLE);
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        } else if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
        }

        if (getIntent().getStringExtra(KEY_URL) != null) {
            url = getIntent().getStringExtra(KEY_URL);

            // Links with this scheme get a toast and the activity is closed.
            if (url.startsWith("snssdk143://")) {
                ToastUtil.postShortToast(mContext, "此版本不支持打开");
                finish();
            }

            displayer.loadUrl(url);
            webInfo.url = url;
        } else {
            // With no URL extra, a fixed home page loads and webInfo.url stays empty.
            displayer.loadUrl("http://opera-home.example/");
        }

        if (getIntent().getStringExtra(WebViewBaseActivity.KEY_COVER) != null) {
            cover = getIntent().getStringExtra(WebViewBaseActivity.KEY_COVER);
        }
        if (getIntent().getStringExtra(KEY_ABS) != null) {
            abstractText = getIntent().getStringExtra(KEY_ABS);
        }
        if (getIntent().getStringExtra(KEY_EXT) != null) {
            ext = getIntent().getStringExtra(KEY_EXT);
        }
        webInfo.url = url;
        // This is called last, so overrides see url, title, cover, abstractText and ext already
        // set.
        onIntentReady(getIntent());
    }

    public void onIntentReady(Intent intent) { }

    /**
     * baseTitle must be non-null. Example: a page title "Home" has four characters, under six, so
     * the app name is used instead; the result is applied only if no Intent title was set.
     */
    public void updateTitle(String baseTitle) {
        // 通用或过短的网页标题改用应用名
        if (baseTitle.equals("今日头条") || baseTitle.equals("西瓜视频") || baseTitle.length() < 6) {
            baseTitle = getString(R.string.app_name);
        }

        if (!TextUtils.isEmpty(title))
            return;

        title = baseTitle;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        if (webInfo != null) {
            webInfo.title = title;
        }
    }

    /**
     * Does nothing when the Intent carried no extra string; otherwise it hands the string to
     * BmobUtilKt.markNewsDeleted.
     */
    public void reportExtra() {
        if (!ext.isEmpty()) {
            BmobUtilKt.markNewsDeleted(ext);
        }
    }

    @Override
    public void onBackPressed() {
        // Needs webView to have been found by bindViews. Back first steps through the page history
        // and only then closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
