/*
 * Fetches the fragment's current page of opera records, at most 20, and hands them back.
 */
package unnamed

import com.telnovan.huangmei.data.model.Opera

class OperaListLoader(private val host: BmobListVideosFragment) {
    suspend fun load() {
        val rawList = host.repository.fetchList("opera", Opera::class.java, host.page, 20)
        // Exceptions from fetchList propagate and never reach onResult.
        host.onResult(rawList, null)
    }
}
