/*
 * Loads the video catalog page by page into videos, filtered by whichever tag is checked and by
 * optional per-user and preference filters. Callers use refresh for page 1 and loadNextPage to
 * append, and read hasMore and loading to decide when to request more. Tags come from a cached
 * preference string or a built-in default set. The checked tag's id chooses either a sort order or
 * a vType filter.
 */
package com.telnovan.huangmei.mvvm.video

import androidx.databinding.ObservableBoolean

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.mvvm.SimpleTag
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.toSimplified

class VideoListViewModel {

    var onlyMine: Boolean = false
    var user: User? = null
    /**
     * Each request asks for 200 rows, and hasMore turns false once a page returns fewer.
     */
    var pageSize = 200
        private set
    var page = 1
        private set
    val videos = ArrayList<HmVideo>()
    val loading = ObservableBoolean(false)
    /**
     * Tags are built once at construction, before any query reads the checked tag.
     */
    val tags = loadTags()
    var hasMore = true

    fun loadNextPage() {
        page++
        loadVideos()
    }

    fun loadVideos() {
        loading.set(true)
        val query = BmobQuery<HmVideo>()
        // A preference value of 2 limits results to videos whose sType is web; other values add no
        // filter.
        val showType = SharedPreferencesUtil.getInt("should_show_videos")
        if (showType == 2) {
            query.addWhereEqualTo("sType", "web")
        }
        // This sets the default sort, and the tag branch below calls order again for ids 1 and -1.
        query.order("-order,-createdAt").setLimit(pageSize).setSkip(pageSize * (page - 1)).addWhereEqualTo("isDeleted", false).addWhereNotEqualTo("hideInVideoList", true)
        // This is null when no tag is checked, which falls through to the else branch.
        val vType = tags.firstOrNull { it.isChecked }?.id
        // Id 0 keeps the newest-first sort, 1 sorts by play count, -1 sorts by warning count, and
        // any other id becomes a vType filter, so id 6 shows only vType 6.
        when (vType) {
            0 -> {
            }
            1 -> query.order("-playedCount,-createdAt")
            -1 -> query.order("-warningCount,-createdAt")
            else -> query.addWhereEqualTo("vType", vType)
        }

        if (onlyMine && user != null) {
            // Applied only when onlyMine is set and a user is present; it keeps videos whose likes
            // contain that user.
            query.addWhereEqualTo("likes", BmobPointer(user))
        }
        query.findObjects(object : FindListener<HmVideo?>() {
            override fun done(list: MutableList<HmVideo?>?, e: BmobException?) {
                if (list == null || e != null) {
                    // This undoes the increment from loadNextPage so the same page is requested
                    // again.
                    if (page > 1) page--
                    loading.set(false)
                } else {
                    // With pageSize 200, a full page of 200 keeps hasMore true, while 150 rows set
                    // it false.
                    hasMore = list.size >= pageSize
                    if (page == 1) {
                        videos.clear()
                        if (vType == 0 && list.isNotEmpty()) {
                            // On the unfiltered newest page, under the descending sort, the first
                            // item carries the highest order value, which is stored.
                            SharedPreferencesUtil.put("max_video_sort", list[0]!!.order)
                        }
                    }
                    videos.addAll(list.map {
                        // Each title is replaced by toSimplified's result before the item is
                        // added; the !! expects no null items.
                        it!!.title = toSimplified(it.title)
                        it
                    })
                    loading.set(false)
                }
            }
        })
    }

    fun loadTags(): ArrayList<SimpleTag> {
        var tags = ArrayList<SimpleTag>()
        val tagsCache = SharedPreferencesUtil.getString("video_types")
        // Cached tags have their badge reset to "0", and a null parse result falls back to the
        // defaults below.
        if (tagsCache != null && tagsCache.isNotEmpty()) {
            val cachedTags = BizUtil.parseSimpleTags(tagsCache)
            if (cachedTags != null) {
                for (tag in cachedTags) {
                    tag.badge = "0"
                }
                tags = cachedTags
            }
        }
        // Defaults are used when there is no cache or it produced no tags; the first tag, id 0,
        // starts checked.
        if (tags.isEmpty()) {
            tags.add(SimpleTag("最新", 0, isChecked = true))
            tags.add(SimpleTag("最热", 1))
            tags.add(SimpleTag("名段", 2))
            tags.add(SimpleTag("访谈", 6))
            tags.add(SimpleTag("教学", 5))
            tags.add(SimpleTag("其他", 10))
        }
        return tags
    }

    fun refresh() {
        this.page = 1
        loadVideos()
    }
}
