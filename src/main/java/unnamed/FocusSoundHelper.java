/*
 * Shared single instance that maps a focus direction and focus flag to the platform's sound effect
 * constant.
 */
package unnamed;

import android.view.SoundEffectConstants;

public final class FocusSoundHelper {
    public static final FocusSoundHelper INSTANCE = new FocusSoundHelper();

    public final int getFocusSoundEffect(int direction, boolean isFocused) {
        return SoundEffectConstants.getConstantForFocusDirection(direction, isFocused);
    }
}
