/*
 * A single callback class that bundles three operands with an integer selector. In invoke it
 * switches on the selector to run one of seventeen unrelated actions, casting the operands to
 * whatever types that case expects. The cases cover UI state, layout, scrolling, focus outlines,
 * OkHttp certificate helpers, network-callback cleanup and text-input validation. The selector and
 * operands are fixed at construction, so each instance always runs the same branch. Most branches
 * return UnitResult.INSTANCE, while a few return a computed value or null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class DispatchingLambda implements LoadMoreCallback {
    /**
     * Operands whose types depend on third. If the selector and operand types do not match, invoke
     * fails with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int third;
    public final Object fourth;

    /**
     * Fixes the selector to 7, the branch that runs host.performUpdate with changes and locals
     * swapped in.
     */
    public DispatchingLambda(CompositionHost host, RecordedChanges changes, LocalsMap locals, CompositionScope scope) {
        this.third = 7;
        this.first = host;
        this.second = changes;
        this.fourth = locals;
    }

    @Override
    public final Object invoke() {
        UnitResult unit = UnitResult.INSTANCE;
        switch (third) {
            case 0: {
                PendingAction action = (PendingAction) first;
                CounterRef counterRef = (CounterRef) second;
                IntHolder expected = (IntHolder) fourth;
                // The action runs first. If perform throws, the counter is left untouched.
                action.perform();
                AtomicInteger counter = (StateCounter) counterRef.counter;
                int expectedState = expected.element;
                int current;
                // Decrement only while bits 27..30 still hold the expected state
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == expectedState ? current - 1 : current));
                return unit;
            }
            case 1: {
                DisplayState state = (DisplayState) first;
                TaskScope scope = (TaskScope) second;
                MutableValueState visible = (MutableValueState) fourth;
                DisplayStateImpl impl = (DisplayStateImpl) state;
                // The dismiss task is launched, and visible is set to false at once, only while
                // the display is showing.
                if (impl.isShowing()) {
                    CoroutineLauncher.launch(scope, null, null, new DismissTask(impl, null), 3);
                    visible.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 2: {
                BringIntoViewHandler handler = (BringIntoViewHandler) first;
                // Returns null when no target bounds are found; otherwise it returns the bounds
                // shifted by the negated destination offset.
                BoundsRect bounds = BringIntoViewHandler.targetBounds(handler, (LayerCoordinator) second, (BoundsSource) fourth);
                Object result = null;
                if (bounds != null) {
                    ContentViewNode node = handler.contentNode;
                    // A viewport size of -1L here means the parents have not been placed yet, and
                    // that case is reported as an illegal state.
                    if (PackedSize.isEqual(node.viewportSize, -1L)) {
                        Failures.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The offset packs two floats; flipping both sign bits negates it
                    result = bounds.translate(node.computeDestination(bounds, node.getContainerSize(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 3:
                // Cases 3 and 4 forward directly to OkHttp's static helpers and return their
                // results unchanged.
                return CertificatePinner.a((CertificatePinner) first, (List) second, (String) fourth);
            case 4:
                return ConnectPlan.a((CertificatePinner) first, (Handshake) second, (Address) fourth);
            case 5: {
                ContentViewNode node = (ContentViewNode) first;
                ScrollTarget target = (ScrollTarget) second;
                ScrollMotion motion = (ScrollMotion) fourth;
                // Resumes pending requests from the newest end while their bounds are null or
                // already visible. The first request whose bounds are not visible stays queued and
                // ends the loop.
                RequestQueue requests = node.requests;
                while (true) {
                    ObjectVector items = requests.items;
                    int size = items.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        VectorFailures.empty("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    BoundsRect bounds = (BoundsRect) ((ViewRequest) items.content[size]).boundsProvider.invoke();
                    if (bounds == null ? false : !ContentViewNode.isVisible(node, bounds, 0L, 0L, 3)) {
                        break;
                    }
                    ObjectVector currentItems = requests.items;
                    ((ViewRequest) currentItems.removeAt(currentItems.size - 1)).continuation.resumeWith(Outcome.constructor_impl(unit));
                }
                // Focus tracking stops once the focused bounds are visible. It stays on while they
                // are null or not visible.
                if (node.trackingFocus) {
                    BoundsRect focused = (BoundsRect) node.focusedBounds.invoke();
                    if (focused != null && ContentViewNode.isVisible(node, focused, 0L, 0L, 3)) {
                        node.trackingFocus = false;
                    }
                }
                // The scroll delta is written into target.value rather than returned.
                target.value = node.calculateDelta(motion, 0L);
                return unit;
            }
            case 6: {
                Context context = (Context) first;
                UnaryCallback onSubmit = (UnaryCallback) second;
                ValueState text = (MutableValueState) fourth;
                // Blank text, not only empty text, triggers a fixed toast, which is shown only
                // when context is non-null. Any other text goes to onSubmit.
                if (TextUtil.isBlank((String) text.getValue())) {
                    if (context != null) {
                        Toasts.showMessage(context, "\u8bf7\u8f93\u5165\u5185\u5bb9", ToastStyles.forContext(context));
                    }
                } else {
                    onSubmit.invoke((String) text.getValue());
                }
                return unit;
            }
            case 7: {
                CompositionHost host = (CompositionHost) first;
                RecordedChanges changes = (RecordedChanges) second;
                LocalsMap locals = (LocalsMap) fourth;
                // writer.changes, host.locals, the node-count fields and pendingFlag are swapped
                // for the duration of performUpdate. The nested finally blocks restore each one in
                // reverse order, even if the update throws.
                ChangeWriter writer = host.changeWriter;
                RecordedChanges savedChanges = writer.changes;
                writer.changes = changes;
                try {
                    LocalsMap savedLocals = host.locals;
                    int[] savedNodeCounts = host.nodeCounts;
                    IntMap savedNodeCountMap = host.nodeCountMap;
                    // Nulling these makes performUpdate run without the saved node counts. The
                    // finally block below puts them back.
                    host.nodeCounts = null;
                    host.nodeCountMap = null;
                    try {
                        host.locals = locals;
                        boolean savedFlag = writer.pendingFlag;
                        try {
                            writer.pendingFlag = false;
                            host.performUpdate(null, null);
                        } finally {
                            writer.pendingFlag = savedFlag;
                        }
                    } finally {
                        host.locals = savedLocals;
                        host.nodeCounts = savedNodeCounts;
                        host.nodeCountMap = savedNodeCountMap;
                    }
                } finally {
                    writer.changes = savedChanges;
                }
                return unit;
            }
            case 8: {
                BooleanHolder registered = (BooleanHolder) first;
                ConnectivityManager manager = (ConnectivityManager) second;
                NetworkStateCallback callback = (NetworkStateCallback) fourth;
                // Unregistering only when the flag is set avoids passing unregisterNetworkCallback
                // a callback that was never registered, which ConnectivityManager rejects.
                if (registered.element) {
                    WorkLogger.get();
                    manager.unregisterNetworkCallback(callback);
                }
                return unit;
            }
            case 9: {
                ValueState content = (MutableValueState) first;
                ValueState onChange = (MutableValueState) second;
                LoadMoreCallback count = (LoadMoreCallback) fourth;
                // Both states and the count callback are read at invoke time, so the PageSpec
                // reflects their values at that moment.
                return new PageSpec((PageContent) content.getValue(), (UnaryCallback) onChange.getValue(), ((Number) count.invoke()).intValue());
            }
            case 10: {
                LazyValue lazy = (LazyValue) first;
                LayoutHost host = (LayoutHost) second;
                LayoutConstraints constraints = (LayoutConstraints) fourth;
                LayoutValue value = (LayoutValue) lazy.getValue();
                // The delegate combines the owner's current sizeState value with the lazily
                // computed layout value.
                LayoutDelegate delegate = new LayoutDelegate((DirectionValue) host.owner.sizeState.getValue(), value);
                return new LayoutResult(host, value, constraints, delegate);
            }
            case 11: {
                BinaryCallback block = (BinaryCallback) first;
                ObjectHolder holder = (ObjectHolder) second;
                EntryKey key = (EntryKey) fourth;
                EntryOwner owner = (EntryOwner) holder.element;
                KeyedMap entries = owner.entries;
                // The entries map and each key's EntryScope are created on first use and reused
                // afterwards, so the same key always gets the same scope. finished is reset to
                // false before block runs.
                if (entries == null) {
                    entries = new KeyedMap();
                    owner.entries = entries;
                }
                Object entry = entries.get(key);
                if (entry == null) {
                    entry = new EntryScope(owner);
                    entries.set(key, entry);
                }
                EntryScope scope = (EntryScope) entry;
                scope.finished = false;
                block.invoke(scope, key);
                return unit;
            }
            case 12: {
                BottomPanelState panel = (BottomPanelState) first;
                TaskScope scope = (TaskScope) second;
                BottomPanelState target = (BottomPanelState) fourth;
                // Expansion is launched only if confirmChange accepts the Expanded position. The
                // case returns TRUE either way.
                if ((Boolean) panel.swipeState.confirmChange.invoke(PanelPosition.Expanded)) {
                    CoroutineLauncher.launch(scope, null, null, new ExpandTask(target, null), 3);
                }
                return Boolean.TRUE;
            }
            case 13: {
                UnaryCallback block = (UnaryCallback) first;
                LayerCoordinator coordinator = (LayerCoordinator) second;
                BooleanHolder boundsChanged = (BooleanHolder) fourth;
                // The block configures the shared scope. Its shape, clip and outline bounds are
                // then compared with the values cached on the coordinator.
                LayerScope scope = LayerCoordinator.sharedScope;
                block.invoke(scope);
                boolean sameShape = ComposeUtils.areEqual(coordinator.lastShape, scope.shape);
                boolean clipChanged = coordinator.lastClip != scope.clip;
                ShapeOutline outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                scope.outline = outline;
                boolean sameBounds = ComposeUtils.areEqual(coordinator.lastBounds, outline != null ? outline.getBounds() : null);
                // boundsChanged reports only the result of the outline-bounds comparison, not
                // shape or clip changes.
                boundsChanged.element = !sameBounds;
                if (!sameShape || clipChanged || !sameBounds) {
                    coordinator.lastShape = scope.shape;
                    coordinator.lastClip = scope.clip;
                    ShapeOutline current = scope.outline;
                    BoundsRect rounded = BoundsRect.ZERO;
                    BoundsRect bounds;
                    // With no outline, or an outline without bounds, lastBounds and
                    // lastRoundedBounds fall back to BoundsRect.ZERO.
                    if (current == null || (bounds = current.getBounds()) == null) {
                        bounds = rounded;
                    }
                    coordinator.lastBounds = bounds;
                    ShapeOutline latest = scope.outline;
                    if (latest != null) {
                        BoundsRect latestBounds = latest.getBounds();
                        if (latestBounds != null) {
                            IntBounds outer = RectMath.roundOut(latestBounds);
                            rounded = new BoundsRect(outer.left, outer.top, outer.right, outer.bottom);
                        }
                    }
                    coordinator.lastRoundedBounds = rounded;
                    // lastClip already holds the new clip at this point. The owner is invalidated
                    // after the first placement when the clip changed, or when clipping is on and
                    // the shape changed.
                    if (coordinator.placedOnce && (clipChanged || coordinator.lastClip && !sameShape)) {
                        coordinator.owner.invalidate();
                    }
                }
                // Set after every run, so the very first run never invalidates.
                coordinator.placedOnce = true;
                return unit;
            }
            case 14: {
                Anchor anchor = (Anchor) first;
                SegmentBuffer buffer = (SegmentBuffer) second;
                SegmentSource source = (SegmentSource) fourth;
                if (anchor != null) {
                    // Moves the buffer to the anchor's offset before collecting segments up to the
                    // current position.
                    buffer.advance(buffer.offsetOf(anchor) - buffer.position);
                }
                List segments = ComposeUtils.collectSegments(buffer, null, buffer.position, null);
                Segment last = (Segment) ListUtils.lastOrNull(segments);
                Integer lastKey;
                if (last != null) {
                    lastKey = last.key;
                } else {
                    lastKey = null;
                }
                List following = source.segmentsAfter(lastKey);
                // When collected segments exist, the first following segment is replaced by one
                // that keeps its start but carries the last collected key, which joins the two
                // lists.
                if (lastKey != null && !following.isEmpty()) {
                    Segment head = (Segment) ListUtils.first(following);
                    List rest = ListUtils.drop(following, 1);
                    int start = head.start;
                    following = ListUtils.plus(ArrayUtils.listOf(new Segment(start, null, lastKey)), rest);
                }
                return new SegmentResult(ListUtils.plus(segments, following), source.snapshot());
            }
            case 15: {
                UnaryCallback onSubmit = (UnaryCallback) first;
                ValueState text = (MutableValueState) second;
                MutableValueState showError = (MutableValueState) fourth;
                // Unlike case 6, this checks only for empty text, so whitespace-only input is
                // submitted.
                if (((String) text.getValue()).length() == 0) {
                    showError.setValue(Boolean.TRUE);
                } else {
                    onSubmit.invoke((String) text.getValue());
                }
                return unit;
            }
            // Any selector outside 0..15 detaches the attach-state listener from the view and
            // removes the release listener from the view's container.
            default: {
                View view = (HostView) first;
                AttachListener listener = (AttachListener) second;
                ReleaseListener releaseListener = (ReleaseListener) fourth;
                view.removeOnAttachStateChangeListener(listener);
                ViewTags.containerOf(view).listeners.remove(releaseListener);
                return unit;
            }
        }
    }

    /**
     * The selector is the second parameter here but is stored in third, so callers must pass the
     * arguments in this order.
     */
    public DispatchingLambda(Object first, int third, Object second, Object fourth) {
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }
}
