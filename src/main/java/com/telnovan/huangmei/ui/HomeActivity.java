package com.telnovan.huangmei.ui;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.ContextCompat;

import com.couplower.ping.R;
import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.framework.HomeBaseFragment;
import com.telnovan.huangmei.mvvm.home.HomeMainFragment;
import com.telnovan.huangmei.mvvm.profile.PFragment;
import com.telnovan.huangmei.music.PlayerService;
import com.telnovan.huangmei.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import unnamed.ToastRunnable;

/**
 * The main screen of the application, hosting the home, image wall and profile tabs.
 */
public final class HomeActivity extends BaseActivity {

    // The first tab, titled with the short app name.
    public final Lazy<HomeMainFragment> homeTab;

    // The "Image wall" tab fragment.
    public final Lazy<HomeImageWallFragment> imageWallTab;

    // The "User Profile" tab fragment.
    public final Lazy<PFragment> profileTab;

    // Set to true on every resume.
    public final MutableState foreground;

    // Cleared before the app exits.
    public final MutableState exitState;

    // Cleared before the task moves to the back.
    public final MutableState backgroundState;

    public final MutableState optionalFlag;

    public final MutableState listState;

    public int tabIndex;

    /**
     * All fragments and view models are lazy, so nothing is built until onCreate or onResume first
     * asks for it.
     */
    public HomeActivity() {
        homeTab = LazyKt.lazy(HomeMainFragment::new);
        imageWallTab = LazyKt.lazy(HomeImageWallFragment::new);
        profileTab = LazyKt.lazy(PFragment::new);
        // Starts in the foreground state, as a freshly created screen is visible.
        foreground = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        Boolean initial = Boolean.FALSE;
        exitState = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        backgroundState = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        optionalFlag = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        listState = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Stops playback and reports process end to analytics before the task moves to the back; the
     * process itself is not killed.
     */
    public static final void exitApp(HomeActivity activity) {
        activity.exitState.setValue(Boolean.FALSE);
        HashMap playbackInfo = PlayerService.playbackInfo;
        PlayerService.stop(activity.mContext);
        Application application = activity.getApplication();
        // getApplication can be null before the activity is attached, so the analytics call is
        // skipped in that case.
        if (application != null) {
            MobclickAgent.onKillProcess(application);
        }
        activity.moveTaskToBack(true);
    }

    /**
     * Like exitApp, but it leaves analytics untouched and clears the background state instead of
     * the exit state.
     */
    public static final void moveToBack(HomeActivity activity) {
        activity.setBackgroundState(false);
        HashMap playbackInfo = PlayerService.playbackInfo;
        PlayerService.stop(activity.mContext);
        activity.moveTaskToBack(true);
    }

    public final HomeMainFragment getHomeTabs() {
        return homeTab.getValue();
    }

    /** Refreshes what the home screen itself loads, the remote configuration; each tab reloads its own data. */
    public final void refreshAll() {
        HomeTabsKt.launchStartup(this);
    }

    /** The index of the tab shown now. */
    public final int currentTabIndex() {
        return tabIndex;
    }

    public final void setForeground(boolean value) {
        foreground.setValue(value);
    }

    public final void setBackgroundState(boolean value) {
        backgroundState.setValue(value);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is set up before the status-bar colour so the transparent colour is applied
        // to the prepared window.
        setupWindow();

        getWindow().setStatusBarColor(mContext.getColor(R.color.transparent));

        // Retrieve the fragments from the lazy providers.
        HomeMainFragment home = getHomeTabs();
        HomeImageWallFragment news = imageWallTab.getValue();
        PFragment profile = profileTab.getValue();

        // Assign each tab its title and icon.
        int icon = R.drawable.selector_tab_news;
        // The titles have to be set before the list is built, because the content reads them from
        // the fragments.
        home.title = this.getString(R.string.app_name_short);
        home.tabIcon = icon;

        // Repeat for the image wall tab.
        icon = R.drawable.selector_tab_wall;
        news.title = this.getString(R.string.image_wall);
        news.tabIcon = icon;

        // Repeat for the profile tab.
        icon = R.drawable.selector_tab_profile;
        profile.title = this.getString(R.string.profile);
        profile.tabIcon = icon;

        // Store the configured fragments in a list.
        List<HomeBaseFragment> fragments = CollectionsKt.listOf(new HomeBaseFragment[]{home, news, profile});

        // Set the Compose content for the activity.
        HomeTabsKt.setHomeContent(this, fragments);

        HomeTabsKt.launchStartup(this);


        // The back callback is bound to this activity's lifecycle, so it is removed when the
        // activity is destroyed.
        HomeTabsKt.addBackCallback(this);

        Object service = getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) service;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities;

        // Transports 1, 0 and 3 are Wi-Fi, cellular and Ethernet. Data is loaded only if one of
        // them is active; otherwise a toast is shown.
        if (network != null && (capabilities = connectivityManager.getNetworkCapabilities(network)) != null
                && (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3))) {
            // The home tab loads its own data once its view is created.
        } else {
            ContextCompat.getMainExecutor(this).execute(new ToastRunnable(this, "网络连接失败", 1));
        }

        // The last-open time is recorded on every create, including after a configuration change.
        SharedPreferencesUtil.putLong("lastOpenTime", System.currentTimeMillis());
    }

    @Override
    public final void onResume() {
        super.onResume();
        setForeground(true);
    }
}
