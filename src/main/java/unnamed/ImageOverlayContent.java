/*
 * A two-argument composable lambda that draws an overlay with a handler-bound action. If the
 * packed width-height value differs from a fixed sentinel, it emits a row node sized from that
 * value and renders the overlay inside it with an empty modifier. Otherwise it renders the overlay
 * directly with the given modifier. In both branches the HandlerAction is remembered in the
 * composer and rebuilt only when the handler changes.
 */
package unnamed;

public final class ImageOverlayContent implements BinaryLambda {
    public final long $widthHeight;
    public final boolean $isCircleShape;
    public final UiModifier $modifier;
    public final OverlayHandler $handler;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComposerApi composerApi = (ComposerApi) obj;
        int intValue = (Integer) obj2;
        // The low two bits of the changed mask mark the call changed unless they equal 2; bit 0 is
        // passed on as the force flag.
        boolean changed = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposerCore composer = (ComposerCore) composerApi;
        if (composer.shouldExecute(forceFlag, changed)) {
            SharedInstance empty = ComposerDefaults.EMPTY;
            // The sized branch and the direct branch use different replace-group keys, so
            // switching between them replaces the emitted content instead of reusing it.
            if (this.$widthHeight != 9205357640488583168L) {
                composer.startReplaceGroup(3458246);
                // Circle-shaped overlays use the circle arrangement; others use the default one.
                LayoutArrangement arrangement = this.$isCircleShape ? UiSupport.circleArrangement : UiSupport.defaultArrangement;
                UiModifier sizedModifier = SizeModifiers.sizeIn(this.$modifier, DpSizeOps.width(this.$widthHeight), DpSizeOps.height(this.$widthHeight), 0.0F, 0.0F, 12);
                MeasurePolicyRef measurePolicy = RowPolicies.rowPolicy(arrangement, CornerSizeValue.verticalAlignment, composer, 0);
                int hashCodeOfLong = Long.hashCode(composer.compoundKeyHash);
                ActivityContext rCurrentCompositionLocalMap = composer.currentLocalMap();
                UiModifier materialize = UiSupport.materializeModifier(composer, sizedModifier);
                NodeCompanion.COMPANION.getClass();
                composer.startReusableNode();
                // While inserting, a new UiNode is created; on recomposition the existing node is
                // reused and only its properties are updated below.
                if (composer.inserting) {
                    composer.createNode(UiNode.factory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(composer, CornerSizeValue.setMeasurePolicy, measurePolicy);
                NodeUpdates.set(composer, CornerSizeValue.setLocalMap, rCurrentCompositionLocalMap);
                NodeUpdates.set(composer, CornerSizeValue.setCompositeKeyHash, Integer.valueOf(hashCodeOfLong));
                // The key hash is applied after it is set, so the node carries the composite key
                // before its modifier is set.
                NodeUpdates.applyKeyHash(composer);
                NodeUpdates.set(composer, CornerSizeValue.setModifier, materialize);
                boolean h = composer.changed(this.$handler);
                Object obj3 = composer.rememberedValue();
                // A new action is made when the handler changed or nothing was remembered yet, so
                // recomposition with the same handler reuses the stored one.
                if (h || obj3 == empty) {
                    // Mode 0 marks the action as coming from the sized branch; the direct branch
                    // uses mode 1.
                    obj3 = new HandlerAction(this.$handler, 0);
                    composer.updateRememberedValue(obj3);
                }
                OverlayContent.render(EmptyModifier.INSTANCE, (LoadMoreCallback) obj3, this.$isCircleShape, composer, 6);
                // The first end closes the reusable node and the second closes the replace group;
                // the direct branch emits no node, so it closes only its group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(4389176);
                boolean h2 = composer.changed(this.$handler);
                Object obj5 = composer.rememberedValue();
                if (h2 || obj5 == empty) {
                    obj5 = new HandlerAction(this.$handler, 1);
                    composer.updateRememberedValue(obj5);
                }
                OverlayContent.render(this.$modifier, (LoadMoreCallback) obj5, this.$isCircleShape, composer, 0);
                composer.endGroup(false);
            }
        } else {
            // With nothing changed and no force flag, the group's previous output is kept as is.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public ImageOverlayContent(long j, boolean isCircleShape, UiModifier modifier, OverlayHandler handler) {
        this.$widthHeight = j;
        this.$isCircleShape = isCircleShape;
        this.$modifier = modifier;
        this.$handler = handler;
    }
}
