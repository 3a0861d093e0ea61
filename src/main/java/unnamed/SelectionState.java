/*
 * Read-only view of a selection: selected index, item count and offset.
 */
package unnamed;

public interface SelectionState {
    int getSelectedIndex();

    int getItemCount();

    int getOffset();
}
