/*
 * Forwards each position change to callback, which must be set before the first call.
 */
package unnamed;

public final class DelegatingListener extends ModifierNodeBase implements PositionAwareNode {
    public UnaryLambda callback;

    @Override
    public final void onPositionChanged(PlacementInfo placement) {
        this.callback.invoke(placement);
    }
}
