/*
 * Shows a full-screen splash ad before opening HomeActivity, or skips straight there. onCreate
 * first sends users who still need the privacy policy to PrivacyDialogActivity. It then checks the
 * review flag and the splash-ad flag, and calls loadSplashAd only if both allow an ad. The ad is
 * fetched without being displayed and is shown in splash_container once it loads. Dismissal, a
 * load failure, the last second of the countdown and a return after onStop all lead to goToHome.
 */
package com.telnovan.huangmei.ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.framework.PrivacyDialogActivity;
import com.telnovan.huangmei.ui.HomeActivity;
import com.telnovan.huangmei.utils.BizUtilKt;
import com.telnovan.huangmei.utils.SysUtil;

public class CSJSplashActivity extends Activity {
    /**
     * Set in loadSplashAd and read back by the listener through getSplashAd.
     */
    public SplashAD splashAd;
    public FrameLayout splashContainer;
    /**
     * Set by onStop and checked by onResume, so coming back to this screen after leaving it goes
     * on to HomeActivity instead of replaying the splash.
     */
    public boolean wasStopped;
    public boolean skipBeforeLoad = false;
    /**
     * When true, createSplashAd attaches a logo resource taken from the launching intent.
     */
    public boolean showDeveloperLogo = false;

    public static SplashAD getSplashAd(CSJSplashActivity activity) {
        return activity.splashAd;
    }

    public SplashAD createSplashAd(SplashADListener listener) {
        // 广点通广告位id
        //默认 拉取 App 的开屏广告
        SplashAD splashAd = new SplashAD(this, "YOUR_SPLASH_POS_ID", listener, 0);
        if (showDeveloperLogo) {
            /*
             * 拉取开屏广告时，展示开发者 Logo。
             */
            int developerLogoResource = getIntent().getIntExtra("developer_logo", 0);
            splashAd.setDeveloperLogo(developerLogoResource);
        }
        return splashAd;
    }

    public final void goToHome() {
        // Several ad callbacks may lead here; only the first one starts HomeActivity.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(CSJSplashActivity.this, HomeActivity.class);
        startActivity(intent);
        // Clearing the container detaches the ad views before the activity finishes.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        finish();
    }

    public final void setFullScreen() {
        final Window window = getWindow();
        final int flags = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flags);
        // Cutout mode exists from API 28; short-edges lets the full-screen layout extend into a
        // display notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp =  window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_csplash);
        splashContainer = findViewById(R.id.splash_container);
        if (SysUtil.shouldShowPrivacyPolicy(this)) {
            PrivacyDialogActivity.Companion.start(this);
            // This path ends here without starting HomeActivity.
            finish();
            return;
        }

        // An ad is shown only when the app is not in review mode and the splash-ad flag is on; if
        // either check fails, the activity goes straight home.
        boolean shouldShowAd = (!BizUtilKt.isReviewing(this) && BizUtilKt.shouldShowSplashAd());

        if (!shouldShowAd) {
            goToHome();
            return;
        }

        loadSplashAd();
    }
    public final void loadSplashAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                SysUtil.log("dismissed!");
                skipSplash(CSJSplashActivity.this);
            }

            @Override
            public void onNoAD(AdError error) {
                //加载失败
                SysUtil.log(error.getErrorMsg());
                SysUtil.log(error.getErrorCode());
                skipSplash(CSJSplashActivity.this);
            }

            @Override
            public void onADPresent() {
                //广告展示

            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                SysUtil.log(">>>" + millisUntilFinished);
                // Leaves a little early: a tick reporting 800 ms left calls goToHome, and a later
                // onADDismissed then hits the isFinishing guard.
                if (millisUntilFinished < 1000) {
                    skipSplash(CSJSplashActivity.this);
                }
            }

            @Override
            public void onADExposure() {
                //广告曝光

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                //广告加载完毕
                if (getSplashAd(CSJSplashActivity.this).isValid()) {
                    getSplashAd(CSJSplashActivity.this).showAd((ViewGroup) findViewById(R.id.splash_container));
                }
            }
        };
        splashAd = createSplashAd(splashADListener);
        // Must follow the assignment above, because onADLoaded reads splashAd through getSplashAd.
        splashAd.fetchAdOnly();
    }

    public static void skipSplash(CSJSplashActivity self) {
        self.goToHome();
    }

    @Override
    public void onResume() {
        if (wasStopped) {
            goToHome();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }
}
