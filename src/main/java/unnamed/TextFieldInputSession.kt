/*
 * Starts or stops text input as the writeable flag changes, and ends editing when collection
 * finishes.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

class TextFieldInputSession(
    private val state: TextFieldState,
    private val writeable: State<Boolean>,
    private val textInputService: TextInputService,
    private val manager: TextInputManager,
    private val imeOptions: ImeOptions,
) {
    suspend fun run() {
        try {
            snapshotFlow { writeable.value }
                .collect(TextFieldInputCollector(state, textInputService, manager, imeOptions))
        } finally {
            TextFieldEditing.end(state)
        }
    }
}
