/*
 * Builds Bmob queries for HmPic records and runs them as suspend calls, with each public method
 * returning its outcome wrapped in a Result. Most list methods follow the same path: create a
 * BmobQuery, add filters, ordering, paging and an include of "user", await the find, then call
 * process() on each returned pic before handing the list back. Paged methods treat page as
 * 1-based. Counting uses SQL-style queries, and writes go through single or batch updates of
 * objects the caller passes in.
 */
package unnamed

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobPointer
import com.telnovan.huangmei.data.model.HmPic
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.data.model.User

/**
 * Holds no state, so every call builds a fresh query, and calls can run in any order.
 */
class PicBmobRepository : PicRepository {

    /**
     * runCatching turns any exception from query building or the await into Result.failure instead
     * of throwing to the caller.
     */
    override suspend fun fetchPhotoWall(
        page: Int,
        pageSize: Int,
        sortMode: Int
    ): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        // Sort modes other than 0 and 1 set no order, so results come back in whatever order the
        // server uses.
        when (sortMode) {
            0 -> bq.order("-sort")
            1 -> bq.order("-likeCount")
        }
        bq.addWhereEqualTo("isDeleted", false)
            .addWhereEqualTo("status", 0)
            .addWhereExists("url")
            .setLimit(pageSize)
            .setSkip((page - 1) * pageSize)
            .include("user")
        bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun fetchRandomPics(size: Int): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        bq.addWhereNotEqualTo("isDeleted", true)
            .addWhereEqualTo("status", 0)
            .setLimit(size)
            .order("updatedAt")
        bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun fetchPhotoWallByArtist(
        artist: String,
        page: Int,
        pageSize: Int
    ): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        bq.order("-sort").addWhereNotEqualTo("isDeleted", true)
        // Requires a match on either artist or artist2, combined with the not-deleted filter and
        // sort order set above.
        bq.or(listOf(
            BmobQuery<HmPic>().addWhereEqualTo("artist", artist),
            BmobQuery<HmPic>().addWhereEqualTo("artist2", artist)
        ))
            .setLimit(pageSize)
            .setSkip((page - 1) * pageSize)
        bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun fetchPicsByCharacter(character: String): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        // The or list holds one subquery, so it acts like a single substring match on character;
        // no limit or skip is set here.
        bq.or(listOf(BmobQuery<HmPic>().addWhereContains("character", character)))
            .addWhereNotEqualTo("isDeleted", true)
            .order("-likeCount")
            .include("user")
        bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun fetchFirstArtistPic(artistId: String): Result<HmPic?> = runCatching {
        val bq = BmobQuery<HmPic>()
        // Ascending updatedAt with limit 1 picks the least recently updated non-deleted pic for
        // this artist, or null if none match.
        val pics = bq.order("updatedAt")
            .setLimit(1)
            .addWhereEqualTo("isDeleted", false)
            .addWhereEqualTo("artist", artistId)
            .awaitFindObjects()
            .firstOrNull()

        pics?.apply { process() }
    }

