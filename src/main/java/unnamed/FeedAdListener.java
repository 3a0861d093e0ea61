/*
 * Receives native express ad callbacks for one load request and places the ads into a shared item
 * list. onADLoaded works out an absolute index for each ad, destroys the ads it has no slot for,
 * records each kept view with its index in pendingViews, and starts rendering. The render
 * callbacks then take the view out of pendingViews; a successful render inserts it at its index,
 * and a failed one destroys it. Any ad that arrives after the activity is finishing or destroyed
 * is destroyed, not shown. Errors are only reported as toasts when the debugToasts preference is
 * set.
 */
package unnamed;

import android.app.Application;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FeedAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * Anchor item whose current index in items is the base for ad positions; null means the base
     * is index 0.
     */
    public final Object key;
    public final LinkedHashMap pendingViews;
    public final StateItemList items;
    /**
     * Upper bound on the relative positions from owner.adPositions; larger positions get no ad.
     */
    public final int maxIndex;
    public final FeedAdLoader owner;

    public FeedAdListener(FeedAdLoader owner, Object key, StateItemList items, int maxIndex, LinkedHashMap pendingViews) {
        this.owner = owner;
        this.key = key;
        this.items = items;
        this.maxIndex = maxIndex;
        this.pendingViews = pendingViews;
    }

    @Override
    public final void onADClicked(NativeExpressADView ad) {
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        // Debug toasts appear only when the debugToasts preference is true, and it defaults to
        // false.
        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
            Application app = CoreUtils.getApplicationInstance();
            Toasts.show(app, "FeedAd onADClosed", UiDefaults.toastDuration(app));
        }
        // A closed ad is taken out of the list if it is there; a view not in the list is just
        // destroyed.
        int indexOf = this.items.indexOf(view);
        if (indexOf != -1) {
            this.items.remove(indexOf);
        }
        try {
            view.destroy();
        } catch (Exception e) {
            String msg = StableKeyFactory.concat("FeedAd destroy error: ", e.getMessage());
            if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
                Application app2 = CoreUtils.getApplicationInstance();
                Toasts.show(app2, msg.toString(), UiDefaults.toastDuration(app2));
            }
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView ad) {
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView ad) {
    }

    @Override
    public final void onADLoaded(List list) {
        // Ads that arrive after the activity has started to close are destroyed and never
        // rendered.
        if (this.owner.activity.isFinishing() || this.owner.activity.isDestroyed()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((NativeExpressADView) iterator.next()).destroy();
            }
            return;
        }
        int baseIndex = 0;
        // If the anchor item is no longer in the list, the whole batch is destroyed.
        if (this.key != null) {
            int indexOf = this.items.indexOf(this.key);
            if (indexOf != -1) {
                baseIndex = indexOf;
            } else {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((NativeExpressADView) iterator.next()).destroy();
                }
                return;
            }
        } else if (this.items.size() < 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((NativeExpressADView) iterator.next()).destroy();
            }
            return;
        }
        // Example: the anchor is at index 4, adPositions is [2, 5, 9], maxIndex is 6, the list
        // size is 20, and 3 ads arrive. Relative 2 gives 6 and 5 gives 9, while 9 is skipped
        // because it is over 6. The result is [6, 9], so two ads are kept.
        ArrayList positionsToInsert = new ArrayList();
        int adCount = list.size();
        // Only the first adCount configured positions are read, so there are never more positions
        // than ads.
        for (int i2 = 0; i2 < adCount; i2++) {
            if (i2 < this.owner.adPositions.size()) {
                int index = ((Number) this.owner.adPositions.get(i2)).intValue();
                if (index <= this.maxIndex) {
                    int absoluteIndex = baseIndex + index;
                    if (absoluteIndex <= this.items.size()) {
                        positionsToInsert.add(Integer.valueOf(absoluteIndex));
                    }
                }
            }
        }
        // The kept ads pair with the positions in order; the remaining ads are destroyed right
        // away.
        List toInsert = ListUtils.take(list, positionsToInsert.size());
        List<NativeExpressADView> unused = (List<NativeExpressADView>) ListUtils.drop(list, toInsert.size());
        for (NativeExpressADView adToDestroy : unused) {
            try {
                adToDestroy.destroy();
            } catch (Exception e) {
                String msg = StableKeyFactory.concat("unusedAd destroy error: ", e.getMessage());
                if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
                    Application app2 = CoreUtils.getApplicationInstance();
                    Toasts.show(app2, msg.toString(), UiDefaults.toastDuration(app2));
                }
            }
        }
        int position = 0;
        for (Object adView : toInsert) {
            int pos = position + 1;
            if (position < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            // The index is recorded before render(), because onRenderSuccess reads it back from
            // this map.
            this.pendingViews.put((NativeExpressADView) adView, positionsToInsert.get(position));
            ((NativeExpressADView) adView).render();
            position = pos;
        }
        String msg2 = "loadAdsIntoStateList pending " + toInsert.size() + " ads at " + positionsToInsert;
        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
            Application app3 = CoreUtils.getApplicationInstance();
            Toasts.show(app3, msg2.toString(), UiDefaults.toastDuration(app3));
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        String msg = "loadAdsIntoStateList failed, code: " + adError.getErrorCode() + ", message: " + adError.getErrorMsg();
        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
            Application app2 = CoreUtils.getApplicationInstance();
            Toasts.show(app2, msg.toString(), UiDefaults.toastDuration(app2));
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
            Application app = CoreUtils.getApplicationInstance();
            Toasts.show(app, "FeedAd onRenderFail", UiDefaults.toastDuration(app));
        }
        // A failed ad is dropped from pendingViews so that it can never be inserted later.
        this.pendingViews.remove(view);
        try {
            view.destroy();
        } catch (Exception e) {
            String msg = StableKeyFactory.concat("FeedAd destroy error: ", e.getMessage());
            if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
                Application app2 = CoreUtils.getApplicationInstance();
                Toasts.show(app2, msg.toString(), UiDefaults.toastDuration(app2));
            }
        }
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
            Application app = CoreUtils.getApplicationInstance();
            Toasts.show(app, "FeedAd onRenderSuccess", UiDefaults.toastDuration(app));
        }
        // If the activity closes while an ad is rendering, that ad is destroyed and not inserted.
        if (this.owner.activity.isFinishing() || this.owner.activity.isDestroyed()) {
            this.pendingViews.remove(view);
            try {
                view.destroy();
            } catch (Exception e) {
                String msg = StableKeyFactory.concat("FeedAd destroy error: ", e.getMessage());
                if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
                    Application app2 = CoreUtils.getApplicationInstance();
                    Toasts.show(app2, msg.toString(), UiDefaults.toastDuration(app2));
                }
            }
        } else {
            // A view with no pending entry (already handled, or never recorded) is left alone.
            Integer num = (Integer) this.pendingViews.remove(view);
            if (num != null) {
                int index = num;
                // The index was fixed at load time; if the list has since shrunk below it, the ad
                // is destroyed and not inserted.
                if (index <= this.items.size()) {
                    this.items.add(index, view);
                } else {
                    try {
                        view.destroy();
                    } catch (Exception e2) {
                        String msg2 = StableKeyFactory.concat("FeedAd destroy error: ", e2.getMessage());
                        if ((Boolean) Prefs.get(PrefKey.debugToasts, Boolean.FALSE)) {
                            Application app3 = CoreUtils.getApplicationInstance();
                            Toasts.show(app3, msg2.toString(), UiDefaults.toastDuration(app3));
                        }
                    }
                }
            }
        }
    }
}
