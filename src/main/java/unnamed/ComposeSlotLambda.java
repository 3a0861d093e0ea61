/*
 * Runs one of fourteen behaviours behind a single three-argument invoke, chosen by the kind set at
 * construction and fed the object captured with it. Most kinds are composable bodies that check
 * the composer's change flags and then either emit a node tree or skip to the group's end. The
 * trees are an artist banner header, a knowledge image with a quote overlay, an organization row,
 * a retry line and a hinted input box. The other kinds forward to a handler, callback or release
 * call, update a text field selection, measure a centred layout, or build a pointer-input
 * modifier. Each emitted node is opened with startReusableNode and closed with end(true) in
 * nesting order, so inner nodes must be closed before outer ones.
 */
package unnamed;

import android.widget.FrameLayout;

import com.couplower.ping.R;
import com.telnovan.huangmei.R$drawable;
import com.telnovan.huangmei.data.model.Artist;
import com.telnovan.huangmei.data.model.Knowledge;
import com.telnovan.huangmei.data.model.Organization;

import java.util.Collections;
import java.util.Map;

/**
 * The kind field picks the switch branch and captured holds that branch's input; any kind outside
 * 0 to 12 falls to the default branch, which casts captured to FrameLayout.
 */
public final class ComposeSlotLambda implements TernaryLambda {
    /**
     * Selects the branch in invoke and is fixed for the object's life.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so kind and captured must be paired correctly or
     * invoke throws ClassCastException.
     */
    public final Object captured;

