package com.telnovan.huangmei.ui;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.couplower.ping.R;
import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.R$drawable;
import com.telnovan.huangmei.music.PlayerService;

import java.util.HashMap;
import java.util.List;

import unnamed.ArrayUtils;
import unnamed.BaseActivity;
import unnamed.Builders;
import unnamed.ComposableBlock;
import unnamed.ComposeActivities;
import unnamed.DefaultValueProvider;
import unnamed.DispatcherCallbacks;
import unnamed.EmptyValue;
import unnamed.HomeBackCallback;
import unnamed.HomeContent;
import unnamed.HomeEntranceFragment;
import unnamed.HomeLoadTask;
import unnamed.HomeProvider;
import unnamed.HomeStartupTask;
import unnamed.HomeTabFragment;
import unnamed.HomeViewModel;
import unnamed.ImageWallFragment;
import unnamed.LazyValue;
import unnamed.Lifecycles;
import unnamed.PlayerControls;
import unnamed.PrefKeys;
import unnamed.PreferenceStore;
import unnamed.Prefs;
import unnamed.ProfileFragment;
import unnamed.Refreshable;
import unnamed.RuntimeHelpers;
import unnamed.StateHolder;
import unnamed.TabPager;
import unnamed.ToastRunnable;
import unnamed.UiUtils;
import unnamed.ViewModels;

/**
 * The main screen of the application, hosting the home, image wall and profile tabs.
 */
public final class HomeActivity extends BaseActivity {

    // Lazily created view model, loaded when a network connection is available.
    public final LazyValue viewModel;

    // Lazily created object that is refreshed on every resume.
    public final LazyValue resumeAction;

    // The first tab, titled with the short app name.
    public final LazyValue homeTab;

    // The "Image wall" tab fragment.
    public final LazyValue imageWallTab;

    // The "User Profile" tab fragment.
    public final LazyValue profileTab;

    // Set to true on every resume.
    public final StateHolder foreground;

    // Cleared before the app exits.
    public final StateHolder exitState;

    // Cleared before the task moves to the back.
    public final StateHolder backgroundState;

    public final StateHolder optionalFlag;

    public final StateHolder listState;

    public int tabIndex;

    public TabPager pager;

    /**
     * All fragments and view models are lazy, so nothing is built until onCreate or onResume first
     * asks for it.
     */
    public HomeActivity() {
        HomeProvider viewModelProvider = new HomeProvider(this, 9);
        viewModel = new LazyValue(viewModelProvider, null, 2, null);
        HomeProvider resumeProvider = new HomeProvider(this, 10);
        resumeAction = new LazyValue(resumeProvider, null, 2, null);
        DefaultValueProvider homeProvider = new DefaultValueProvider(11);
        homeTab = new LazyValue(homeProvider, null, 2, null);
        DefaultValueProvider imageWallProvider = new DefaultValueProvider(12);
        imageWallTab = new LazyValue(imageWallProvider, null, 2, null);
        DefaultValueProvider profileProvider = new DefaultValueProvider(13);
        profileTab = new LazyValue(profileProvider, null, 2, null);
        // Starts in the foreground state, as a freshly created screen is visible.
        foreground = RuntimeHelpers.mutableStateOf(Boolean.TRUE);
        Boolean initial = Boolean.FALSE;
        exitState = RuntimeHelpers.mutableStateOf(initial);
        backgroundState = RuntimeHelpers.mutableStateOf(initial);
        optionalFlag = RuntimeHelpers.mutableStateOf(initial);
        EmptyValue emptyValue = EmptyValue.INSTANCE;
        listState = RuntimeHelpers.mutableStateOf(emptyValue);
    }

    /**
     * Stops playback and reports process end to analytics before the task moves to the back; the
     * process itself is not killed.
     */
    public static final void exitApp(HomeActivity activity) {
        activity.exitState.setValue(Boolean.FALSE);
        HashMap playbackInfo = PlayerService.playbackInfo;
        PlayerControls.stop(activity.mContext);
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
        PlayerControls.stop(activity.mContext);
        activity.moveTaskToBack(true);
    }

    public final HomeTabFragment getHomeTabs() {
        return (HomeTabFragment) homeTab.getValue();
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

        UiUtils.setStatusBarColor(this, mContext.getColor(R.color.transparent));

        // Retrieve the fragments from the lazy providers.
        HomeEntranceFragment home = getHomeTabs();
        ImageWallFragment news = (ImageWallFragment) imageWallTab.getValue();
        ProfileFragment profile = (ProfileFragment) profileTab.getValue();

        // Assign each tab its title and icon.
        int icon = R$drawable.selector_tab_news;
        // The titles have to be set before the list is built, because the content reads them from
        // the fragments.
        home.tabTitle = this.getString(R.string.app_name_short);
        home.tabIcon = icon;

        // Repeat for the image wall tab.
        icon = R$drawable.selector_tab_wall;
        news.tabTitle = this.getString(R.string.image_wall);
        news.tabIcon = icon;

        // Repeat for the profile tab.
        icon = R$drawable.selector_tab_profile;
        profile.tabTitle = this.getString(R.string.profile);
        profile.tabIcon = icon;

        // Store the configured fragments in a list.
        List fragments = ArrayUtils.listOf(new HomeEntranceFragment[]{home, news, profile});

        // Set the Compose content for the activity.
        HomeContent content = new HomeContent(fragments, this, 0);
        ComposeActivities.setContent(this, new ComposableBlock(content, -1305393034, true));

        Builders.launch(Lifecycles.scope(this), null, null, new HomeStartupTask(this, null), 3);


        // The back callback is bound to this activity's lifecycle, so it is removed when the
        // activity is destroyed.
        DispatcherCallbacks.addCallback(this.getDispatcher(), this, new HomeBackCallback(this, 1));

        Object service = getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) service;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities;

        // Transports 1, 0 and 3 are Wi-Fi, cellular and Ethernet. Data is loaded only if one of
        // them is active; otherwise a toast is shown.
        if (network != null && (capabilities = connectivityManager.getNetworkCapabilities(network)) != null
                && (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3))) {
            // The view model is created here only when there is a network, which is the first time
            // the lazy value is read.
            HomeViewModel myViewModel = (HomeViewModel) viewModel.getValue();

            Builders.launch(ViewModels.scope(myViewModel), null, null, new HomeLoadTask(myViewModel, null), 3);
        } else {
            UiUtils.mainExecutor(this).execute(new ToastRunnable(this, "网络连接失败", 1));
        }

        PreferenceStore store = Prefs.store;
        // The last-open time is recorded on every create, including after a configuration change.
        Prefs.putLong(PrefKeys.lastOpenTime, System.currentTimeMillis());
        ArrayUtils.afterHomeCreate(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setForeground(true);
        ((Refreshable) resumeAction.getValue()).refresh();
    }
}
