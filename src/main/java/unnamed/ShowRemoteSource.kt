/*
 * Wraps Bmob queries over HmShow records, plus a batch insert, in suspend functions that return
 * Kotlin Result values. Any thrown error becomes Result.failure instead of propagating. Each fetch
 * builds a fresh BmobQuery, adds ordering, paging and where-clauses, awaits the results and passes
 * every returned show through AdUtils.processShow before wrapping it. A caller-supplied pageDate
 * splits shows by end_dt: the finished methods take records ending strictly before it, newest
 * first, while the upcoming methods and the city counts take records ending at or after it,
 * earliest first. The two search methods share their OR sub-queries through buildSearchQueries in
 * the companion object.
 */
package unnamed

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BatchResult
import cn.bmob.v3.datatype.BmobDate
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.data.source.remote.bmob.awaitFindObjects
import com.telnovan.huangmei.data.source.remote.bmob.awaitFindStatistics
import com.telnovan.huangmei.data.source.remote.bmob.awaitGetObject
import java.util.Date

class ShowRemoteSource {

    /**
     * Looks up a single show by object id. A null result is returned as success(null), and the
     * safe call keeps it away from processShow.
     */
    suspend fun fetchShowById(showId: String): Result<HmShow?> {
        return try {
            val query = BmobQuery<HmShow>()
            val show: HmShow? = query.awaitGetObject(showId)
            show?.let { AdUtils.processShow(it) }
            Result.success(show)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Returns shows whose timeStamp is at or after the current epoch millis, in ascending
     * timeStamp order so the soonest comes first. The list is capped at limit with no paging
     * offset.
     */
    suspend fun fetchHomeShows(limit: Int): Result<List<HmShow>> {
        return try {
            val query = BmobQuery<HmShow>()
            query.order("timeStamp")
            query.addWhereGreaterThanOrEqualTo("timeStamp", System.currentTimeMillis())
            query.setLimit(limit)
            query.addWhereEqualTo("isDeleted", false)
            val shows = query.awaitFindObjects()
            shows.forEach { AdUtils.processShow(it) }
            Result.success(shows)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Pages through finished shows with skip = limit * page, so page 0 with limit 20 reads rows
     * 0-19 and page 2 starts at row 40. Passing the same pageDate for every page keeps the end_dt
     * cutoff identical across pages.
     */
    suspend fun fetchFinishedShows(
        page: Int,
        limit: Int,
        city: String?,
        hiddenCities: ArrayList<String>?,
        pageDate: Date,
    ): Result<List<HmShow>> {
        return try {
            val query = BmobQuery<HmShow>()
            query.order("-end_dt")
            query.setLimit(limit)
            query.setSkip(limit * page)
            query.include("organization")
            query.addWhereEqualTo("isDeleted", false)
            query.addWhereNotEqualTo("type", 1)
            query.addWhereLessThan("end_dt", BmobDate(pageDate))
            // A non-blank city takes precedence, and hiddenCities is then ignored. Only when city
            // is null or blank is a non-empty hiddenCities list excluded; with neither, the query
            // has no city clause. For example, city "" with hiddenCities ["X"] drops shows in X.
            when {
                city != null && !city.isBlank() -> query.addWhereEqualTo("city", city)
                !hiddenCities.isNullOrEmpty() -> query.addWhereNotContainedIn("city", hiddenCities)
            }
            val shows = query.awaitFindObjects()
            shows.forEach { AdUtils.processShow(it) }
            Result.success(shows)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Counts shows that are not deleted, are not type 1 and end at or after pageDate, grouped by
     * city. These are the same conditions as fetchUpcomingShows, minus its city clause.
     */
    suspend fun fetchCityCounts(pageDate: Date): Result<ArrayList<CityCount>> {
        return try {
            val query = BmobQuery<HmShow>()
            query.addWhereEqualTo("isDeleted", false)
            query.addWhereNotEqualTo("type", 1)
            query.addWhereGreaterThanOrEqualTo("end_dt", BmobDate(pageDate))
            query.groupby(arrayOf("city"))
            query.setHasGroupCount(true)
            val arr = query.awaitFindStatistics(HmShow::class.java)
            val result = arrayListOf<CityCount>()
            // Each element of the statistics array is read for its city and the group count under
            // "_count". Entries that are not JSON objects are skipped, and a missing count becomes
            // 0.
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                result.add(CityCount(obj.optString("city"), obj.optInt("_count", 0)))
            }
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Takes one batch of upcoming shows in ascending end_dt order. There is no skip, so only the
     * first limit matches come back. City filtering follows the same precedence as
     * fetchFinishedShows.
     */
    suspend fun fetchUpcomingShows(
        city: String?,
        hiddenCities: ArrayList<String>?,
        pageDate: Date,
        limit: Int,
    ): Result<List<HmShow>> {
        return try {
            val query = BmobQuery<HmShow>()
            query.order("end_dt")
            query.setLimit(limit)
            query.include("organization")
            query.addWhereEqualTo("isDeleted", false)
            query.addWhereNotEqualTo("type", 1)
            query.addWhereGreaterThanOrEqualTo("end_dt", BmobDate(pageDate))
            when {
                city != null && !city.isBlank() -> query.addWhereEqualTo("city", city)
                !hiddenCities.isNullOrEmpty() -> query.addWhereNotContainedIn("city", hiddenCities)
            }
            val shows = query.awaitFindObjects()
            shows.forEach { AdUtils.processShow(it) }
            Result.success(shows)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Sorting by order descending with limit 1 yields the record with the highest order value, or
     * success(null) when the query returns nothing.
     */
    suspend fun fetchMaxOrderShow(): Result<HmShow?> {
        return try {
            val query = BmobQuery<HmShow>()
            query.setLimit(1)
            query.order("-order")
            val shows = query.awaitFindObjects()
            val show = shows.firstOrNull()?.also { AdUtils.processShow(it) }
            Result.success(show)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun saveBatch(objects: List<BmobObject>): Result<List<BatchResult>> {
        return try {
            // An empty list returns success at once, without building or sending a batch; the
            // return inside try exits the function directly.
            if (objects.isEmpty()) return Result.success(emptyList())
            val bmobBatch = BmobBatch().insertBatch(objects)
            val results = AdRepository.awaitBatch(bmobBatch)
            Result.success(results)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun searchFinishedShows(
        keyword: String,
        orgNames: String,
        page: Int,
        limit: Int,
        pageDate: Date,
    ): Result<List<HmShow>> {
        return try {
            val query = BmobQuery<HmShow>()
            // Results must match at least one OR sub-query and also the not-deleted and end_dt
            // conditions added below. Unlike fetchFinishedShows, there is no type or city filter.
            val queries = buildSearchQueries(keyword, orgNames)
            // The cast is needed because buildSearchQueries returns ArrayList<BmobQuery<*>>, while
            // or is given queries typed to HmShow.
            @Suppress("UNCHECKED_CAST")
            query.or(queries as ArrayList<BmobQuery<HmShow>>)
            query.setLimit(limit)
            query.setSkip(limit * page)
            query.include("organization")
            query.addWhereEqualTo("isDeleted", false)
            query.addWhereLessThan("end_dt", BmobDate(pageDate))
            query.order("-end_dt")
            val shows = query.awaitFindObjects()
            shows.forEach { AdUtils.processShow(it) }
            Result.success(shows)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun searchUpcomingShows(
        keyword: String,
        orgNames: String,
        pageDate: Date,
        limit: Int,
    ): Result<List<HmShow>> {
        return try {
            val query = BmobQuery<HmShow>()
            // Runs the same OR search as searchFinishedShows, but on the upcoming side of
            // pageDate, ascending by end_dt and without a skip. Only one batch of limit results is
            // returned.
            val queries = buildSearchQueries(keyword, orgNames)
            @Suppress("UNCHECKED_CAST")
            query.or(queries as ArrayList<BmobQuery<HmShow>>)
            query.setLimit(limit)
            query.include("organization")
            query.addWhereEqualTo("isDeleted", false)
            query.addWhereGreaterThanOrEqualTo("end_dt", BmobDate(pageDate))
            query.order("end_dt")
            val shows = query.awaitFindObjects()
            shows.forEach { AdUtils.processShow(it) }
            Result.success(shows)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        // Builds the OR-ed sub-queries: keyword matches on text fields, plus exact matches on the comma-separated org names
        @JvmStatic
        fun buildSearchQueries(keyword: String, orgNames: String): ArrayList<BmobQuery<*>> {
            val queries = arrayListOf<BmobQuery<*>>()
            queries.add(BmobQuery<HmShow>().addWhereContains("artists", keyword))
            queries.add(BmobQuery<HmShow>().addWhereContains("orgName", keyword))
            queries.add(BmobQuery<HmShow>().addWhereContains("plays", keyword))
            queries.add(BmobQuery<HmShow>().addWhereContains("title", keyword))
            queries.add(BmobQuery<HmShow>().addWhereContains("theater", keyword))
            queries.add(BmobQuery<HmShow>().addWhereContains("keyword", keyword))
            // A blank orgNames adds nothing, leaving the six keyword queries. Otherwise the string
            // is split on commas and each piece becomes its own equality query, so "A,B" adds one
            // query for "A" and one for "B", while a name without a comma adds a single query.
            if (!orgNames.isBlank()) {
                if (orgNames.contains(",", false)) {
                    val list = orgNames.split(",")
                    for (x in list) {
                        queries.add(BmobQuery<HmShow>().addWhereEqualTo("orgName", x))
                    }
                } else {
                    queries.add(BmobQuery<HmShow>().addWhereEqualTo("orgName", orgNames))
                }
            }
            return queries
        }
    }
}
