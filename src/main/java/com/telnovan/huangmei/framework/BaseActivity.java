/*
 * Base for the app's activities that adds navigation helpers, a loading dialog, window and
 * status-bar styling, and phone-binding checks. onCreate stores this activity in mContext, which
 * openWeb, openBinding, openLogin, hasNetwork and playOpera rely on, so those calls belong after
 * onCreate. showLoading and hideLoading share the progressDialog field, so this code shows at most
 * one loading dialog at a time.
 */
package com.telnovan.huangmei.framework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.entity.User;
import com.telnovan.huangmei.music.PlayerService;
import com.telnovan.huangmei.mvvm.search.SearchActivity;
import com.telnovan.huangmei.mvvm.user.BindPhoneActivity;
import com.telnovan.huangmei.mvvm.user.LoginActivity;
import com.telnovan.huangmei.ui.WebViewBaseActivity;
import com.telnovan.huangmei.utils.LogUtil;
import com.telnovan.huangmei.utils.NetworkUtils;
import com.telnovan.huangmei.utils.SharedPreferencesUtil;
import com.telnovan.huangmei.utils.ToastUtil;

public abstract class BaseActivity extends KBaseActivity {
    protected BaseActivity mContext;
    ProgressDialog progressDialog;


    /**
     * All the other baseStartActivity overloads end here, so every start gets the same transition
     * override.
     */
    public void baseStartActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(-1, -1);
    }
    public void baseStartActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), cls);
        if (intent.getExtras() != null)
            LogUtil.logSilent(intent.getExtras().toString());
        baseStartActivity(intent);
    }
    /**
     * The caller's intent keeps its extras; only its target class is replaced.
     */
    public void baseStartActivity(Class<?> cls, Intent intent) {
        intent.setClass(getApplicationContext(), cls);
        if (intent.getExtras() != null) LogUtil.logSilent(intent.getExtras().toString());
        baseStartActivity(intent);
    }


    public void openSearch(View view) {
        SearchActivity.start(ctx);
    }

    /**
     * The empty title, source and logo still go through openWithCover.
     */
    public void openWeb(String url) {
        openWeb(url, "", "", "");
    }

    public void openWeb(String url, String title) {
        WebActivity.openWithTitle(mContext, url, title);
    }
    public void openWeb(String url, String title, String source, String logoUrl) {
        WebActivity.openWithCover(mContext, url, title, source, logoUrl);
    }

    public void openBinding() {
        openBinding(false);
    }

    /**
     * fromNotify only adds the explanatory toast; the bind screen opens either way.
     */
    public void openBinding(boolean fromNotify) {
        BindPhoneActivity.launch(mContext);
        if (fromNotify)
            ToastUtil.postShortToast(mContext, "根据《互联网安全法》，用户需绑定手机号后才能发表信息");
    }

    public void openLogin() {
        openLogin(false);
    }

    public void openLogin(boolean fromNotify) {
        LoginActivity.start5(mContext);
        if (fromNotify) {
            ToastUtil.postShortToast(mContext, "请先登录");
        }
    }


    public void showLoading() {
        showLoading(true);
    }


    public void showLoading(boolean cancelable) {
        showLoading(getString(R.string.loading), cancelable);
    }

    public void showLoading(String msg, boolean cancelable) {

        // When a dialog is already showing, the call returns without changing its message or its
        // cancelability.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        // A window feature has to be requested before the dialog builds its content, which show()
        // does.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(msg);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example after the activity has finished. The exception is caught and
            // printed so that it does not crash the app.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LogUtil.logTaggedVerbose("onCreate", getLocalClassName());
        // 初始化窗口操作选项
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    public void transparentStatusBarFullScreen() {
        Window window = getWindow();
        // The translucent flags are cleared so the window can draw the bar backgrounds itself.
        // setStatusBarColor only takes effect together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getResources().getColor(R.color.gray_light));
    }


    public void transparentNavigationbar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * On a false result the user also sees a toast, so callers need not show their own.
     */
    public boolean hasNetwork() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            return true;
        } else {
            ToastUtil.postShortToast(mContext, "网络连接失败");
            return false;
        }
    }

    public void openPrivacy() {
        Intent intent = new Intent(ctx, WebPureActivity.class);
        intent.putExtra(WebViewBaseActivity.KEY_URL, "http://www.app-site.example/p/ping.html");
        intent.putExtra(WebViewBaseActivity.KEY_TITLE, "隐私政策");
        startActivity(intent);
    }

    public void openUserAgreement() {
        Intent intent = new Intent(ctx, WebPureActivity.class);
        intent.putExtra(WebViewBaseActivity.KEY_URL, "https://www.app-site.example/u/jing.html");
        intent.putExtra(WebViewBaseActivity.KEY_TITLE, "用户协议");
        startActivity(intent);
    }


    public boolean phoneNumberNotBinded(User user) {
        return !phoneBinded(user);
    }

    /**
     * A null user is never bound. A verified user always is. Otherwise the result is true only
     * when the stored "sf_level" is 0; the default of 1 keeps the check on. For example, an
     * unverified user with sf_level 0 counts as bound.
     */
    public boolean phoneBinded(User user) {
        if (user == null) return false;
        // The Boolean can be null, so it is checked first to avoid an unboxing
        // NullPointerException.
        if (user.getMobilePhoneNumberVerified() != null && user.getMobilePhoneNumberVerified())
            return true;
        int bindCheckLevel = SharedPreferencesUtil.getInt("sf_level", 1);
        return bindCheckLevel == 0;
    }

    public int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        // The result is -1 when the attribute does not resolve. recycle returns the TypedArray
        // once the value has been read.
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    public void playOpera(Opera opera) {
        PlayerService.playOpera(mContext, opera.url, opera);
    }

    public void makeNavigetionBarTransparent() {
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public void finishThis(View view) {
        // finishAfterTransition runs any exit transition before the activity finishes.
        finishAfterTransition();
    }


}
