/*
 * Handles item clicks from two dropdown kinds, chosen by typeId: 0 means a spinner popup, and any
 * other value means a text view with a list popup. Each branch applies the chosen item to its
 * owner, forwards the click to the owner's listener when one is set, and then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final Object target;
    public final int typeId;

    public DropdownItemClickListener(Object target, int typeId) {
        this.typeId = typeId;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View selectedView, int position, long id) {
        int i = this.typeId;
        Object target = this.target;
        // The cast in each branch must match typeId, or a ClassCastException is thrown.
        switch (i) {
            case 0:
                SpinnerDropdownPopup dropdownPopup = (SpinnerDropdownPopup) target;
                AdapterView spinner = dropdownPopup.spinner;
                spinner.setSelection(position);
                // The forwarded click carries the adapter's own id for the position, not the id
                // passed to this listener.
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(selectedView, position, dropdownPopup.spinnerAdapter.getItemId(position));
                }
                dropdownPopup.dismiss();
                break;
            default:
                DropdownTextView autoCompleteTextView = (DropdownTextView) target;
                ListPopup popup = autoCompleteTextView.popup;
                // A negative position means no row was clicked, so the list's current selection is
                // used; with the popup hidden the item becomes null.
                Object item = position < 0
                    ? (!popup.window.isShowing() ? null : popup.dropDownList.getSelectedItem())
                    : autoCompleteTextView.getAdapter().getItem(position);
                autoCompleteTextView.setText(DropdownTextView.toSelectionText(autoCompleteTextView, item), false);
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteTextView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Missing view or position data is refilled from the list; a hidden popup
                    // gives null, -1 and Long.MIN_VALUE.
                    if (selectedView == null || position < 0) {
                        selectedView = !popup.window.isShowing() ? null : popup.dropDownList.getSelectedView();
                        position = !popup.window.isShowing() ? -1 : popup.dropDownList.getSelectedItemPosition();
                        id = !popup.window.isShowing() ? Long.MIN_VALUE : popup.dropDownList.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popup.dropDownList, selectedView, position, id);
                }
                popup.dismiss();
                break;
        }
    }
}
