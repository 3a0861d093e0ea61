/*
 * Queries Bmob for boards not marked deleted, highest sort first, and prepares each one with
 * AdUtils before returning it. Any exception is caught by runCatching and comes back as a failed
 * Result.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.Board

class BoardFetcher {

    suspend fun fetchBoards(limit: Int): Result<List<Board>> = runCatching {
        val query = BmobQuery<Board>().apply {
            // The leading minus makes the order descending.
            order("-sort")
            addWhereNotEqualTo("isDeleted", true)
            setLimit(limit)
            // Only these columns are requested for the list.
            addQueryKeys("objectId,title,desc,artist,avatar,coverImage,newsKeyword,color,link,operaString")
        }
        val boards = query.awaitFindObjects()
        boards.forEach(AdUtils::prepareBoard)
        boards
    }

    suspend fun fetchLatestBoard(): Result<Board?> = runCatching {
        val query = BmobQuery<Board>().apply {
            order("-sort")
            addWhereNotEqualTo("isDeleted", true)
            setLimit(1)
        }
        // An empty result gives null rather than throwing.
        val latest = query.awaitFindObjects().firstOrNull()
        latest?.let(AdUtils::prepareBoard)
        latest
    }
}
