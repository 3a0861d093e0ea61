/*
 * Builds Bmob queries over Acc records and runs them as suspending calls that return a Kotlin
 * Result, so any thrown or reported failure becomes Result.failure. Each public method shapes a
 * BmobQuery, awaits it through awaitFind, and passes each returned Acc to AdUtils.prepare.
 */
package unnamed

import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.data.model.Acc
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

class AccQueryRepository {

    /**
     * Returns success(null) when no non-deleted record has this id; opera is included only for VIP
     * lookups.
     */
    suspend fun fetchAccById(id: String, isVip: Boolean): Result<Acc?> {
        return runCatching {
            val query = BmobQuery<Acc>()
            query.addWhereNotEqualTo("isDeleted", true)
            if (isVip) query.include("opera")
            query.addWhereEqualTo("objectId", id)
            query.setLimit(1)

            val list = awaitFind(query)
            if (list.isEmpty()) return@runCatching null

            val acc = list.first()
            AdUtils.prepare(acc)
            // The read counter is bumped on the fetched object before it is passed to
            // AdUtils.update.
            acc.increment("readCount")
            AdUtils.update(acc)
            return@runCatching acc
        }
    }

    /**
     * Here page is zero-based: page 2 with limit 20 skips 40 records. Only the listed fields are
     * fetched.
     */
    suspend fun fetchAccs(page: Int, limit: Int, category: Int): Result<List<Acc>> {
        return runCatching {
            val query = BmobQuery<Acc>()
            query.order("-order")
            query.addWhereNotEqualTo("isDeleted", true)
            // Categories 1 to 3 add a vocalType filter on top of status 0, and 4 selects status 1.
            // Any other value adds neither filter.
            when (category) {
                0 -> query.addWhereEqualTo("status", 0)
                1 -> {
                    query.addWhereEqualTo("vocalType", 1)
                    query.addWhereEqualTo("status", 0)
                }
                2 -> {
                    query.addWhereEqualTo("vocalType", 2)
                    query.addWhereEqualTo("status", 0)
                }
                3 -> {
                    query.addWhereEqualTo("vocalType", 3)
                    query.addWhereEqualTo("status", 0)
                }
                4 -> query.addWhereEqualTo("status", 1)
            }
            query.addQueryKeys("objectId,avatar,title,status,vocal,duration,order")
            query.setLimit(limit)
            query.setSkip(page * limit)

            val list = awaitFind(query)
            list.forEach { AdUtils.prepare(it) }
            return@runCatching list
        }
    }

    /**
     * Unlike fetchAccs, page is one-based: page 1 with limit 20 skips 0 records, and page 3 skips
     * 40.
     */
    suspend fun searchAccs(keyword: String, page: Int, limit: Int): Result<List<Acc>> {
        return runCatching {
            val query = BmobQuery<Acc>()
            query.addWhereContains("title", TextNormalizer.normalize(cleanKeyword(keyword)))
            // Requires isDeleted to equal false, whereas the other queries only exclude true.
            query.addWhereEqualTo("isDeleted", false)
            query.setSkip((page - 1) * limit)
            query.setLimit(limit)
            query.order("-order")
            query.addQueryKeys("objectId,avatar,title,duration")

            val list = awaitFind(query)
            list.forEach { AdUtils.prepare(it) }
            return@runCatching list
        }
    }

    /**
     * Turns the callback-based findObjects into a suspend call. A null list with no error resumes
     * with an empty list, an error resumes by throwing, and cancelling the coroutine disposes the
     * pending request.
     */
    private suspend fun <T : BmobObject> awaitFind(query: BmobQuery<T>): List<T> =
        suspendCancellableCoroutine { continuation ->
            val disposable = query.findObjects(object : FindListener<T>() {
                override fun done(list: List<T>?, e: BmobException?) {
                    if (e == null) {
                        continuation.resume(list ?: emptyList()) { cause, value, ctx ->
                        }
                    } else {
                        continuation.resumeWithException(e)
                    }
                }
            })
            continuation.invokeOnCancellation {
                disposable.dispose()
            }
        }
}