    override suspend fun fetchLikedPics(user: User): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        // A bare User carrying only the objectId is enough to build the pointer for the relation
        // query on that user's likePic field.
        val relationUser = User().apply { objectId = user.objectId }
        bq.addWhereRelatedTo("likePic", BmobPointer(relationUser))
        bq.awaitFindObjects().onEach { it.process() }
    }
    override suspend fun fetchAdminPics(
        type: Int,
        page: Int,
        pageSize: Int,
        me: String
    ): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        // Type 1 lists pics by most recent update, narrowed to one deleter when me is not blank;
        // any other type lists non-deleted pics with status 1.
        when (type) {
            1 -> {
                bq.order("-updatedAt")
                if (!me.isNullOrBlank()) {
                    bq.addWhereEqualTo("deleteUser", me)
                }
            }
            else -> {
                bq.order("-sort")
                bq.addWhereContainedIn("status", listOf(1))
                bq.addWhereNotEqualTo("isDeleted", true)
            }
        }
        bq.include("user")
            .setLimit(pageSize)
            .setSkip((page - 1) * pageSize)
        bq.awaitFindObjects().onEach { it.process() }
    }
    override suspend fun searchPics(
        keyword: String,
        mode: String,
        isSearchDescription: Boolean,
        page: Int,
        pageSize: Int,
        isTimeOrder: Boolean
    ): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        val where = mutableListOf<BmobQuery<HmPic>>()

        // For example, keyword "Li" with mode "artist" adds only two substring conditions, on
        // artist and artist2. With isSearchDescription false, only exact artist or artist2 matches
        // count.
        if (isSearchDescription) {
            if (mode != "artist") {
                where += BmobQuery<HmPic>().addWhereContains("description", keyword)
            }
            where += BmobQuery<HmPic>().addWhereContains("artist", keyword)
            where += BmobQuery<HmPic>().addWhereContains("artist2", keyword)
        } else {
            where += BmobQuery<HmPic>().addWhereEqualTo("artist", keyword)
            where += BmobQuery<HmPic>().addWhereEqualTo("artist2", keyword)
        }

        // The alternatives are ORed, then ANDed with status 0 and not deleted.
        bq.or(where)
        bq.addWhereEqualTo("status", 0)
        bq.addWhereEqualTo("isDeleted", false)
            .setSkip((page - 1) * pageSize)
            .setLimit(pageSize)
            .include("user")
        if (isTimeOrder){
            bq.order("-sort")
        }else{
            bq.order("-likeCount")
        }
       bq.awaitFindObjects().onEach { it.process() }
    }
    override suspend fun fetchPicsByShow(
        show: HmShow,
        status: Int,
        pageSize: Int
    ): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        // Only the first pageSize rows are returned, because no skip is set.
        bq.order("-sort")
            .addWhereNotEqualTo("isDeleted", true)
            .addWhereEqualTo("show", BmobPointer(show))
            .addWhereEqualTo("status", status)
            .setLimit(pageSize)
            bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun fetchUserImages(objectId: String): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        bq.order("-createdAt")
            .addWhereNotEqualTo("isDeleted", true)
            .addWhereEqualTo("user", objectId)
        bq.awaitFindObjects().onEach { it.process() }
    }

    override suspend fun findDuplicatePics(url: String): Result<List<HmPic>> = runCatching {
        val bq = BmobQuery<HmPic>()
        bq.addWhereEqualTo("url", url).addWhereNotEqualTo("isDeleted", true)
        bq.awaitFindObjects().onEach { it.process() }
    }
    override suspend fun countActivePics(): Result<Int> = runCatching {
        // Uses the same status and isDeleted filters as fetchPhotoWall, but without its url check.
        val sql = "select count(objectId) from HmPic where status = 0 and isDeleted = false"
        val bq = BmobQuery<HmPic>()
        bq.awaitSQLQuery(sql).count
    }

    // 统计某个管理员删除的图片
    override suspend fun countPicsByDeleteUser(me: String): Result<Int> = runCatching {
        // Counts every pic with this deleteUser, whatever its status or isDeleted value.
        val sql = "select count(objectId) from HmPic where deleteUser = '$me'"
        val bq = BmobQuery<HmPic>()
        bq.awaitSQLQuery(sql).count
    }

    // 逻辑删除图片（设置 isDeleted 并更新）
    override suspend fun markPicDeleted(pic: HmPic): Result<Unit> = runCatching {
        // The caller's object is changed before the update is sent, so it still has isDeleted set
        // if awaitUpdate fails.
        pic.isDeleted = true
        pic.awaitUpdate()
    }

    // 更新单个图片对象
    override suspend fun updatePic(pic: HmPic): Result<Unit> =
        runCatching { pic.awaitUpdate() }

    override suspend fun updatePics(pics: List<HmPic>): Result<List<HmPic>> = runCatching {
        // Sends all the given pics in one batch request and returns what awaitBatch yields.
        BmobBatch().updateBatch(pics).awaitBatch()
    }
}
