/*
 * Suspends until the press scope reports a release through awaitRelease.
 */
package unnamed

class PressScopeCollector(
    private val pressScope: PressScope
) {
    suspend fun collect() {
        pressScope.awaitRelease()
    }
}
