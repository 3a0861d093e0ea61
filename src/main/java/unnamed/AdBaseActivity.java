/*
 * Base activity that manages three kinds of ad for its subclasses: a banner placed into the
 * bannerContainer view, an interstitial limited by a stored minimum interval, and a rewarded video
 * tracked through rewardState. The load paths and showInterstitial return early when
 * ArrayUtils.shouldDisableAdds or ArrayUtils.isADMobRestricted says so. showRewardVideo checks
 * only rewardState. Loading a banner or interstitial destroys the previous instance and stores the
 * new one in a public field. Banner placement waits for the container to have a width, either
 * through a layout listener or through posted retries. onDestroy destroys the banner and
 * interstitial and clears all three ad fields.
 */
package unnamed;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.couplower.ping.R;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telnovan.huangmei.framework.BaseApplication;
import com.telnovan.huangmei.ui.opera.OperaActivity;
import com.telnovan.huangmei.ui.search.SearchActivity;
import com.telnovan.huangmei.ui.search.SearchResActivity;
import com.telnovan.huangmei.ui.web.WebActivity;

public abstract class AdBaseActivity extends BaseCompatActivity {
    /**
     * Starts at INITIAL. onRewardReady sets READY, onRewardGiven sets GIVEN, and a failed show
     * resets it to INITIAL. Only READY lets showRewardVideo proceed, and READY also makes
     * preloadRewardVideo skip loading.
     */
    public RewardState rewardState = RewardState.INITIAL;
    /**
     * Each field holds the latest instance of its kind. The loaders destroy the previous banner or
     * interstitial before replacing it, and onDestroy clears all three.
     */
    public UnifiedInterstitialAD interstitialAd;
    public RewardVideoAD rewardVideoAd;
    public UnifiedBannerView bannerView;

    /**
     * Sizes and attaches the banner once the container has a width, then starts its load. The
     * identity check against this.bannerView drops a banner that a later loadBannerInto call has
     * already replaced, so a stale instance never lands in the container. When the width is zero,
     * it hands off to BannerPlacer while retry is positive. When retry is zero, it gives up
     * without any message.
     */
    public final void placeBannerView(UnifiedBannerView bannerView, ViewGroup container, int retry) {
        int containerWidth = container.getWidth();
        if (containerWidth > 0) {
            if (!this.isFinishing() && !this.isDestroyed() && this.bannerView == bannerView) {
                container.removeAllViews();
                // Banner keeps a 6.4:1 ratio but is at least 48dp tall
                int bannerHeight = Math.max((int) ((float) containerWidth / 6.4F), (int) (48.0F * this.getResources().getDisplayMetrics().density));
                // Example: a width of 1080px at density 3 gives max(168, 144) = 168px, and a width
                // of 640px gives max(100, 144) = 144px.
                container.addView(bannerView, new FrameLayout.LayoutParams(containerWidth, bannerHeight));
                bannerView.loadAD();
            }
        } else if (retry > 0) {
            if (!this.isFinishing() && !this.isDestroyed()) {
                if (this.bannerView == bannerView) {
                    // Posting to the container runs the next attempt from its message queue, with
                    // the same banner, container and retry count.
                    container.post(new BannerPlacer(this, bannerView, container, retry, 0));
                }
            }
        }
    }

    /**
     * Creates and loads a rewarded video unless ads are off or one is already READY. It never
     * changes rewardState itself; the state changes only through onRewardReady, onRewardGiven or a
     * failed show.
     */
    public final void preloadRewardVideo() {
        if (ArrayUtils.shouldDisableAdds(this)) {
            return;
        }
        if (ArrayUtils.isADMobRestricted()) {
            return;
        }
        if (this.rewardState == RewardState.READY) {
            return;
        }
        if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
            BaseApplication app = BaseApplication.instance;
            Application instance = ComposeUtils.getApplicationInstance();
            Toasts.showToast(instance, "preload reward...", ToastStyles.forContext(instance));
        }

