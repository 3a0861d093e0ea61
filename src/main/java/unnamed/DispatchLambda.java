/*
 * Packs many small one-argument callbacks into one class: the constructor stores a target object
 * and an integer tag, and invoke switches on the tag, casts the target and the argument to the
 * types that case expects, and runs that case's action. Most cases return UnitValue.INSTANCE,
 * while the key, typeface, scroll, lookup and view-detaching cases return a computed value. Cases
 * 16, 20 and 23 repeat one drag-consumption routine over grid, list and paged scroll states, each
 * keeping a sub-pixel pendingScroll between calls. A tag and target that do not match fail with a
 * ClassCastException at the first cast.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.telnovan.huangmei.data.model.FocusNews;
import com.telnovan.huangmei.data.model.HmPic;
import com.telnovan.huangmei.ui.faceoff.FaceAnyActivity;
import com.telnovan.huangmei.ui.focus.FocusSpecialActivity;
import com.telnovan.huangmei.ui.focus.FocusSpecialYfyActivity;
import com.telnovan.huangmei.ui.image.ImagePublishActivity;
import com.telnovan.huangmei.ui.mscore.MScoreActivity;
import com.telnovan.huangmei.ui.user.LoginActivity;
import com.telnovan.huangmei.ui.web.WebActivity;

import java.util.List;

import okio.ForwardingFileSystem;
import okio.Path;

public final class DispatchLambda implements UnaryLambda {
    /**
     * Selects the branch of invoke: values 0 through 28 have their own case, and any other value
     * falls to the default branch.
     */
    public final int tag;
    /**
     * Receiver of the chosen action; its runtime type must match what the case for tag casts it
     * to.
     */
    public final Object target;

    public DispatchLambda(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Always uses tag 29, which has no case of its own, so invoke takes the default branch and
     * treats target as a ResultSink.
     */
    public DispatchLambda(ResultSink target, ResultSource source) {
        this.tag = 29;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.tag) {
            case 0: {
                FaceAnyActivity.dispatchEvent((FaceAnyActivity) this.target, (FaceAnyEvent) arg);
                return UnitValue.INSTANCE;
            }
            // Reached for tag 29 and for any tag outside 0–28; the argument must still be a
            // Throwable, and the sink receives null rather than a value.
            default: {
                ResultSink resultSink = (ResultSink) this.target;
                Throwable throwable = (Throwable) arg;
                resultSink.deliver(null);
                return UnitValue.INSTANCE;
            }
            case 1: {
                NativeExpressADView nativeExpressADView = (NativeExpressADView) this.target;
                FrameLayout frameLayout = (FrameLayout) arg;
                // Runs only when the ad view is not already this frame's child, so binding again
                // with the same frame leaves the hierarchy untouched.
                if (nativeExpressADView.getParent() != frameLayout) {
                    ViewParent parent = nativeExpressADView.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    // The view must leave its old parent first, because Android's addView throws
                    // IllegalStateException for a child that already has a parent.
                    if (viewGroup != null) {
                        viewGroup.removeView(nativeExpressADView);
                    }
                    frameLayout.removeAllViews();
                    // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the ad fills the
                    // frame's width and wraps its own height.
                    frameLayout.addView(nativeExpressADView, new FrameLayout.LayoutParams(-1, -2));
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                ItemVector disposables = (ItemVector) this.target;
                EffectScope effectScope = (EffectScope) arg;
                Object[] entries = disposables.content;
                int count = disposables.size;
                // Reads only the first size slots of the backing array, so spare capacity past
                // size is never touched.
                for (int index = 0; index < count; index++) {
                    ((DisposableEntry) entries[index]).dispose();
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                FocusSpecialActivity focusSpecialActivity = (FocusSpecialActivity) this.target;
                FocusNews focusNews = (FocusNews) arg;
                int specialMarker = FocusSpecialActivity.classInitMarker;
                int webMarker = WebActivity.classInitMarker;
                // Opens a web page from the activity's context for the clicked item's url and
                // title; the trailing arguments are passed straight through to WebLauncher.
                WebLauncher.open(focusSpecialActivity.ctx, focusNews.url, focusNews.title, null, null, null, 120);
                // Initializes the lazily created view model
                focusSpecialActivity.viewModelLazy.getValue();
                AdUtils.trackNews(focusNews, null, 3);
                return UnitValue.INSTANCE;
            }
            case 4: {
                FocusSpecialYfyActivity focusSpecialYfyActivity = (FocusSpecialYfyActivity) this.target;
                FocusNews focusNews2 = (FocusNews) arg;
                int yfyMarker = FocusSpecialYfyActivity.classInitMarker;
                int webMarker = WebActivity.classInitMarker;
                WebLauncher.open(focusSpecialYfyActivity.ctx, focusNews2.url, focusNews2.title, null, null, null, 120);
                focusSpecialYfyActivity.getViewModel();
                AdUtils.trackNews(focusNews2, null, 3);
                // Beyond what case 3 does, this case logs the selection and rewrites the view
                // model's state so the clicked item is marked selected.
                FocusYfyViewModel viewModel = focusSpecialYfyActivity.getViewModel();
                String objectId = focusNews2.getObjectId();
                TrackerClient tracker = EventLog.defaultTracker;
                // The log entry is keyed by the item's object id, which may be null.
                EventLog.log(EventKey.ITEM_SELECTED, objectId);
                StateCell uiState = viewModel.uiState;
                Object expected;
                FocusUiState state;
                // Mark the chosen item as selected and publish a copy of the state
                do {
                    Object value;
                    // Compare-and-set loop: it reads the current state, builds a copy with the
                    // chosen id and a fresh mutable copy of the items, and retries from a new read
                    // when another writer replaced the state in between, so no concurrent update
                    // is lost.
                    expected = value = uiState.getValue();
                    state = (FocusUiState) value;
                    // Each item's flag becomes true only when its id equals the chosen id, with
                    // two nulls counting as equal, so any previously selected item is cleared.
                    for (FocusNews news : (List<FocusNews>) state.items) {
                        news.selected = EqualityUtils.equalsNullable(news.getObjectId(), objectId);
                    }
                } while (!uiState.compareAndSet(expected, FocusUiState.copy(state, CollectionHelpers.toMutableCopy(state.items), objectId, null, false, false, false, false, 124)));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ResourceTypefaceLoader resourceTypefaceLoader = (ResourceTypefaceLoader) this.target;
                TypefaceQuery typefaceQuery = (TypefaceQuery) arg;
                // Resolves a query whose font family is set to null while weight, style, synthesis
                // and cache key are kept, and returns only the typeface of the result.
                return resourceTypefaceLoader.resolve(new TypefaceQuery(null, typefaceQuery.fontWeight, typefaceQuery.fontStyle, typefaceQuery.fontSynthesis, typefaceQuery.cacheKey)).typeface;
            }
            case 6: {
                return ForwardingFileSystem.a((ForwardingFileSystem) this.target, (Path) arg);
            }
            case 7: {
                CompletionSink completionSink = (CompletionSignal) this.target;
                // InitGuard.started is a static flag shared by all instances, so only the call
                // that flips it from false to true completes the sink; later calls return without
                // completing while it stays true.
                if (InitGuard.started.compareAndSet(false, true)) {
                    completionSink.complete(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                NodeCallbackHolder callbackHolder = (NodeCallbackHolder) this.target;
                NodeScope nodeScope = (NodeScope) arg;
                // The snapshot is taken before the callback runs and is passed together with the
                // node's payload.
                NodeSnapshot snapshot = nodeScope.getNode().snapshot();
                BinaryLambda binaryLambda = callbackHolder.onNodeChanged;
                if (binaryLambda != null) {
                    binaryLambda.invoke(snapshot, (NodePayload) nodeScope.getNode().payload);
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                InputController inputController = (InputController) this.target;
                InputValue inputValue = (InputValue) arg;
                // The controller is updated before the listener is called, so a listener that
                // reads the controller sees the state left by update.
                inputController.update(inputValue);
                UnaryLambda unaryLambda = inputController.onChange;
                if (unaryLambda != null) {
                    unaryLambda.invoke(inputValue);
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                PicListState picListState = (PicListState) this.target;
                int index = ((Integer) arg).intValue();
                // List.get throws IndexOutOfBoundsException for an index outside pics. The key is
                // the pic's object id, or a key built from the index and the "pic_" prefix when
                // that id is null.
                String objectId = ((HmPic) picListState.pics.get(index)).getObjectId();
                return objectId == null ? StableKeyFactory.keyOf(index, "pic_") : objectId;
            }
            case 11: {
                PagerHost pagerHost = (PagerHost) this.target;
                int position = ((Integer) arg).intValue();
                pagerHost.getPager().setCurrentItem(position);
                return UnitValue.INSTANCE;
            }
            case 12: {
                ImagePublishActivity imagePublishActivity = (ImagePublishActivity) this.target;
                boolean published = ((Boolean) arg).booleanValue();
                // Progress is dismissed in both outcomes; true finishes the activity, while false
                // shows a "publish failed, please try again later" message only when a toast host
                // exists.
                imagePublishActivity.dismissProgress();
                if (published) {
                    imagePublishActivity.finish();
                } else {
                    ToastHost toastHost = ImagePublishActivity.getToastHost(imagePublishActivity);
                    if (toastHost != null) {
                        StableKeyFactory.showMessage(toastHost, "发布失败，请稍后重试", ToastDurations.durationFor(toastHost));
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                BorderNode borderNode = (BorderNode) this.target;
                DrawCacheScope cacheScope = (DrawCacheScope) arg;
                // Stroke width in pixels is the dp value times the scope's density, so 2 dp at
                // density 3 gives 6 px.
                float strokeWidth = ((DpValue) borderNode.widthState.current()).value * cacheScope.density();
                GraphicsPath shapePath = PathFactory.create();
                OutlineShape shape = borderNode.shape;
                // Uses the node's own shape when set; otherwise it falls back to the shape read
                // from node locals under SHAPE_KEY, resolved with the default style.
                ShapeOutline outline = (shape == null
                        ? ShapeResolver.resolve((ShapeSet) NodeLocals.current(borderNode, ShapeResolver.SHAPE_KEY), ShapeStyle.DEFAULT)
                        : shape).createOutline(cacheScope.drawContext.size(), cacheScope.drawContext.getLayoutDirection(), cacheScope);
                // The outline is one of three kinds, each copied into shapePath, and any other
                // kind reaches Failures.unreachable.
                if (outline instanceof RectOutline) {
                    GraphicsPath.addRect(shapePath, ((RectOutline) outline).rect);
                } else if (outline instanceof RoundedOutline) {
                    GraphicsPath.addRoundRect(shapePath, ((RoundedOutline) outline).roundRect);
                } else {
                    if (!(outline instanceof PathOutline)) {
                        Failures.unreachable();
                        return null;
                    }
                    GraphicsPath.addPath(shapePath, ((PathOutline) outline).path);
                }
                // Strip along the bottom edge, as tall as the stroke, combined with the shape outline
                GraphicsPath bottomBand = PathFactory.create();
                // The draw size is a packed long whose high 32 bits hold the width's float bits
                // and whose low 32 bits hold the height's. With a 300×100 size and a 6 px stroke,
                // the band spans (0, 94) to (300, 100).
                GraphicsPath.addRect(bottomBand,
                        new BoundsRect(0.0f, Float.intBitsToFloat((int) (cacheScope.drawContext.size() & 0xffffffffL)) - strokeWidth,
                                Float.intBitsToFloat((int) (cacheScope.drawContext.size() >> 32)),
                                Float.intBitsToFloat((int) (0xffffffffL & cacheScope.drawContext.size()))));
                GraphicsPath clipPath = PathFactory.create();
                clipPath.combine(bottomBand, shapePath, 1);
                // Draws through a PathDrawLambda that holds the combined path and the border node.
                return cacheScope.drawWith(new PathDrawLambda(clipPath, 26, borderNode));
            }
            case 14: {
                ConnectionRegistry connectionRegistry = (ConnectionRegistry) this.target;
                TrackedConnection connection = (TrackedConnection) arg;
                // Closing the socket and clearing the field means a second call for the same
                // connection skips the close.
                SocketHandle socket = connection.socket;
                if (socket != null) {
                    socket.closeConnection();
                    connection.socket = null;
                }
                ItemVector activeConnections = connectionRegistry.activeConnections;
                Object[] entries = activeConnections.content;
                int count = activeConnections.size;
                // Linear search for the first entry equal to the connection; foundIndex stays -1
                // when none matches, and then nothing is removed.
                int foundIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= count) {
                        break;
                    }
                    if (EqualityUtils.equalsNullable((ConnectionEntry) entries[index], connection)) {
                        foundIndex = index;
                        break;
                    }
                    index++;
                }
                if (foundIndex >= 0) {
                    activeConnections.removeAt(foundIndex);
                }
                // onEmpty fires whenever the list is empty after this call, including when the
                // connection was not listed and the list was already empty.
                if (activeConnections.size == 0) {
                    connectionRegistry.onEmpty.invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                KeyLookup keyLookup = (KeyLookup) this.target;
                return keyLookup.keyAt((Integer) arg);
            }
            case 16: {
                GridState gridState = (GridState) this.target;
                GridLayoutSnapshot item2 = null;
                // arg is a drag delta that is negated here into the state's scroll direction and
                // negated back on return, so the caller gets the consumed amount in its own sign.
                float delta = -((Float) arg).floatValue();
                // A drag toward an edge that cannot move consumes nothing: the delta becomes 0 and
                // the state is left unchanged.
                if ((delta < 0.0f && !gridState.canScrollForward()) || (delta > 0.0f && !gridState.canScrollBackward())) {
                    delta = 0.0f;
                } else {
                    // pendingScroll must start within half a pixel; a larger leftover means an
                    // earlier drag did not settle it, and StateChecks.fail is called.
                    if (!(Math.abs(gridState.pendingScroll) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll");
                    }
                    // Amounts up to half a pixel only build up in pendingScroll and move no layout
                    // until later drags push the total past 0.5.
                    gridState.pendingScroll += delta;
                    if (Math.abs(gridState.pendingScroll) > 0.5f) {
                        float pending = gridState.pendingScroll;
                        int rounded = DelayUtils.roundToInt(pending);
                        // Tries to move the current layout by the rounded pixels without
                        // remeasuring; a null result means the shift cannot be done that way.
                        GridLayoutSnapshot item3 = ((GridLayoutSnapshot) gridState.layoutState.getValue()).shiftedBy(rounded, !gridState.isLookingAhead);
                        if (item3 != null) {
                            // When an approach layout exists it must shift as well; if either
                            // shift fails, item2 stays null and the remeasure path runs.
                            GridLayoutSnapshot approach = gridState.approachLayout;
                            if (approach != null) {
                                GridLayoutSnapshot shiftedApproach = approach.shiftedBy(rounded, true);
                                if (shiftedApproach != null) {
                                    gridState.approachLayout = shiftedApproach;
                                    item2 = item3;
                                }
                            } else {
                                item2 = item3;
                            }
                        }
                        // On success the shifted layout is applied, the remeasure trigger is
                        // cleared, and the amount reported as scrolled is the pending value before
                        // applying minus the value after.
                        if (item2 != null) {
                            gridState.applyLayout(item2, gridState.isLookingAhead, true);
                            ComposeUtils2.clearState(gridState.remeasureTrigger);
                            gridState.notifyScrolled(pending - gridState.pendingScroll, item2);
                        } else {
                            // Fallback: request a full remeasure and report the scroll against the
                            // current layout.
                            RemeasureHandle remeasurement = gridState.remeasurement;
                            if (remeasurement != null) {
                                remeasurement.forceRemeasure();
                            }
                            gridState.notifyScrolled(pending - gridState.pendingScroll, gridState.currentLayout());
                        }
                    }
                    // Anything above half a pixel still pending was not consumed, so it is taken
                    // off delta and dropped. For example, a delta of -10 with -3 left pending
                    // reports 7 consumed. A remainder under half a pixel stays pending and counts
                    // as consumed.
                    if (!(Math.abs(gridState.pendingScroll) <= 0.5f)) {
                        delta -= gridState.pendingScroll;
                        gridState.pendingScroll = 0.0f;
                    }
                }
                return Float.valueOf(-delta);
            }
            case 17: {
                // Builds a new IndexedLambda bound to the owner on every call, so no instance is
                // shared between calls.
                return new IndexedLambda((ListItemOwner) this.target, 5);
            }
            case 18: {
                return new IndexedLambda((GridItemOwner) this.target, 7);
            }
            case 19: {
                PagedListState pagedListState = (PagedListState) this.target;
                // The key for the index comes from the state, using its own key factory.
                return pagedListState.itemKey((Integer) arg, pagedListState.keyFactory);
            }
            case 20: {
                ListScrollState listState = (ListScrollState) this.target;
                ListLayoutSnapshot item4 = null;
                // Same drag routine as case 16, for a list state, except that it also sets
                // hasScrolled and rounds with Math.round.
                float delta2 = -((Float) arg).floatValue();
                if ((delta2 < 0.0f && !listState.canScrollForward()) || (delta2 > 0.0f && !listState.canScrollBackward())) {
                    delta2 = 0.0f;
                } else {
                    if (!(Math.abs(listState.pendingScroll) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll");
                    }
                    listState.hasScrolled = true;
                    listState.pendingScroll += delta2;
                    if (Math.abs(listState.pendingScroll) > 0.5f) {
                        float pending2 = listState.pendingScroll;
                        int rounded2 = Math.round(pending2);
                        ListLayoutSnapshot item5 = ((ListLayoutSnapshot) listState.layoutState.getValue()).shiftedBy(rounded2, !listState.isLookingAhead);
                        if (item5 != null) {
                            ListLayoutSnapshot approach2 = listState.approachLayout;
                            if (approach2 != null) {
                                ListLayoutSnapshot shiftedApproach2 = approach2.shiftedBy(rounded2, true);
                                if (shiftedApproach2 != null) {
                                    listState.approachLayout = shiftedApproach2;
                                    item4 = item5;
                                }
                            } else {
                                item4 = item5;
                            }
                        }
                        if (item4 != null) {
                            listState.applyLayout(item4, listState.isLookingAhead, true);
                            ComposeUtils2.clearState(listState.remeasureTrigger);
                            listState.notifyScrolled(pending2 - listState.pendingScroll, item4);
                        } else {
                            RemeasureHandle remeasurement2 = listState.remeasurement;
                            if (remeasurement2 != null) {
                                remeasurement2.forceRemeasure();
                            }
                            listState.notifyScrolled(pending2 - listState.pendingScroll, listState.currentLayout());
                        }
                    }
                    if (!(Math.abs(listState.pendingScroll) <= 0.5f)) {
                        delta2 -= listState.pendingScroll;
                        listState.pendingScroll = 0.0f;
                    }
                }
                return Float.valueOf(-delta2);
            }
            case 21: {
                KeyHandler keyHandler = (KeyHandler) this.target;
                // With no handler the result is true; otherwise the handler's answer is returned.
                if (keyHandler != null) {
                    return Boolean.valueOf(keyHandler.handle(arg));
                }
                return Boolean.TRUE;
            }
            case 22: {
                FixedResult fixedResult = (FixedResult) this.target;
                ((Integer) arg).intValue();
                return fixedResult;
            }
            case 23: {
                PagedScrollState pagedState = (PagedScrollState) this.target;
                PagedLayoutSnapshot item6 = null;
                // Same drag routine as case 16, for a paged state; the fallback reports against
                // layoutState's current value.
                float delta3 = -((Float) arg).floatValue();
                ValueState layoutState = pagedState.layoutState;
                if ((delta3 < 0.0f && !pagedState.canScrollForward()) || (delta3 > 0.0f && !pagedState.canScrollBackward())) {
                    delta3 = 0.0f;
                } else {
                    if (!(Math.abs(pagedState.pendingScroll) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll");
                    }
                    pagedState.pendingScroll += delta3;
                    if (Math.abs(pagedState.pendingScroll) > 0.5f) {
                        float pending3 = pagedState.pendingScroll;
                        int rounded3 = DelayUtils.roundToInt(pending3);
                        PagedLayoutSnapshot shiftedLayout = ((PagedLayoutSnapshot) layoutState.getValue()).shiftedBy(rounded3, !pagedState.isLookingAhead);
                        if (shiftedLayout != null) {
                            PagedLayoutSnapshot approach3 = pagedState.approachLayout;
                            if (approach3 != null) {
                                PagedLayoutSnapshot shiftedApproach3 = approach3.shiftedBy(rounded3, true);
                                if (shiftedApproach3 != null) {
                                    pagedState.approachLayout = shiftedApproach3;
                                    item6 = shiftedLayout;
                                }
                            } else {
                                item6 = shiftedLayout;
                            }
                        }
                        if (item6 != null) {
                            pagedState.applyLayout(item6, pagedState.isLookingAhead, true);
                            ComposeUtils2.clearState(pagedState.remeasureTrigger);
                            pagedState.notifyScrolled(pending3 - pagedState.pendingScroll, item6);
                        } else {
                            RemeasureHandle remeasurement3 = pagedState.remeasurement;
                            if (remeasurement3 != null) {
                                remeasurement3.forceRemeasure();
                            }
                            pagedState.notifyScrolled(pending3 - pagedState.pendingScroll, (PagedLayoutSnapshot) layoutState.getValue());
                        }
                    }
                    if (!(Math.abs(pagedState.pendingScroll) <= 0.5f)) {
                        delta3 -= pagedState.pendingScroll;
                        pagedState.pendingScroll = 0.0f;
                    }
                }
                return Float.valueOf(-delta3);
            }
            case 24: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                Boolean exists = (Boolean) arg;
                // Publishes the check result as it arrives, so a null argument is stored as null.
                loginActivity.accountExists.setValue(exists);
                return UnitValue.INSTANCE;
            }
            case 25: {
                MScoreActivity mScoreActivity = (MScoreActivity) this.target;
                String url = (String) arg;
                int scoreMarker = MScoreActivity.classInitMarker;
                // The dialog is dismissed before the link is opened.
                mScoreActivity.dismissDialog();
                AdUtils.openLink(mScoreActivity, url, "not_record");
                return UnitValue.INSTANCE;
            }
            case 26: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Detaches the layout from its current parent and returns it, so it can be added
                // to another parent without the already-has-a-parent error; without a ViewGroup
                // parent it is returned unchanged.
                ViewParent parent = coordinatorLayout.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(coordinatorLayout);
                }
                return coordinatorLayout;
            }
            case 27: {
                RefreshTrigger refreshTrigger = (RefreshTrigger) this.target;
                NodeScope nodeScope2 = (NodeScope) arg;
                // Fires the refresh trigger each time this callback runs.
                refreshTrigger.fire();
                return UnitValue.INSTANCE;
            }
            case 28: {
                // Looks up the value for the boxed index; an arg that is not an Integer throws
                // ClassCastException.
                return ((IndexLookup) this.target).get((Integer) arg);
            }
        }
    }
}
