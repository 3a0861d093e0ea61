/*
 * Forwards the ci4 value minus one, unless the result is negative.
 */
package unnamed

internal class PagerScrollToEndIfAvailable(private val pagerState: rg4) {
    suspend fun run() {
        val last = (pagerState.d.c as ci4).g() - 1
        if (last >= 0) {
            rg4.g(pagerState, last)
        }
    }
}
