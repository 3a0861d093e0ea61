/*
 * Saves one enabled flag alongside a view's state across Parcel round trips.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedEnabledState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedEnabledState> CREATOR = new SavedStateCreator(1);
    public boolean enabled;

    @Override // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        boolean value = this.enabled;
        // Stored as one byte after the superclass state; the Parcel constructor reads it back in
        // the same order, with any nonzero value meaning true.
        parcel.writeByte(value ? (byte) 1 : (byte) 0);
    }

    public SavedEnabledState(Parcel parcel) {
        super(parcel);
        this.enabled = parcel.readByte() != 0;
    }

    public SavedEnabledState(Parcelable parcelable) {
        // Here enabled starts false until it is set.
        super(parcelable);
    }
}
