/*
 * Builds a flow from the grid state and collects it into a ToolbarVisibilityUpdater, which drives
 * toolbar visibility through the given dispatcher.
 */
package unnamed

class ToolbarVisibilityCollector(
    private val gridState: GridState,
    private val toolbarVisible: EventDispatcher
) {
    suspend fun collect() {
        val holder = ToolbarHolder()
        val flow = GridStateSource(gridState, 3)
            .toFlow()
        val collector = ToolbarVisibilityUpdater(holder, 5, toolbarVisible)
        flow.collect(collector)
    }
}
