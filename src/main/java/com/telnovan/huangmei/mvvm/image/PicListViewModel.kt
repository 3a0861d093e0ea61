/*
 * Holds paging state for PicListActivity and runs the Bmob queries that fill pics. refresh starts
 * a new generation at page 1, and loadMore moves to the next page. fetchPage records the
 * generation and page when it starts, so a reply from before a later refresh is dropped. loading
 * is set true when a fetch starts and false when a reply for the current generation arrives.
 */
package com.telnovan.huangmei.mvvm.image

import androidx.databinding.ObservableBoolean

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.utils.LogUtil

class PicListViewModel() {
    var type: Int = 0
    val pics: ArrayList<HmPic> = ArrayList()
    val loading: ObservableBoolean = ObservableBoolean(false) //[true]：加载刷新中，[false]: 加载刷新完成
    var hasMore: Boolean = true //仍有后续数据
    /**
     * Only refresh, loadMore and a failed load change this. Page 1 means the next result replaces the list.
     */
    var page: Int = 1
        private set
    val pageSize: Int = 30 //每页加载数据量
    /**
     * Counts refreshes. A reply whose saved value differs is ignored, and loading is left for the
     * newer request to clear.
     */
    private var generation: Int = 0

    fun refresh() {
        generation++
        page = 1
        fetchPage()
    }

    fun loadMore() {
        page += 1
        fetchPage()
    }

    fun fetchPage() {
        loading.set(true)
        val reqGen = generation
        val reqPage = page
        val bql = BmobQuery<HmPic>()
        if (type == 1) {//当前用户的图片列表
            bql.order("-updatedAt")
            val cuser = BmobUser.getCurrentUser(User::class.java)
            // With no signed-in user the deleteUser filter is skipped, so the query is not limited
            // to one user.
            cuser?.apply {
                bql.addWhereEqualTo("deleteUser", cuser.objectId + ":" + cuser.displayName)
            }

        } else {
            bql.order("-sort")
            bql.addWhereContainedIn("status", arrayListOf(1))
            bql.addWhereNotEqualTo("isDeleted", true)
        }
        bql.include("user")
        bql.setLimit(pageSize)
        // For example, page 3 skips 60 rows and fetches rows 61 to 90.
        bql.setSkip(pageSize * (page - 1))
        bql.findObjects(object : FindListener<HmPic>() {
            override fun done(data: MutableList<HmPic>?, e: BmobException?) {
                if (reqGen != generation) return
                if (e == null && data != null) {
                    if (reqPage == 1) pics.clear()
                    pics.addAll(data)
                    // With a limit of 30, only a full page counts as possibly having more. 30 rows
                    // gives true, 12 gives false, and 0 gives false.
                    hasMore = data.isNotEmpty() && (data.size % pageSize == 0)
                } else {
                    LogUtil.logTaggedVerbose("life", "查询失败：" + (e?.message ?: "unknown"))
                    // Rolls a failed later page back so the next loadMore asks for the same page
                    // again. The page check stops a rollback if page has already moved on.
                    if (reqPage > 1 && reqPage == page) page -= 1
                }
                loading.set(false)
            }
        })
    }
}
