/*
 * A unary function object whose behaviour is fixed by the kind given at construction, chosen by a
 * switch in invoke. Depending on the kind, it does one of these things: builds view models from
 * creation extras; makes list keys from object ids or prefixed hash codes; defines enter and exit
 * transitions; formats map entries and intervals as text; runs or cancels pending node work; or
 * creates an edge-effect overscroll from composition locals. Case 5 builds kinds 6 and 7 itself to
 * supply its slide offsets.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import cn.bmob.v3.BmobObject;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.telnovan.huangmei.data.model.Opera;
import com.telnovan.huangmei.data.model.OperaScore;
import com.telnovan.huangmei.data.model.Organization;

import java.util.Map;

public final class CaseDispatcher implements UnaryLambda {
    public final int kind;

    public CaseDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        RegistryEntry removedEntry = null;
        ExtrasKey applicationKey = ViewModelKeys.APPLICATION_KEY;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        int index = 0;
        switch (i) {
            // Removes the pending key from the registry's entries. The listener, onEntryRemoved
            // and dispose run only when a mapped entry was actually removed, so an invalid
            // removal, a null key, a null map or an absent key does nothing.
            case 0:
                PendingRemoval pendingRemoval = (PendingRemoval) obj;
                if (pendingRemoval.isValid()) {
                    EntryKey key = pendingRemoval.key;
                    if (key != null) {
                        NodeRegistry registry = pendingRemoval.owner;
                        EntryMap entries = registry.entries;
                        if (entries != null) {
                            removedEntry = (RegistryEntry) entries.remove(key);
                            result = removedEntry;
                        }
                        if (result != null) {
                            KeyListener listener = registry.listener;
                            if (listener != null) {
                                listener.onKeyRemoved(key);
                            }
                            registry.onEntryRemoved(removedEntry);
                            removedEntry.dispose();
                        }
                    }
                }
                return unit;
            case 1:
                // Placeholder keys are built from the index with a fixed prefix, so each skeleton
                // row gets its own key.
                return Helpers.prefixed((Integer) obj, "mscore_skeleton_");
            case 2:
                BmobObject bmobObject = (OperaScore) obj;
                bmobObject.getClass();
                String objectId = bmobObject.getObjectId();
                // A score with an object id is keyed by that id; one with a null id falls back to
                // its hash code with a score_ prefix.
                return objectId == null ? Helpers.prefixed(bmobObject.hashCode(), "score_") : objectId;
            case 3:
                ArgumentHolder argHolder = (ArgumentHolder) obj;
                Logger logger = ScoreViewModel.LOGGER;
                argHolder.getClass();
                return new ScoreViewModel(0);
            case 4:
                ((Long) obj).getClass();
                return unit;
            case 5:
                ((TransitionScope) obj).getClass();
                // Enter slides in by the offset from kind 6 while fading in. Exit slides out by
                // the negated offset from kind 7 while fading out. Every timed spec is built with
                // the same arguments.
                TimedSpec slideInSpec = AnimationSpecs.timed(1000, 6, null);
                CaseDispatcher identity = new CaseDispatcher(6);
                DefaultSpec defaultSpec = Transitions.DEFAULT_SPEC;
                SlideInOffset slideInOffset = new SlideInOffset(identity);
                SlideSpec slideIn = new SlideSpec(slideInOffset, slideInSpec);
                TransitionData enterData = new TransitionData(null, slideIn, null, null, null, 125);
                EnterAnimation enter = new EnterAnimation(enterData).plus(Transitions.fadeIn(AnimationSpecs.timed(1000, 6, null), 2));
                TimedSpec slideOutSpec = AnimationSpecs.timed(1000, 6, null);
                CaseDispatcher negation = new CaseDispatcher(7);
                SlideOutOffset slideOutOffset = new SlideOutOffset(negation);
                SlideSpec slideOut = new SlideSpec(slideOutOffset, slideOutSpec);
                TransitionData exitData = new TransitionData(null, slideOut, null, null, null, 125);
                ExitAnimation exit = new ExitAnimation(exitData).plus(Transitions.fadeOut(AnimationSpecs.timed(1000, 6, null), 2));
                return new TransitionPair(enter, exit);
            // Identity: returns the given offset unchanged.
            case 6:
                Integer num = (Integer) obj;
                num.intValue();
                return num;
            // Negates the offset so the slide runs the opposite way; for example, 120 becomes
            // -120.
            case 7:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 8:
                ArgumentHolder argHolder2 = (ArgumentHolder) obj;
                Logger logger2 = MainViewModel.LOGGER;
                argHolder2.getClass();
                // The Application is read from the extras under APPLICATION_KEY; the getClass call
                // throws NullPointerException if it is absent.
                Object appObject = argHolder2.get(applicationKey);
                appObject.getClass();
                Application application = (Application) appObject;
                return new MainViewModel(application);
            case 9:
                PropertyKeys.applyMarker((TraceSink) obj);
                return unit;
            case 10:
                TraceSink traceSink = (TraceSink) obj;
                PropertyKey[] propertyKeyArr = PropertyKeys.PROPERTIES;
                // Marks the sink by storing the unit value under FLAG_KEY.
                traceSink.set(AnimationKeys.FLAG_KEY, unit);
                return unit;
            case 11:
                IntervalEntry intervalEntry = (IntervalEntry) obj;
                return Helpers.wrapPair("[", ", ", ")", intervalEntry.start, intervalEntry.end);
            case 12:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object value = entry.getValue();
                String str;
                // Byte arrays are printed element by element, because String.valueOf on an array
                // gives only its type and identity; for example, bytes 1 and -2 become [1, -2].
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    StringBuilder sb = new StringBuilder();
                    sb.append((CharSequence) "[");
                    int length = bytes.length;
                    int count = 0;
                    while (index < length) {
                        int next = index + 1;
                        byte b = bytes[index];
                        count++;
                        // count tracks the items already written, so the separator comes before
                        // every item after the first.
                        if (count > 1) {
                            sb.append((CharSequence) ", ");
                        }
                        sb.append((CharSequence) String.valueOf(b));
                        index = next;
                    }
                    sb.append((CharSequence) "]");
                    str = sb.toString();
                } else {
                    str = String.valueOf(entry.getValue());
                }
                // Each entry becomes an indented line of the form name = value.
                return Helpers.concat("  ", ((PreferenceKey) entry.getKey()).name, " = ", str);
            case 13:
                // The callback is optional, and nothing happens when it is null.
                Callback callback = ((CallbackHolder) obj).callback;
                if (callback != null) {
                    callback.invoke();
                }
                return unit;
            case 14:
                ArgumentHolder argHolder3 = (ArgumentHolder) obj;
                Logger logger3 = HomeViewModel.LOGGER;
                argHolder3.getClass();
                return new HomeViewModel(0);
            case 15:
                FocusableNode focusableNode = (FocusableNode) obj;
                TreeNode layoutNode = focusableNode.layoutNode;
                try {
                    // Any throwable from the validity check or from refresh is handed to the
                    // owning layout node's rethrowFailure.
                    if (focusableNode.isValid()) {
                        focusableNode.refresh(true);
                    }
                    return unit;
                } catch (Throwable e) {
                    layoutNode.rethrowFailure(e);
                    throw null;
                }
            case 16:
                // Cancels the pending work if there is any; the cast throws ClassCastException for
                // any Cancellable that is not CancellableImpl.
                Cancellable pending = ((FocusableNode) obj).pending;
                if (pending != null) {
                    ((CancellableImpl) pending).cancel();
                }
                return unit;
            case 17:
                ((Long) obj).getClass();
                return unit;
            case 18:
                InvalidationScope invalidationScope = (InvalidationScope) obj;
                // Invalidates the target only while the scope is still valid, so stale scopes are
                // ignored.
                if (invalidationScope.isValid()) {
                    invalidationScope.target.invalidate();
                }
                return unit;
            case 19:
                Opera opera = (Opera) obj;
                opera.getClass();
                String objectId2 = opera.getObjectId();
                // Same id-or-hash key scheme as scores, with a related_ prefix.
                return objectId2 == null ? Helpers.prefixed(opera.hashCode(), "related_") : objectId2;
            case 20:
                Context context = (Context) obj;
                context.getClass();
                ImageView imageView = new ImageView(context);
                // CENTER_CROP scales the image to fill the view and crops whatever overflows.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            case 21:
                ArgumentHolder argHolder4 = (ArgumentHolder) obj;
                argHolder4.getClass();
                Object companion = OperaPlayerViewModel.COMPANION;
                Object appObject2 = argHolder4.get(applicationKey);
                appObject2.getClass();
                OperaPlayerViewModel operaPlayerViewModel = new OperaPlayerViewModel((Application) appObject2);
                return operaPlayerViewModel;
            case 22:
                return Helpers.prefixed((Integer) obj, "opera_skeleton_");
            case 23:
                obj.getClass();
                String str2;
                // Mixed feed keys: ad views use their hash with ad_, operas use their object id or
                // their hash with opera_, and anything else uses its hash with item_. The prefixes
                // keep an ad and an item that share a hash code apart.
                if (obj instanceof NativeExpressADView) {
                    str2 = Helpers.prefixed(obj.hashCode(), "ad_");
                } else if (obj instanceof Opera) {
                    Opera opera2 = (Opera) obj;
                    String objectId3 = opera2.getObjectId();
                    str2 = objectId3 != null ? objectId3 : Helpers.prefixed(opera2.hashCode(), "opera_");
                } else {
                    str2 = Helpers.prefixed(obj.hashCode(), "item_");
                }
                return str2;
            case 24:
                ArgumentHolder argHolder5 = (ArgumentHolder) obj;
                Logger logger4 = OperaListViewModel.LOGGER;
                argHolder5.getClass();
                return new OperaListViewModel(0);
            case 25:
                ArgumentHolder argHolder6 = (ArgumentHolder) obj;
                Logger logger5 = OrgListViewModel.LOGGER;
                argHolder6.getClass();
                return new OrgListViewModel(0);
            case 26:
                return Helpers.prefixed((Integer) obj, "org_skeleton_");
            case 27:
                BmobObject orgObject = (Organization) obj;
                orgObject.getClass();
                String objectId4 = orgObject.getObjectId();
                // Organisations follow the same id-or-hash scheme with an org_ prefix.
                return objectId4 == null ? Helpers.prefixed(orgObject.hashCode(), "org_") : objectId4;
            case 28:
                ArgumentHolder argHolder7 = (ArgumentHolder) obj;
                Logger logger6 = OrgDetailViewModel.LOGGER;
                argHolder7.getClass();
                return new OrgDetailViewModel(0);
            default:
                // Every kind not listed above lands here. It returns null when the composition
                // provides no overscroll configuration; otherwise it returns an edge-effect
                // overscroll built from the context, density, glow colour and padding.
                ActivityContext activityContext = (ActivityContext) obj;
                int sdkLevel = BuildInfo.SDK_LEVEL;
                ContextLocal contextLocal = CompositionLocals.LOCAL_CONTEXT;
                activityContext.getClass();
                Context context2 = (Context) ComposeUtils.currentValueOf(activityContext, contextLocal);
                ScreenDensity density = (ScreenDensity) ComposeUtils.currentValueOf(activityContext, UiLocals.DENSITY);
                OverscrollConfig config = (OverscrollConfig) ComposeUtils.currentValueOf(activityContext, OverscrollLocals.CONFIGURATION);
                if (config != null) {
                    long glowColor = config.glowColor;
                    InsetPadding padding = config.padding;
                    result = new EdgeEffectOverscroll(context2, density, glowColor, padding);
                }
                return result;
        }
    }
}
