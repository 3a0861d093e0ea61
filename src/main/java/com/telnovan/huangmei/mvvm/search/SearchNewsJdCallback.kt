/*
 * Writes news search results straight into a ResFragment's list, bypassing applyData; fragment
 * must be set first. A failure keeps load-more open and steps page back, so the same page is
 * retried.
 */
package com.telnovan.huangmei.mvvm.search

import com.telnovan.huangmei.mvvm.jdapi.JDNewsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchNewsJdCallback : Callback<JDNewsResponse> {
    lateinit var fragment: ResFragment

    override fun onFailure(call: Call<JDNewsResponse>, t: Throwable) {
        fragment.swipe.isRefreshing = false
        fragment.adapter.loadMoreComplete()
        if (fragment.page > 1) fragment.page--
    }

    override fun onResponse(call: Call<JDNewsResponse>, response: Response<JDNewsResponse>) {
        fragment.swipe.isRefreshing = false
        // Any response ends paging. The first page clears list and falls back to searchHmNews when
        // it is empty, and raw items are stored through gatherNews before the converted ones are
        // appended.
        fragment.adapter.loadMoreEnd()
        val news = response.body()?.result?.showapi_res_body?.pagebean?.contentList
        if (news != null && response.isSuccessful) {
            if (fragment.page == 1) {
                fragment.list.clear()
                if (news.size < 1) fragment.searchHmNews(fragment.keyword)
            }
            if (news.isNotEmpty()) {
                fragment.gatherNews(news)
                val finalNews =
                    news.map {
                        fragment.convertJdnNews(it)
                    }
                fragment.list.addAll(finalNews)
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
