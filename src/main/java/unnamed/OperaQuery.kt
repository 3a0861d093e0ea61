/*
 * Builds Bmob queries against the Opera table and turns each callback-based find into a suspending
 * call whose outcome is wrapped in a Result, so a BmobException or any other exception becomes a
 * failure rather than being thrown. Each fetch method configures a fresh BmobQuery with ordering,
 * paging, filters and a restricted key list. It then bridges the listener through
 * suspendCancellableCoroutine and passes every returned Opera to NewsPostProcessor.process before
 * returning. No state is shared between calls. searchOperas relies on buildSearchQueries for the
 * OR sub-queries that do the actual matching.
 */
package unnamed

import android.text.TextUtils
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import com.telnovan.huangmei.data.model.Juzhong
import com.telnovan.huangmei.data.model.Opera
import com.telnovan.huangmei.data.model.OperaType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OperaQuery {

    /**
     * byJuzhong true groups results by juzhong ascending, then most read, then newest; false
     * orders by sortOrder descending, then newest. Only non-deleted records that have url, title
     * and avatar qualify.
     */
    suspend fun fetchHomeOperas(limit: Int, byJuzhong: Boolean): Result<List<Opera>> = runCatching {
        val query = BmobQuery<Opera>()
        if (byJuzhong) {
            query.order("juzhong,-readCount,-createdAt")
        } else {
            query.order("-sortOrder,-createdAt")
        }
        query.addWhereEqualTo("isDeleted", false)
        query.setLimit(limit)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addWhereExists("avatar")
        query.addQueryKeys("objectId,url,avatar,title,artist,type,playName,excerpt,epigraph,genre,genre2")
        // The listener resumes exactly once: a null list with no error becomes an empty list, and
        // an error is rethrown into runCatching. Disposing the handle on cancellation stops the
        // pending request from delivering to a cancelled coroutine. Each Opera in the list is then
        // passed to NewsPostProcessor.process.
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun fetchHottestOperas(
        limit: Int,
        excludeId: String?
    ): Result<List<Opera>> = runCatching {
        val query = BmobQuery<Opera>()
        query.order("-readCount")
        query.addWhereEqualTo("isDeleted", false)
        query.setLimit(limit)
        query.addQueryKeys("objectId,url,avatar,title,artist,playName")
        // A null or blank excludeId adds no exclusion, so the full top-read list can come back.
        if (excludeId != null && excludeId.isNotBlank()) {
            query.addWhereNotEqualTo("objectId", excludeId)
        }
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addWhereExists("avatar")
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    /**
     * Unlike the other fetches, this adds no isDeleted filter and no key restriction, so the full
     * record is returned whatever its deleted flag. A null result with no error resumes as null,
     * and process is skipped through the safe call.
     */
    suspend fun fetchOperaById(id: String): Result<Opera?> = runCatching {
        val query = BmobQuery<Opera>()
        suspendCancellableCoroutine<Opera?> { cont ->
            val handle = query.getObject(id, object : QueryListener<Opera>() {
                override fun done(obj: Opera?, e: BmobException?) {
                    if (e == null) cont.resume(obj)
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }?.also { NewsPostProcessor.process(it) }
    }

    suspend fun fetchOperas(
        page: Int,
        pageSize: Int,
        typeId: Int?,
        juzhongId: Int?,
        artist: String?,
        genre: String?,
        vTune: String?
    ): Result<List<Opera>> = runCatching {

        // 主查询，排序和过滤
        val query = BmobQuery<Opera>()
        query.order("-sortOrder")
        query.addWhereEqualTo("isDeleted", false)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addWhereExists("avatar")

        query.setLimit(pageSize)
        // Page is zero-based here: with pageSize 20, page 0 skips 0 and page 2 skips 40. The
        // search methods below count pages from 1.
        query.setSkip(pageSize * page)

        // 排除多余字段
        query.addQueryKeys("objectId,url,avatar,headerPic,title,vTune,artist,genre,genre2,juzhong,playName,excerpt,type")

        // 筛选 类型
        if (typeId != null) {
            // typeId takes precedence, so juzhongId is ignored whenever a typeId is given.
            query.addWhereEqualTo("type", typeId)
        } else if (juzhongId != null) {
            query.addWhereEqualTo("juzhong", juzhongId)
        }

        // 筛选 艺人
        if (!artist.isNullOrBlank() && artist != "全部唱段") {
            // The sentinel label in the condition above means no artist filter. Otherwise
            // ArrayUtils.useContainsMatch decides between substring and exact matching on the
            // normalized name.
            if (ArrayUtils.useContainsMatch()) {
                query.addWhereContains("artist", TextNormalizer.normalize(artist))
            } else {
                query.addWhereEqualTo("artist", TextNormalizer.normalize(artist))
            }
        }

        // 筛选 板式
        if (!genre.isNullOrBlank()) {
            val g = TextNormalizer.normalize(genre)
            // A record matches when the normalized genre equals either genre or genre2. The OR
            // group is added alongside the other conditions on the main query.
            val subs = arrayOf(
                BmobQuery<Opera>().addWhereEqualTo("genre", g),
                BmobQuery<Opera>().addWhereEqualTo("genre2", g)
            )
            query.or(subs.toList())
        }

        // 筛选 调式
        if (!vTune.isNullOrBlank()) {
            // Both listed labels collapse to one shorter key, so a contains match on it finds
            // records holding either label. Every other value is only normalized.
            val k = when (vTune) {
                "灯戏", "灯调" -> "灯"
                else -> TextNormalizer.normalize(vTune)
            }
            query.addWhereContains("vTune", k)
        }

        // 执行查询
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun fetchOperasByIds(
        ids: List<String>,
        limit: Int
    ): Result<List<Opera>> = runCatching {
        // An empty id list returns at once without a network request.
        if (ids.isEmpty()) return@runCatching emptyList()
        val query = BmobQuery<Opera>()
        query.order("-sortOrder")
        query.addWhereEqualTo("isDeleted", false)
        // At most limit records come back even if more ids are supplied. Avatar is not required
        // here, unlike in most other fetches.
        query.setLimit(limit)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addQueryKeys("objectId,url,avatar,title")
        query.addWhereContainedIn("objectId", ids)
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun fetchOperasByPlay(
        limit: Int,
        playName: String?
    ): Result<List<Opera>> = runCatching {
        // playName is passed as given, null included. Results are ordered by likeCount descending,
        // with no url, title or avatar existence checks, and url is not among the fetched keys.
        val query = BmobQuery<Opera>()
            .addWhereEqualTo("playName", playName)
            .addWhereEqualTo("isDeleted", false)
            .order("-likeCount")
            .setLimit(limit)
            .addQueryKeys("objectId,avatar,headerPic,title,vTune,artist,genre,genre2,juzhong,playName,excerpt,type")
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun fetchRelatedOperas(
        opera: Opera,
        limit: Int
    ): Result<List<Opera>> = runCatching {
        val query = BmobQuery<Opera>()
        query.order("-readCount")
        query.addWhereEqualTo("isDeleted", false)
        query.setLimit(limit)
        query.addQueryKeys("objectId,url,avatar,title,artist,playName")
        // The source opera itself is excluded, and candidates are ranked by read count.
        query.addWhereNotEqualTo("objectId", opera.objectId)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addWhereExists("avatar")

        // A candidate qualifies if any one criterion matches: title, playName, searchKeyword (only
        // when non-empty) or artist contains the source opera's value.
        val criteria = ArrayList<BmobQuery<Opera>>()
        criteria.add(BmobQuery<Opera>().addWhereContains("title", opera.title))
        criteria.add(BmobQuery<Opera>().addWhereContains("playName", opera.playName))
        if (!TextUtils.isEmpty(opera.searchKeyword)) {
            criteria.add(BmobQuery<Opera>().addWhereContains("searchKeyword", opera.searchKeyword))
        }
        // Artist "A-B" splits into ["A", "B"] and adds one contains criterion per piece. "A" gives
        // a single-element list, so the whole artist string is used instead; a null artist goes to
        // the else branch as null.
        val parts = opera.artist?.split("-")
        if (parts != null && parts.size > 1) {
            parts.forEach {
                criteria.add(BmobQuery<Opera>().addWhereContains("artist", it))
            }
        } else {
            criteria.add(BmobQuery<Opera>().addWhereContains("artist", opera.artist))
        }
        query.or(criteria)
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = query.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun searchOperas(
        keyword: String,
        page: Int,
        pageSize: Int,
        byJuzhong: Boolean
    ): Result<List<Opera>> = runCatching {
        // Removes both book-title brackets and both ASCII and full-width commas before
        // normalizing, so "《X》，Y" becomes "XY".
        val text = keyword
            .replace("《", "")
            .replace("》", "")
            .replace(",", "")
            .replace("，", "")
        val list = buildSearchQueries(TextNormalizer.normalize(text))
        // Page is one-based here: page 1 skips 0 and page 3 with pageSize 10 skips 20.
        val search = BmobQuery<Opera>()
            .or(list)
            .addWhereEqualTo("isDeleted", false)
            .setSkip((page - 1) * pageSize)
            .setLimit(pageSize).let {
                // Both orders group by juzhong first; byJuzhong then picks sortOrder, and
                // otherwise read count, as the secondary key.
                if (byJuzhong) it.order("juzhong,-sortOrder")
                else it.order("juzhong,-readCount")
            }
            .addQueryKeys("objectId,url,avatar,headerPic,title,vTune,artist,genre,genre2,juzhong,playName,excerpt,type")
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = search.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    suspend fun searchOperasByGenre(
        genre: String,
        page: Int,
        pageSize: Int
    ): Result<List<Opera>> = runCatching {
        // The same genre-or-genre2 match as in fetchOperas, but as the whole condition, ordered by
        // read count with one-based paging.
        val str = TextNormalizer.normalize(genre)
        val subs = arrayOf(
            BmobQuery<Opera>().addWhereEqualTo("genre", str),
            BmobQuery<Opera>().addWhereEqualTo("genre2", str)
        )
        val search = BmobQuery<Opera>()
            .or(subs.toList())
            .addWhereEqualTo("isDeleted", false)
            .setSkip((page - 1) * pageSize)
            .setLimit(pageSize)
            .order("-readCount")
            .addQueryKeys("objectId,url,avatar,headerPic,title,vTune,artist,genre,genre2,juzhong,playName,excerpt,type")
        suspendCancellableCoroutine<List<Opera>> { cont ->
            val handle = search.findObjects(object : FindListener<Opera>() {
                override fun done(list: List<Opera>?, e: BmobException?) {
                    if (e == null) cont.resume(list ?: emptyList())
                    else cont.resumeWithException(e)
                }
            })
            cont.invokeOnCancellation { handle.dispose() }
        }.onEach { NewsPostProcessor.process(it) }
    }

    // A type or juzhong name matches exactly; otherwise the words are searched across the text fields
    fun buildSearchQueries(searchString: String): List<BmobQuery<Opera>> {
        // OperaType is checked before Juzhong, so a string that is both a type name and a juzhong
        // name resolves to the type. Each hit returns a single exact-match sub-query.
        val typeId = OperaType.entries.find { it.typeName == searchString }?.id
        if (typeId != null) return ArrayUtils.listOf(
            BmobQuery<Opera>().addWhereEqualTo("type", typeId)
        )
        val juzhongId = Juzhong.entries.find { it.jzName == searchString }?.id
        if (juzhongId != null) return ArrayUtils.listOf(
            BmobQuery<Opera>().addWhereEqualTo("juzhong", juzhongId)
        )

        // These ten fields are each searched, so an OR over the result matches a word appearing in
        // any of them.
        val keys = ArrayUtils.listOf(
            "title",
            "artist",
            "playName",
            "searchKeyword",
            "excerpt",
            "epigraph",
            "role",
            "genre",
            "genre2",
            "vTune"
        )
        // Splits on single spaces and drops blank pieces, so "A  B C" yields ["A", "B", "C"]. Only
        // the first two pieces are used, giving 20 sub-queries, and "C" is ignored.
        val parts = searchString.split(" ").filter { it.isNotBlank() }
        val queries = ArrayList<BmobQuery<Opera>>()
        if (parts.size > 1) {
            if (ArrayUtils.useContainsMatch()) {
                for (k in keys) {
                    queries.add(BmobQuery<Opera>().addWhereContains(k, parts[0]))
                    queries.add(BmobQuery<Opera>().addWhereContains(k, parts[1]))
                }
            } else {
                for (k in keys) {
                    queries.add(BmobQuery<Opera>().addWhereEqualTo(k, parts[0]))
                    queries.add(BmobQuery<Opera>().addWhereEqualTo(k, parts[1]))
                }
            }
        } else {
            // With at most one piece, the whole searchString is matched, giving one sub-query per
            // field, ten in all.
            if (ArrayUtils.useContainsMatch()) {
                for (k in keys) {
                    queries.add(BmobQuery<Opera>().addWhereContains(k, searchString))
                }
            } else {
                for (k in keys) {
                    queries.add(BmobQuery<Opera>().addWhereEqualTo(k, searchString))
                }
            }
        }
        // The caller combines these with OR, so a record needs to satisfy only one of them.
        return queries
    }
}
