/*
 * A clickable toggle node. The click handler given to the base is built from the change callback
 * and the initial checked value. Its semantics expose the on or off state, a toggle category, an
 * autofill toggle value and an on-click action.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class ToggleSwitch extends ClickableBase {
    public boolean checked;
    public UnaryLambda onCheckedChange;
    public final NodeAction clickAction;

    public ToggleSwitch(boolean z, InteractionSourceHolder interactionSource, boolean z2, SemanticRole role, UnaryLambda onChange) {
        super(interactionSource, null, false, z2, null, role, new ToggleClick(onChange, z, 2));
        this.checked = z;
        this.onCheckedChange = onChange;
        this.clickAction = new NodeAction(this, 15);
    }

    @Override
    public final void applySemantics(TraceSink traceSink) {
        // The toggle state and the autofill value are both read from checked when semantics are
        // applied, so they always agree with each other.
        PropertyKeys.setToggleState(traceSink, this.checked ? ToggleState.On : ToggleState.Off);
        PropertyKeys.setCategory(traceSink, Categories.TOGGLE);
        PropertyKeys.setAutofillValue(traceSink, new AutofillHolder(AutofillValue.forToggle(this.checked)));
        PropertyKeys.setOnClick(traceSink, new ClickHandler(traceSink, 1));
    }
}
