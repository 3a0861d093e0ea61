package com.telnovan.huangmei.mvvm.search

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.mvvm.image.SearchKeyword
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional
import io.paperdb.Paper

/**
 * 搜索页的数据：热门关键词（Bmob 上按搜索次数排列）和本机最近搜索过的关键词。
 */
class SearchViewModel {
    /**
     * At most HOT_COUNT (30) entries, the most searched first, with the text in simplified script.
     */
    val hotKeywords = ArrayList<SearchKeyword>()
    val recentKeywords = ArrayList<String>()

    fun loadHotKeywords(onLoaded: () -> Unit) {
        BmobQuery<SearchKeyword>().apply {
            order("-searchCount")
            // Keywords marked deleted are left out of the hot list.
            addWhereNotEqualTo("isDelete", true)
            setLimit(HOT_COUNT)
        }.findObjects(object : FindListener<SearchKeyword>() {
            override fun done(list: MutableList<SearchKeyword>?, e: BmobException?) {
                // A failed load keeps the keywords already shown.
                if (e == null && list != null) {
                    hotKeywords.clear()
                    hotKeywords.addAll(list.onEach { it.text = it.text.toSimplified() })
                }
                // This also runs when the load fails, so the caller always hears back once.
                onLoaded()
            }
        })
    }

    fun loadRecentKeywords() {
        recentKeywords.clear()
        // The fallback covers a null stored value as well as a missing key; either way the list
        // ends up empty.
        recentKeywords.addAll(Paper.book().read(RECENT_KEY, arrayListOf<String>()) ?: arrayListOf())
    }

    /**
     * Puts the keyword first in the recent list; a keyword searched again moves to the front
     * instead of appearing twice, and only the newest MAX_RECENT are kept.
     */
    fun addRecentKeyword(keyword: String) {
        // The match is exact, so the simplified and traditional forms of a word count as two
        // keywords.
        recentKeywords.remove(keyword)
        recentKeywords.add(0, keyword)
        // When the list already holds 20, adding a new keyword makes 21, and the oldest one is
        // dropped to get back to 20.
        while (recentKeywords.size > MAX_RECENT) recentKeywords.removeAt(recentKeywords.size - 1)
        // The whole list is written after every change, so the stored list matches the one shown.
        Paper.book().write(RECENT_KEY, recentKeywords)
    }

    /**
     * Counts one more search of the keyword, stored in traditional script like the other
     * keywords; the first search of a keyword creates it with a count of 1.
     */
    fun recordKeyword(keyword: String) {
        val text = keyword.toTraditional()
        // The lookup matches the traditional text exactly, the same form that a new keyword is
        // saved with.
        BmobQuery<SearchKeyword>().addWhereEqualTo("text", text).setLimit(1)
            .findObjects(object : FindListener<SearchKeyword>() {
                override fun done(list: MutableList<SearchKeyword>?, e: BmobException?) {
                    // When the lookup fails, this search is not counted at all.
                    if (e != null) return
                    val found = list?.firstOrNull()
                    if (found != null) {
                        found.incrementCounter("searchCount")
                    } else {
                        SearchKeyword(text).apply { increment("searchCount") }
                            .save(object : SaveListener<String>() {
                                override fun done(objectId: String?, e: BmobException?) {
                                }
                            })
                    }
                }
            })
    }

    companion object {
        private const val RECENT_KEY = "search_recent_keywords"
        private const val MAX_RECENT = 20
        private const val HOT_COUNT = 30
    }
}