        try {
            // Any exception from constructing or loading the ad is caught below, so a failure here
            // does not escape the activity.
            this.rewardVideoAd = new RewardVideoAD(this, (String) AdIds.rewardVideo.getValue(), new DispatchingAdListener(this, 11), true);
            RewardVideoAD reward = this.rewardVideoAd;

            reward.loadAD();
        } catch (Throwable error) {
            String message = "preload reward failed: " + error;
            Application application;

            if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
                BaseApplication app = BaseApplication.instance;
                application = ComposeUtils.getApplicationInstance();
                Toasts.showToast(application, message.toString(), ToastStyles.forContext(application));
            }

            // Clearing the field keeps showRewardVideo from using a half-built ad. rewardState is
            // left as it was.
            this.rewardVideoAd = null;
            error.getMessage();
        }
    }

    /**
     * Posts a BannerRetry carrying delayMs to the window's decor view. Nothing is posted for a
     * non-positive delay, or once the activity is finishing or destroyed.
     */
    public final void retryBannerLater(int delayMs) {
        if (delayMs > 0) {
            if (this.isFinishing()) {
                return;
            }

            if (this.isDestroyed()) {
                return;
            }

            this.getWindow().getDecorView().post(new BannerRetry(this, delayMs, 2));
        }
    }

    /**
     * Marks the rewarded video as loaded. This enables showRewardVideo and stops
     * preloadRewardVideo from creating another ad.
     */
    public void onRewardReady() {
        if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
            BaseApplication app = BaseApplication.instance;
            Application appContext = ComposeUtils.getApplicationInstance();
            Toasts.showToast(appContext, "reward ready...", ToastStyles.forContext(appContext));
        }

        this.rewardState = RewardState.READY;
    }

    /**
     * Records that the reward was granted. Because the state is no longer READY, the next
     * preloadRewardVideo call loads a fresh ad.
     */
    public void onRewardGiven() {
        if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
            BaseApplication app = BaseApplication.instance;
            Application appContext = ComposeUtils.getApplicationInstance();
            Toasts.showToast(appContext, "reward succeed...", ToastStyles.forContext(appContext));
        }

        this.rewardState = RewardState.GIVEN;
    }

    /**
     * reportIfFailed is handed to InterstitialListener. showInterstitial passes true when it finds
     * no valid ad.
     */
    public final void loadInterstitial(boolean reportIfFailed) {
        if (ArrayUtils.shouldDisableAdds(this)) return;
        if (ArrayUtils.isADMobRestricted()) return;

        // Destroy any old instance before creating a new one
        UnifiedInterstitialAD oldInterstitial = this.interstitialAd;
        if (oldInterstitial != null) {
            oldInterstitial.destroy();
        }

        AdConfig adId = AdIds.config;
        // Search-result screens use their own placement ID; every other subclass uses the default
        // one.
        String gdtPlaceId = this instanceof SearchResActivity ? (String) AdIds.searchResultInterstitial.getValue() : (String) AdIds.defaultInterstitial.getValue();
        InterstitialListener callback = new InterstitialListener(reportIfFailed, this);
        UnifiedInterstitialAD newInterstitial = new UnifiedInterstitialAD(this, gdtPlaceId, callback);
        this.interstitialAd = newInterstitial;
        newInterstitial.loadAD();
    }

    /**
     * When the layout has no bannerContainer view yet, it falls back to retryBannerLater(30).
     */
    public final void loadBanner() {
        ViewGroup container = (ViewGroup) this.findViewById(R.id.bannerContainer);

        if (container != null) {
            this.loadBannerInto(container);
        } else {
            this.retryBannerLater(30);
        }
    }

    public final void loadBannerInto(ViewGroup container) {
        if (ArrayUtils.shouldDisableAdds(this)) return;
        if (ArrayUtils.isADMobRestricted()) return;

        if (container == null) return;

        // Destroy any old instance
        UnifiedBannerView oldBanner = this.bannerView;
        if (oldBanner != null) {
            oldBanner.destroy();
        }

        AdConfig adId = AdIds.config;
        // The subclass checks run in this order, so the first matching instanceof decides the ID.
        // Any other activity gets the default banner ID.
        String bannerAdId = this instanceof WebActivity ? (String) AdIds.webBanner.getValue() : (this instanceof SearchActivity ? (String) AdIds.searchBanner.getValue() : (this instanceof OperaActivity ? (String) AdIds.operaBanner.getValue() : (String) AdIds.defaultBanner.getValue()));

        IndexedBannerListener callback = new IndexedBannerListener(21);
        UnifiedBannerView banner = new UnifiedBannerView(this, bannerAdId, callback);
        this.bannerView = banner;

        // Clearing the container first removes any earlier banner view before the new one is
        // placed.
        container.removeAllViews();

        // Wait until the container has been laid out so its width is known
        if (this.bannerView != null) {
            // A laid-out container with no pending layout request already has its width, so
            // placement happens now with 10 retries. Otherwise placement is handed to a
            // BannerLayoutListener registered on the container.
            if (container.isLaidOut() && !container.isLayoutRequested()) {
                this.placeBannerView(banner, container, 10);
            } else {
                container.addOnLayoutChangeListener(new BannerLayoutListener(this, banner, container));
            }
        }
    }

    public final void showInterstitial() {
        if (ArrayUtils.shouldDisableAdds(this)) return;
        if (ArrayUtils.isADMobRestricted()) return;

        // The interval is stored in seconds (default 60) and compared in milliseconds with the
        // time since LAST_INTERSTITIAL_TIME. Example: with an interval of 60 and a stored time 45
        // s ago, 45000 < 60000, so nothing is shown.
        int minSessionSeconds = ((Number) Prefs.get(PrefKeys.INTERSTITIAL_INTERVAL, 60)).intValue();
        long sessionElapsedMs = System.currentTimeMillis() - ((Number) Prefs.get(PrefKeys.LAST_INTERSTITIAL_TIME, PrefKeys.LAST_INTERSTITIAL_TIME.defaultValue)).longValue();

        // Only show once the configured interval has elapsed since the stored time
        if (sessionElapsedMs < (long) (minSessionSeconds * 1000)) {
            if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
                BaseApplication app = BaseApplication.instance;
                Application appContext = ComposeUtils.getApplicationInstance();
                StringBuilder sb = new StringBuilder("time too short:");
                sb.append(sessionElapsedMs);
                sb.append(" < ");
                sb.append(minSessionSeconds * 1000);
                Toasts.showToast(appContext, sb.toString(), ToastStyles.forContext(appContext));
            }
            return;
        }

        // This method never writes LAST_INTERSTITIAL_TIME. If the cached ad is missing or invalid,
        // a new load starts, but nothing is shown in this call.
        UnifiedInterstitialAD ad = this.interstitialAd;
        if (ad != null && ad.isValid()) {
            ad.show();
        } else {
            loadInterstitial(true);
        }
    }

    /**
     * Shows the ad only when rewardState is READY and the ad reports itself valid; otherwise it
     * does nothing. A successful show leaves the state at READY. An exception resets the state to
     * INITIAL and drops the ad, so preloadRewardVideo will load a new one.
     */
    public final void showRewardVideo() {
        if (this.rewardState == RewardState.READY) {
            LiteAbstractAD ad = this.rewardVideoAd;
            if (ad != null && ad.isValid()) {
                try {
                    RewardVideoAD reward = this.rewardVideoAd;
                    if (reward != null) {
                        reward.showAD();
                    }
                } catch (Throwable error) {
                    String msg = "show reward failed: " + error;
                    Application application;

                    if (((Boolean) Prefs.get(PrefKeys.DEBUG_TOASTS, false)).booleanValue()) {
                        BaseApplication app = BaseApplication.instance;
                        application = ComposeUtils.getApplicationInstance();
                        Toasts.showToast(application, msg.toString(), ToastStyles.forContext(application));
                    }

                    this.rewardState = RewardState.INITIAL;
                    this.rewardVideoAd = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner and interstitial are destroyed before their references are cleared. The
        // rewarded video reference is only dropped.
        UnifiedBannerView banner = this.bannerView;
        if (banner != null) {
            banner.destroy();
        }

        this.bannerView = null;
        UnifiedInterstitialAD interstitial = this.interstitialAd;
        if (interstitial != null) {
            interstitial.destroy();
        }

        this.interstitialAd = null;
        this.rewardVideoAd = null;
        super.onDestroy();
    }
}
