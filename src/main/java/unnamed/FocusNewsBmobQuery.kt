/*
 * Builds Bmob queries over FocusNews records for paged lists, the home feed, the latest item, a
 * title-filtered special list and album or title search. Each method wraps its work in
 * runCatching, so a failure comes back as a failed Result instead of being thrown, typed here as
 * Any. Each fetched item goes through NewsPostProcessor.process before the list or single item is
 * returned. Four queries drop records whose isDeleted is true, while search keeps only records
 * whose isDeleted is false.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.FocusNews

class FocusNewsBmobQuery {
    suspend fun fetchFocusNews(page: Int, pageSize: Int, type: String, keyword: String): Any {
        return runCatching {
            val query = BmobQuery<FocusNews>()
            query.addWhereNotEqualTo("isDeleted", true)
            query.addWhereEqualTo("status", 0)
            query.setLimit(pageSize)
            // Skip is a zero-based page offset: page 2 with pageSize 10 skips 20 records and
            // returns records 21 to 30.
            query.setSkip(page * pageSize)
            // A non-empty keyword overrides type, so the search is by title and ordered by
            // sortOrder, descending.
            if (StringUtils.isNullOrEmpty(keyword)) {
                // hot sorts by readCount descending; cpl keeps records whose title or albumName
                // contains the fixed phrase; any other type sorts by sortOrder descending.
                when (type) {
                    "hot" -> query.order("-readCount")
                    "cpl" -> {
                        val conditions = ArrayList<BmobQuery<FocusNews?>>()
                        conditions.add(BmobQuery<FocusNews?>().addWhereContains("title", "松说评剧"))
                        conditions.add(BmobQuery<FocusNews?>().addWhereContains("albumName", "松说评剧"))
                        // A record that matches either condition passes.
                        query.or(conditions)
                        query.order("-sortOrder")
                    }
                    else -> query.order("-sortOrder")
                }
            } else {
                query.addWhereContains("title", keyword)
                query.order("-sortOrder")
            }
            val list = query.awaitFindObjects()
            // The !! throws inside runCatching, so a single null entry turns the whole call into a
            // failed Result.
            list.forEach { NewsPostProcessor.process(it!!) }
            list
        }
    }

    /**
     * Unlike fetchFocusNews, this sets no status filter and no skip, so it returns the first limit
     * records by sortOrder.
     */
    suspend fun fetchHomeFocusNews(limit: Int): Any {
        return runCatching {
            val query = BmobQuery<FocusNews>()
            query.order("-sortOrder")
            query.addWhereNotEqualTo("isDeleted", true)
            query.setLimit(limit)
            val list = query.awaitFindObjects()
            list.forEach { NewsPostProcessor.process(it!!) }
            list
        }
    }

    suspend fun fetchLatestFocusNews(): Any {
        return runCatching {
            val query = BmobQuery<FocusNews>()
            query.addWhereNotEqualTo("isDeleted", true)
            query.setLimit(1)
            query.order("-sortOrder")
            val list = query.awaitFindObjects()
            // An empty result gives null, which is returned as a successful Result holding null.
            val first = ListUtils.firstOrNull(list)
            if (first != null) {
                NewsPostProcessor.process(first)
            }
            first
        }
    }

    /**
     * order goes straight to Bmob, so a leading minus sign selects descending order.
     */
    suspend fun fetchSpecialFocusNews(page: Int, pageSize: Int, title: String, order: String): Any {
        return runCatching {
            val query = BmobQuery<FocusNews>()
            query.addWhereNotEqualTo("isDeleted", true)
            query.addWhereEqualTo("status", 0)
            query.setLimit(pageSize)
            query.setSkip(page * pageSize)
            query.addWhereContains("title", title)
            query.order(order)
            val list = query.awaitFindObjects()
            list.forEach { NewsPostProcessor.process(it!!) }
            list
        }
    }

    suspend fun searchFocusNews(keyword: String, titleOnly: Boolean): Any {
        return runCatching {
            val query: BmobQuery<FocusNews>
            if (titleOnly) {
                // Title search sorts by dramaOrder descending, while album search below sorts by
                // createdAt descending.
                query = BmobQuery<FocusNews>().addWhereContains("title", keyword).order("-dramaOrder")
            } else {
                val conditions = ArrayList<BmobQuery<FocusNews>>()
                // A comma-separated keyword is split, and each part becomes its own albumName
                // condition, joined with or.
                if (StringUtils.contains(keyword, ",", false)) {
                    val parts = StringUtils.split(keyword, arrayOf(","), 6)
                    parts.forEach { part ->
                        conditions.add(BmobQuery<FocusNews>().addWhereContains("albumName", part))
                    }
                } else {
                    conditions.add(BmobQuery<FocusNews>().addWhereContains("albumName", keyword))
                }
                query = BmobQuery<FocusNews>().or(conditions).order("-createdAt")
            }
            // This is set after the branch, so both the title and the album variants keep only
            // records with isDeleted false.
            query.addWhereEqualTo("isDeleted", false)
            val list = query.awaitFindObjects()
            list.forEach { NewsPostProcessor.process(it!!) }
            list
        }
    }
}
