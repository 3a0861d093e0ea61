/*
 * Forwards the ci4 value minus one unchecked, so a zero value passes -1.
 */
package unnamed

internal class PagerScrollToLastPage(private val pagerState: rg4) {
    suspend fun run() {
        val lastPage = (pagerState.d.c as ci4).g() - 1
        rg4.g(pagerState, lastPage)
    }
}
