/*
 * Reads and writes HmVideo and User records on Bmob through suspend calls, wrapping each outcome
 * or any thrown error in a Result. Most fetch methods build a BmobQuery, await it and pass each
 * returned HmVideo through NewsPostProcessor.process before returning. The class holds no fields,
 * so calls share no state. updateVideoLike is the only method that writes two records, and it
 * updates the user before the video.
 */
package unnamed

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.datatype.BmobRelation
import com.telnovan.huangmei.data.model.HmVideo
import com.telnovan.huangmei.data.model.User

class VideoBmobRepository {
    /**
     * An empty list returns an empty success straight away, without starting a BmobBatch.
     */
    suspend fun insertVideos(list: List<BmobObject>): Result<List<BmobObject>> = try {
        Result.success(
            if (list.isEmpty()) emptyList()
            else BmobBatch().insertBatch(list).awaitBatch()
        )
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * Videos are sorted by descending order. Only records whose isDeleted equals true are dropped,
     * whereas fetchOtherVideos and fetchVideoById require isDeleted to equal false.
     */
    suspend fun fetchAlbumVideos(limit: Int, albumId: String): Result<List<HmVideo>> = try {
        Result.success(
            BmobQuery<HmVideo>()
                .order("-order")
                .addWhereEqualTo("albumId", albumId)
                .setLimit(limit)
                .addWhereNotEqualTo("isDeleted", true)
                .awaitFindObjects()
                .onEach(NewsPostProcessor::process)
        )
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun fetchHomeVideos(
        limit: Int,
        order: String,
        webOnly: Boolean
    ): Result<List<HmVideo>> = try {
        // The order string is passed through unchanged, so the caller chooses both the field and
        // the direction, such as "-createdAt".
        val query = BmobQuery<HmVideo>()
        if (webOnly) query.addWhereEqualTo("sType", "web")
        query.order(order)
            .addWhereNotEqualTo("isDeleted", true)
            .addWhereNotEqualTo("hideInVideoList", true)
            .setLimit(limit)
        Result.success(query.awaitFindObjects().onEach(NewsPostProcessor::process))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * Sorting by ascending updatedAt puts the least recently updated videos first.
     */
    suspend fun fetchOtherVideos(limit: Int): Result<List<HmVideo>> = try {
        Result.success(
            BmobQuery<HmVideo>()
                .addWhereEqualTo("isDeleted", false)
                .setLimit(limit)
                .order("updatedAt")
                .awaitFindObjects()
                .onEach(NewsPostProcessor::process)
        )
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * When nothing matches or the match is deleted, this returns success(null) rather than a
     * failure.
     */
    suspend fun fetchVideoById(objectId: String): Result<HmVideo?> = try {
        val video = BmobQuery<HmVideo>()
            .addWhereEqualTo("objectId", objectId)
            .addWhereEqualTo("isDeleted", false)
            .setLimit(1)
            .awaitFindObjects()
            .firstOrNull()
            ?.also(NewsPostProcessor::process)
        Result.success(video)
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun fetchVideoLikes(video: HmVideo): Result<List<User>> = try {
        val query = BmobQuery<User>()
        // The pointer is built from a fresh HmVideo that carries only the objectId, so no other
        // field of the given video enters the query.
        val bmobVideo = HmVideo()
        bmobVideo.objectId = video.objectId
        // This finds the users linked through the video's likes relation. The list is returned
        // without being passed through NewsPostProcessor.
        query.addWhereRelatedTo("likes", BmobPointer(bmobVideo))
        Result.success(query.awaitFindObjects())
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun fetchVideos(
        vType: Int?,
        webOnly: Boolean,
        likedOnly: Boolean,
        user: User?,
        page: Int,
        pageSize: Int
    ): Result<List<HmVideo>> = try {
        // Paging is 1-based: page 3 with pageSize 20 gives skip (3 - 1) * 20 = 40.
        val query = BmobQuery<HmVideo>()
        if (webOnly) query.addWhereEqualTo("sType", "web")
        query.order("-order,-createdAt")
            .setLimit(pageSize)
            .setSkip((page - 1) * pageSize)
            .addWhereEqualTo("isDeleted", false)
            .addWhereNotEqualTo("hideInVideoList", true)
        // 1 and -1 pick a sort order instead of filtering by type
        when (vType) {
            1 -> query.order("-playedCount,-createdAt")
            -1 -> query.order("-warningCount,-createdAt")
            // With 0 or null, no type filter is added and the default order is kept.
            0, null -> Unit
            else -> query.addWhereEqualTo("vType", vType)
        }
        // The liked filter needs both likedOnly and a non-null user; if either is missing, the
        // query runs without it.
        if (likedOnly && user != null) {
            query.addWhereEqualTo("likes", BmobPointer(user))
        }
        Result.success(query.awaitFindObjects().onEach(NewsPostProcessor::process))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * Videos are sorted by ascending order, and the same 1-based skip as fetchVideos applies.
     */
    suspend fun fetchVideosByVType(vType: Int, page: Int, pageSize: Int): Result<List<HmVideo>> = try {
        Result.success(
            BmobQuery<HmVideo>()
                .addWhereEqualTo("vType", vType)
                .addWhereNotEqualTo("isDeleted", true)
                .setLimit(pageSize)
                .setSkip((page - 1) * pageSize)
                .order("order")
                .awaitFindObjects()
                .onEach(NewsPostProcessor::process)
        )
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun searchRelatedVideos(
        objectId: String,
        tags: List<String>,
        limit: Int
    ): Result<List<HmVideo>> = try {
        val query = BmobQuery<HmVideo>()
            .addWhereEqualTo("isDeleted", false)
            .setLimit(limit)
            .addWhereNotEqualTo("objectId", objectId)
        // With tags, a video matches if any one tag is contained in its tags, and the newest
        // updated come first; for ["a","b"] that means two OR'd subqueries. Without tags, the most
        // played videos come first instead.
        if (tags.isNotEmpty()) {
            query.order("-updatedAt")
            query.or(tags.map { tag -> BmobQuery<HmVideo>().addWhereContains("tags", tag) }.toMutableList())
        } else {
            query.order("-playedCount")
        }
        Result.success(query.awaitFindObjects().onEach(NewsPostProcessor::process))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun searchVideos(
        keyword: String,
        tags: ArrayList<String>,
        byTags: Boolean,
        byOrder: Boolean,
        page: Int,
        pageSize: Int
    ): Result<List<HmVideo>> = try {
        val query = BmobQuery<HmVideo>()
            .addWhereEqualTo("isDeleted", false)
            .setSkip((page - 1) * pageSize)
            .setLimit(pageSize)
        // For keyword "x" with tags ["y", " "], the blank tag is skipped, leaving four OR'd
        // contains subqueries: x in title, x in tags, y in title, y in tags. When byTags is false,
        // the title must equal the keyword exactly.
        if (byTags) {
            val predicates = mutableListOf<BmobQuery<HmVideo>>().apply {
                add(BmobQuery<HmVideo>().addWhereContains("title", keyword))
                add(BmobQuery<HmVideo>().addWhereContains("tags", keyword))
                tags.filterNot { it.isBlank() }.forEach { tag ->
                    add(BmobQuery<HmVideo>().addWhereContains("title", tag))
                    add(BmobQuery<HmVideo>().addWhereContains("tags", tag))
                }
            }
            query.or(predicates)
        } else {
            query.addWhereEqualTo("title", keyword)
        }
        if (byOrder) query.order("-order") else query.order("-playedCount")
        Result.success(query.awaitFindObjects().onEach(NewsPostProcessor::process))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * The two relations are written in sequence. If the video update throws after the user update
     * has succeeded, the user's likeVideo change stays in place and a failure is returned.
     */
    suspend fun updateVideoLike(video: HmVideo, user: User, like: Boolean): Result<Unit> = try {
        val userRelation = BmobRelation()
        // The same like flag decides add or remove on both sides, so the user and video relations
        // change in step.
        if (like) userRelation.add(video) else userRelation.remove(video)
        user.likeVideo = userRelation
        user.awaitUpdate()

        val videoRelation = BmobRelation()
        if (like) videoRelation.add(user) else videoRelation.remove(user)
        video.likes = videoRelation
        video.awaitUpdate()
        Result.success(Unit)
    } catch (error: Throwable) {
        Result.failure(error)
    }
}
