/*
 * Robolectric tests drive the app's start from the launcher entry: the splash screen, the privacy
 * dialog screen, and the home screen. The first test agrees in the dialog and lands on the home
 * tab, and a second launch then goes straight past the dialog. The second test declines and
 * nothing further starts. The third test seeds preferences before launch and expects the splash ad
 * path to still reach home. Every check of what started next goes through nextStarted.
 */
package com.telnovan.huangmei.ads.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.framework.PrivacyDialogActivity;
import com.telnovan.huangmei.mvvm.home.HomeMainFragment;
import com.telnovan.huangmei.ui.HomeActivity;
import com.telnovan.huangmei.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, privacy dialog on a first run, agree, home screen with its home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Idles the main looper first so that starts posted through handlers are recorded. Each call
     * then pops one intent from the application's started-activity queue, and returns null once
     * the queue is empty.
     */
    private Intent nextStarted(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreesToPrivacyAndLandsOnTheHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent comes from the manifest's launcher entry, so this proves the splash
        // screen is what the launcher opens.
        assertEquals(CSJSplashActivity.class.getName(), launch.getComponent().getClassName());

        CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class, launch).setup().get();
        Intent privacy = nextStarted(app);
        assertEquals(PrivacyDialogActivity.class.getName(), privacy.getComponent().getClassName());
        // The splash finishes itself after handing off, so it is not left in the back stack behind
        // the dialog.
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(PrivacyDialogActivity.class, privacy).setup();
        // Idling lets the dialog shown during setup actually appear before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView agree = ShadowDialog.getLatestDialog().findViewById(R.id.btn_1);
        agree.performClick();

        Intent home = nextStarted(app);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last non-hidden fragment in manager order; if several were visible, only the
        // last would be checked.
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown = f;
        }
        assertTrue(shown instanceof HomeMainFragment);
        assertEquals(0, activity.currentTabIndex());

        // Agreeing is remembered: the next start skips the dialog.
        CSJSplashActivity second = Robolectric.buildActivity(CSJSplashActivity.class, launch).setup().get();
        Intent next = nextStarted(app);
        assertFalse(PrivacyDialogActivity.class.getName().equals(next.getComponent().getClassName()));
        // A later ad callback (the dismissal after the last tick went home) starts no second home.
        CSJSplashActivity.skipSplash(second);
        assertEquals(null, nextStarted(app));
    }

    @Test
    public void disagreeingClosesWithoutGoingHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash's own start of the dialog screen is popped here by nextStarted and used to
        // build that screen.
        Robolectric.buildActivity(CSJSplashActivity.class, launch).setup();
        PrivacyDialogActivity privacy = Robolectric.buildActivity(PrivacyDialogActivity.class, nextStarted(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_0).performClick();

        assertTrue(privacy.isFinishing());
        // Null means declining queued no activity start at all, home included.
        assertEquals(null, nextStarted(app));
    }

    @Test
    public void splashAdWithoutAnAdGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Each Robolectric test gets a fresh application, so these values are written before the
        // splash is built and reads them during setup.
        SharedPreferencesUtil.putBoolean("privacy", false);
        SharedPreferencesUtil.putInt("reviewing_version_code", 240);
        SharedPreferencesUtil.putBoolean("should_show_splash_ad", true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class, launch).setup().get();
        // An ad object exists, yet home is still the next start, so the flow does not stop on the
        // splash.
        assertTrue(splash.splashAd != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }
}