    /**
     * Builds the lock-release variant, kind 6, with the lock as captured; the continuation
     * argument is not kept.
     */
    public ComposeSlotLambda(LockImpl captured, OwnedContinuation unused) {
        this.kind = 6;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        // Values shared by several branches are set before the switch: quote starts empty for the
        // knowledge text, unchangedBits is the bit kind 9 adds when its slot is unchanged, and
        // result and falseFlag supply true and false.
        int kind = this.kind;
        BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
        EmptySlot empty = ComposerConstants.EMPTY;
        String quote = "";
        DefaultValueProvider nodeFactory = NodeFactories.DEFAULT;
        ModifierRoot baseModifier = ModifierRoot.INSTANCE;
        int unchangedBits = 2;
        boolean result = true;
        boolean falseFlag = false;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (kind) {
            case 0: {
                // Artist may be null; every read below guards it and falls back to an empty string
                // or the logo.
                Artist artist = (Artist) captured;
                BoxScope scope = (BoxScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                // getClass on a null scope throws NullPointerException, so a missing receiver
                // fails here before anything is emitted.
                scope.getClass();
                // shouldRun is false only when bit 16 is set and bit 1 is clear: flags 16 gives
                // false, while 17 and 0 both give true.
                boolean shouldRun = (flags & 17) != 16;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                // When execution is declined, skipToGroupEnd moves past this group's content
                // instead of emitting it again.
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    FillModifier fillSize = Sizes.FILL_SIZE;
                    BiasAlignment topStart = UiConstants.TOP_START;
                    // The outer box fills its parent; its policy, locals, key hash and
                    // materialized modifier are gathered before its node is started.
                    MeasurePolicy policy = Boxes.boxMeasurePolicy(topStart, false);
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap locals = impl.currentLocals();
                    Modifier materialized = ComposeFunctions.materializeModifier(impl, fillSize);
                    UiNode.COMPANION.getClass();
                    impl.startReusableNode();
                    // While inserting, a node is created from the default factory; otherwise the
                    // node already at this position is reused.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    NodeSetter measurePolicySetter = UiConstants.SET_MEASURE_POLICY;
                    Updater.set(impl, measurePolicySetter, policy);
                    NodeSetter localsSetter = UiConstants.SET_LOCALS;
                    Updater.set(impl, localsSetter, locals);
                    Integer integer = keyHash;
                    NodeSetter keyHashSetter = UiConstants.SET_KEY_HASH;
                    Updater.set(impl, keyHashSetter, integer);
                    Updater.syncKeyHash(impl);
                    NodeSetter modifierSetter = UiConstants.SET_MODIFIER;
                    Updater.set(impl, modifierSetter, materialized);
                    // The inner banner box is 120 high, full width and aligned to the centre-start
                    // of the outer box.
                    Modifier bannerModifier = Sizes.height(boxScope.align(baseModifier, UiConstants.CENTER_START), 120.0f).then(Sizes.FILL_WIDTH);
                    MeasurePolicy bannerPolicy = Boxes.boxMeasurePolicy(topStart, false);
                    int bannerKeyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap bannerLocals = impl.currentLocals();
                    Modifier bannerMaterialized = ComposeFunctions.materializeModifier(impl, bannerModifier);
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    Updater.set(impl, measurePolicySetter, bannerPolicy);
                    Updater.set(impl, localsSetter, bannerLocals);
                    // Same key-hash update as the outer node, done in a single helper call.
                    NodeUpdates.setKeyHash(bannerKeyHash, impl, keyHashSetter, impl);
                    Updater.set(impl, modifierSetter, bannerMaterialized);
                    String banner = null;
                    if (artist != null) {
                        banner = artist.banner;
                    }
                    if (banner == null) {
                        banner = "";
                    }
                    // A blank banner falls back to the avatar
                    if (StringUtils.isBlank(banner)) {
                        if (artist != null) {
                            banner = artist.avatar;
                        } else {
                            banner = null;
                        }
                        if (banner == null) {
                            banner = "";
                        }
                    }
                    // An empty banner shows the logo. For example, banner "  " with avatar "a.png"
                    // loads a.png, while banner null with avatar null ends as "" and shows the
                    // logo.
                    if (banner.length() == 0) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false), so the logo and image branches keep separate group
                        // identities.
                        impl.startReplaceGroup(1142800115);
                        // The fallback logo is 40 square, centred, and shifted 10 to the left.
                        Drawing.image(PainterResources.painterResource(R$drawable.logo, 0, impl), null, Offsets.offset(boxScope.align(Sizes.size(baseModifier, 40.0f), UiConstants.CENTER), -10.0f, 0.0f), null, null, 0.0f, null, impl, 56, 120);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(1143212167);
                        UiFunctions.asyncImage(banner, fillSize, artist != null ? artist.getName() : null, null, false, false, null, 0, 0, null, impl, 48, 1016);
                        impl.end(false);
                    }
                    // A full-size overlay paints a vertical gradient from fadeColor to white over
                    // the banner image.
                    ColorValue[] colors = new ColorValue[2];
                    long fadeColor = Colors.fromArgb(268435455);
                    colors[0] = new ColorValue(fadeColor);
                    long endColor = ColorValue.WHITE;
                    colors[1] = new ColorValue(endColor);
                    Boxes.emptyBox(Drawing.backgroundBrush(fillSize, Brushes.verticalGradient(ComposeUtils.listOf(colors))), impl, 6);
                    // Closes the inner banner box, so the name text below is placed in the outer
                    // box.
                    impl.end(true);
                    String name = artist != null ? artist.getName() : null;
                    if (name == null) {
                        name = "";
                    }
                    // The name text is bold, empty when missing, and aligned to the centre-end of
                    // the outer box.
                    TextComposables.text(name, Layouts.paddingSides(boxScope.align(baseModifier, UiConstants.CENTER_END), 0.0f, 0.0f, 20.0f, 0.0f, 11), 0L, 0L, null, FontWeight.BOLD, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 1572864, 0, 262076);
                    // Closes the outer box.
                    impl.end(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Knowledge may be null; the image then gets a null source and the quote stays
                // empty.
                Knowledge knowledge = (Knowledge) captured;
                BoxScope scope = (BoxScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                // hasQuote starts true and is cleared only when the content is missing or empty.
                boolean hasQuote = true;
                boolean shouldRun = (flags & 17) != 16;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    FillModifier fillSize = Sizes.FILL_SIZE;
                    MeasurePolicy policy = Boxes.boxMeasurePolicy(UiConstants.TOP_START, false);
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap locals = impl.currentLocals();
                    Modifier materialized = ComposeFunctions.materializeModifier(impl, fillSize);
                    UiNode.COMPANION.getClass();
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    NodeSetter measurePolicySetter = UiConstants.SET_MEASURE_POLICY;
                    Updater.set(impl, measurePolicySetter, policy);
                    NodeSetter localsSetter = UiConstants.SET_LOCALS;
                    Updater.set(impl, localsSetter, locals);
                    Integer integer = keyHash;
                    NodeSetter keyHashSetter = UiConstants.SET_KEY_HASH;
                    Updater.set(impl, keyHashSetter, integer);
                    Updater.syncKeyHash(impl);
                    NodeSetter modifierSetter = UiConstants.SET_MODIFIER;
                    Updater.set(impl, modifierSetter, materialized);
                    // The image fills the box and sits behind any overlay drawn after it.
                    UiFunctions.asyncImage(knowledge != null ? knowledge.getImage() : null, fillSize, null, null, false, false, null, 0, 0, null, impl, 48, 1020);
                    String content = knowledge != null ? knowledge.getContent() : null;
                    if (content != null) {
                        quote = content;
                    }
                    if (quote.length() <= 0) {
                        hasQuote = false;
                    }
                    // For example, content "Hi" shows the dimmed overlay with quote icons and
                    // text, while content null or "" leaves only the image.
                    if (hasQuote) {
                        // Both branches open a replace group with different keys, and the shared
                        // end(false) below closes whichever one was opened.
                        impl.startReplaceGroup(-637259901);
                        // A full-size rectangle in the semi-transparent background colour dims the
                        // image under the text.
                        Boxes.emptyBox(Drawing.backgroundColor(fillSize, GraphicsHelpers.colorResource(impl, R.color.background_50_transparent_black), GraphicsHelpers.RECTANGLE), impl, 0);
                        Modifier columnModifier = boxScope.align(baseModifier, UiConstants.CENTER);
                        HorizontalBias start = UiConstants.START;
                        // A column centred in the box stacks the opening quote icon, the text and
                        // the closing quote icon from the top.
                        ColumnPolicy columnPolicy = Columns.columnMeasurePolicy(Layouts.ARRANGE_TOP, start, impl, 48);
                        int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
                        LocalsMap columnLocals = impl.currentLocals();
                        Modifier columnMaterialized = ComposeFunctions.materializeModifier(impl, columnModifier);
                        impl.startReusableNode();
                        if (impl.inserting) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        Updater.set(impl, measurePolicySetter, columnPolicy);
                        Updater.set(impl, localsSetter, columnLocals);
                        NodeUpdates.setKeyHash(columnKeyHash, impl, keyHashSetter, impl);
                        Updater.set(impl, modifierSetter, columnMaterialized);
                        Painter openingQuote = PainterResources.painterResource(R$drawable.ic_quotes_0, 0, impl);
                        Modifier openingModifier = Sizes.size(Layouts.paddingAll(baseModifier, 30.0f), 40.0f);
                        long openingTint = GraphicsHelpers.colorResource(impl, R.color.gray_light);
                        Drawing.image(openingQuote, null, openingModifier, null, null, 0.0f, new TintFilter(openingTint, 5), impl, 440, 56);
                        // The quote text is white, 21 sp with a 25.2 sp line height, and padded 50
                        // horizontally.
                        TextComposables.text(quote, Layouts.paddingSymmetric(baseModifier, 50.0f, 0.0f, 2), ColorValue.WHITE, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, ComposeUtils.sp(21), null, 0L, 0, ComposeUtils.spDouble(25.2d), null, new LineHeightStyle(0, LineAlignment.CENTER, 0), 15597565), impl, 432, 0, 131064);
                        Painter closingQuote = PainterResources.painterResource(R$drawable.ic_quotes_1, 0, impl);
                        HorizontalBias end = UiConstants.END;
                        // The closing icon is aligned to the end of the column; both icons are 40
                        // square with 30 padding and tinted light gray.
                        Modifier closingModifier = Sizes.size(Layouts.paddingAll(new HorizontalAlignModifier(end), 30.0f), 40.0f);
                        long closingTint = GraphicsHelpers.colorResource(impl, R.color.gray_light);
                        Drawing.image(closingQuote, null, closingModifier, null, null, 0.0f, new TintFilter(closingTint, 5), impl, 56, 56);
                        // Closes the column node before the replace group ends.
                        impl.end(true);
                    } else {
                        impl.startReplaceGroup(-639290091);
                    }
                    // Ends the replace group from either branch; the following end(true) closes
                    // the outer box.
                    impl.end(false);
                    impl.end(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ThrowableHandler handler = (ThrowableHandler) captured;
                // Only obj1 is used; the other two arguments are ignored.
                handler.invoke((Throwable) obj1);
                return unit;
            }
            case 3: {
                // Applies a requested selection given start, end and whether those offsets are
                // already mapped, and returns whether the field value was changed.
                TextFieldController controller = (TextFieldController) captured;
                int start = (Integer) obj1;
                int end = (Integer) obj2;
                boolean mapped = (Boolean) obj3;
                // Unmapped offsets are first translated through the field's offset mapping.
                if (!mapped) {
                    start = controller.offsetMapping.mapOffset(start);
                }
                if (!mapped) {
                    end = controller.offsetMapping.mapOffset(end);
                }
                // A disabled field rejects every change before any state is touched.
                if (!controller.enabled) {
                    return Boolean.valueOf(falseFlag);
                }
                long selection = controller.fieldValue.selection;
                int rangeZero = TextRanges.ZERO;
                // The selection is packed as start in the high and end in the low 32 bits
                if (start == ((int) (selection >> 32)) && end == ((int) (selection & 0xFFFFFFFFL))) {
                    return Boolean.valueOf(falseFlag);
                }
                // The range must lie within the text. For text of length 5, (1,3) and (5,5) pass,
                // while (-1,2) and (2,6) fail.
                if (Math.min(start, end) < 0 || Math.max(start, end) > controller.fieldValue.annotatedText.text.length()) {
                    result = false;
                }
                // A failing range hides the handles, resets their state and returns false.
                if (!result) {
                    SelectionManager manager = controller.selectionManager;
                    manager.setHandlesVisible(false);
                    manager.setHandleState(HandleState.None);
                    return Boolean.valueOf(falseFlag);
                }
                // Only an unmapped range whose ends differ enters selection mode; a collapsed or
                // mapped range hides the handles instead. For example, unmapped (1,3) enters
                // selection mode and (2,2) hides the handles.
                if (!mapped && start != end) {
                    controller.selectionManager.enterSelectionMode(true);
                } else {
                    SelectionManager manager = controller.selectionManager;
                    manager.setHandlesVisible(false);
                    manager.setHandleState(HandleState.None);
                }
                // The new value keeps the existing text and carries the new range; result is still
                // true at this point.
                controller.callbacks.onValueChange.invoke(new TextFieldValue(controller.fieldValue.annotatedText, UiFunctions.textRange(start, end), null));
                return Boolean.valueOf(result);
            }
            case 4: {
                UnaryLambda callback = (UnaryLambda) captured;
                // Reports the pointer position from obj2 as an Offset; obj1 and obj3 are not read.
                callback.invoke(new Offset(((PointerChange) obj2).position));
                return unit;
            }
            case 5: {
                LoadState loadState = (LoadState) captured;
                ItemScope itemScope = (ItemScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                itemScope.getClass();
                boolean shouldRun = (flags & 17) != 16;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    // The retry line is a gray, 13 sp, full-width message that retries when
                    // clicked.
                    String message = ComposeUtils.stringResource(impl, R.string.load_failed_tap_retry);
                    long color = GraphicsHelpers.colorResource(impl, R.color.gray);
                    long fontSize = ComposeUtils.sp(13);
                    Modifier fullWidth = Sizes.fillMaxWidth(baseModifier, 1.0f);
                    // RetryAction is rebuilt when a different loadState instance arrives or when
                    // nothing has been remembered yet, so the click handler always uses the
                    // current state.
                    boolean stateChanged = impl.changedInstance(loadState);
                    Object stored = impl.rememberedValue();
                    if (stateChanged || stored == empty) {
                        stored = new RetryAction(loadState, 0);
                        impl.updateRememberedValue(stored);
                    }
                    TextComposables.text(message, Layouts.paddingSymmetric(Clickables.clickable(fullWidth, false, null, (EventHandlerFunction) stored, 15), 0.0f, 14.0f, 1), color, fontSize, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 261096);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                LockImpl lock = (LockImpl) captured;
                // The owner is cleared before unlock, which is then called without an owner token.
                LockImpl.OWNER.set(lock, null);
                lock.unlock(null);
                return unit;
            }
            case 7: {
                Organization organization = (Organization) captured;
                BoxScope scope = (BoxScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                // Same skip rule as the other composable kinds, written with the shared true and
                // false values.
                boolean shouldRun = (flags & 17) != 16 ? result : falseFlag;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    // A full-width row arranges its children from the start and centres them
                    // vertically.
                    Modifier rowModifier = Sizes.fillMaxWidth(baseModifier, 1.0f);
                    VerticalBias centerVertically = UiConstants.CENTER_VERTICALLY;
                    RowPolicy rowPolicy = Rows.rowMeasurePolicy(Layouts.ARRANGE_START, centerVertically, impl, 48);
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap locals = impl.currentLocals();
                    Modifier materialized = ComposeFunctions.materializeModifier(impl, rowModifier);
                    UiNode.COMPANION.getClass();
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    Updater.set(impl, UiConstants.SET_MEASURE_POLICY, rowPolicy);
                    Updater.set(impl, UiConstants.SET_LOCALS, locals);
                    Integer integer = keyHash;
                    Updater.set(impl, UiConstants.SET_KEY_HASH, integer);
                    Updater.syncKeyHash(impl);
                    Updater.set(impl, UiConstants.SET_MODIFIER, materialized);
                    String logoImg = organization.getLogoImg();
                    Modifier logoModifier = Sizes.size(Layouts.paddingAll(baseModifier, 10.0f), 50.0f);
                    RoundedShape circle = Shapes.CIRCLE;
                    // The logo is 50 square with 10 padding, clipped to a circle and outlined with
                    // a 1-wide white circular border.
                    UiFunctions.asyncImage(logoImg, Borders.border(ModifierUtils.clip(logoModifier, circle), 1.0f, ColorValue.WHITE, circle), null, null, false, false, null, 0, 0, null, impl, 0, 1020);
                    String name = organization.getName();
                    if (name == null) {
                        name = "";
                    }
                    // The name takes weight 1 and fills the leftover width, pushing the city text
                    // to the row's end; a null name shows as empty.
                    TextComposables.text(name, new WeightModifier(1.0f, true), 0L, ComposeUtils.sp(16), null, FontWeight.BOLD, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 1597440, 0, 262060);
                    String city = organization.getCity();
                    // The city is dark gray, 14 sp, with 10 padding; a null city shows as empty.
                    TextComposables.text(city == null ? "" : city, Layouts.paddingAll(baseModifier, 10.0f), GraphicsHelpers.colorResource(impl, R.color.gray_dark), ComposeUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24624, 0, 262120);
                    impl.end(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                ComposableContent content = (ComposableContent) captured;
                ContentScope scope = (ContentScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                boolean shouldRun = (flags & 17) != 16;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    // Renders the captured content with no change bits.
                    content.render(impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                // input holds the entered text; its value is cast to String, and its length picks
                // the hint branch.
                StateValue input = (MutableStateValue) captured;
                BinaryLambda slot = (BinaryLambda) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                slot.getClass();
                // When bits 2 and 4 are both clear, the slot's change state is not yet known, so
                // it is computed: 4 if the slot instance changed, otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changedInstance(slot) ? 4 : unchangedBits;
                }
                // Skipping needs bits 16 and 2 set and bit 1 clear. For example, flags 16 with an
                // unchanged slot becomes 18, and 18 & 19 = 18, so it may skip; a changed slot
                // gives 20, and 20 & 19 = 16, so it must run.
                boolean shouldRun = (flags & 19) != 18;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    // A full-width box centres both the hint and the slot content.
                    Modifier boxModifier = Sizes.fillMaxWidth(baseModifier, 1.0f);
                    MeasurePolicy policy = Boxes.boxMeasurePolicy(UiConstants.CENTER, false);
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap locals = impl.currentLocals();
                    Modifier materialized = ComposeFunctions.materializeModifier(impl, boxModifier);
                    UiNode.COMPANION.getClass();
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    Updater.set(impl, UiConstants.SET_MEASURE_POLICY, policy);
                    Updater.set(impl, UiConstants.SET_LOCALS, locals);
                    Integer integer = keyHash;
                    Updater.set(impl, UiConstants.SET_KEY_HASH, integer);
                    Updater.syncKeyHash(impl);
                    Updater.set(impl, UiConstants.SET_MODIFIER, materialized);
                    // Hint shown while nothing has been entered
                    if (((String) input.getValue()).length() == 0) {
                        // The hint is gray 16 sp text; the other branch opens an empty group so
                        // that the shared end(false) closes either one.
                        impl.startReplaceGroup(1949731825);
                        long fontSize = ComposeUtils.sp(16);
                        TextComposables.text("\u8bf7\u8f93\u5165\u56db\u4f4d\u6570\u5b57\u5bc6\u7801", null, ColorValue.GRAY, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24966, 0, 262122);
                    } else {
                        impl.startReplaceGroup(1944817023);
                    }
                    impl.end(false);
                    // The slot content is drawn after the hint and receives only bits 2, 4 and 8
                    // of the flags.
                    slot.invoke(impl, flags & 14);
                    impl.end(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Releasable releasable = (Releasable) captured;
                // Only captured is used; the three arguments are ignored.
                releasable.release();
                return unit;
            }
            case 11: {
                ScrollableLayout layout = (ScrollableLayout) captured;
                MeasureScope scope = (MeasureScope) obj1;
                // Measures the single child with the incoming constraints and reports a layout of
                // exactly the child's size.
                Placeable placeable = ((Measurable) obj2).measure(((Constraints) obj3).value);
                // The centre line value is chosen this way: when the dp check holds, it is half
                // the width for vertical orientation or half the height otherwise, so a 200-wide
                // vertical child gives 100; otherwise the dp is rounded to pixels.
                int center = Dps.dpEquals(Float.NaN, Float.NaN) ? layout.orientation == Orientation.Vertical ? placeable.width / 2 : placeable.height / 2 : scope.roundToPx(Float.NaN);
                int width = placeable.width;
                int height = placeable.height;
                AlignmentLine line = AlignmentLines.CENTER;
                ValuePair pair = new ValuePair(line, Integer.valueOf(center));
                // A single-entry alignment map from CENTER to that value is passed along with the
                // placement action.
                Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
                map.getClass();
                return scope.layout(width, height, map, new PlaceAction(placeable, 13));
            }
            case 12: {
                // Returns a modifier rather than Unit: the input modifier with pointer input
                // added, built inside its own replace group.
                SelectionManager manager = (SelectionManager) captured;
                Modifier modifier = (Modifier) obj1;
                ComposerImpl impl = (ComposerImpl) obj2;
                ((Integer) obj3).getClass();
                impl.startReplaceGroup(1980580247);
                // The current density is read so that the callback can be rebuilt when it changes.
                Density density = (Density) impl.consume(Locals.DENSITY);
                Object storedState = impl.rememberedValue();
                // The size state starts as PackedSize(0), is created once, and is then kept across
                // passes.
                if (storedState == empty) {
                    storedState = ComposeFunctions.mutableStateOf(new PackedSize(0L));
                    impl.updateRememberedValue(storedState);
                }
                MutableStateValue sizeState = (MutableStateValue) storedState;
                // Remembered values are read in a fixed sequence, so reordering these three blocks
                // would give each read another block's stored value.
                boolean managerChanged = impl.changedInstance(manager);
                Object storedHandler = impl.rememberedValue();
                // The handler is rebuilt when a different manager instance arrives, and it shares
                // the size state.
                if (managerChanged || storedHandler == empty) {
                    StateAction stateAction = new StateAction(manager, 19, sizeState);
                    impl.updateRememberedValue(stateAction);
                    storedHandler = stateAction;
                }
                EventHandlerFunction handler = (EventHandlerFunction) storedHandler;
                boolean densityChanged = impl.changed(density);
                Object storedCallback = impl.rememberedValue();
                // The callback is rebuilt when density changes, and it shares the same size state
                // as the handler.
                if (densityChanged || storedCallback == empty) {
                    DensityAction densityAction = new DensityAction(density, sizeState, 7);
                    impl.updateRememberedValue(densityAction);
                    storedCallback = densityAction;
                }
                UnaryLambda callback = (UnaryLambda) storedCallback;
                PointerKey pointerKey = PointerKeys.DEFAULT;
                Modifier gestureModifier = ComposeFunctions.pointerInput(modifier, new GestureElement(handler, 14, callback));
                // The group is closed before returning, so the caller sees one balanced group.
                impl.end(false);
                return gestureModifier;
            }
            default: {
                // Any kind outside 0 to 12 lands here and hosts the captured FrameLayout inside
                // the composition.
                FrameLayout layout = (FrameLayout) captured;
                ContentScope scope = (ContentScope) obj1;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                boolean shouldRun = (flags & 17) != 16;
                int lowBit = flags & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    ModifierUtils.hostView(layout, impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * General constructor: the caller must pair kind with a captured object of the type its branch
     * casts to.
     */
    public ComposeSlotLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }
}
