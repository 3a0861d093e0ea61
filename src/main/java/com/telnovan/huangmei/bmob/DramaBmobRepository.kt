/*
 * Turns Bmob's callback-based drama queries into suspending calls that run on the IO dispatcher.
 * Each method builds a BmobQuery and registers a FindListener. It then suspends in a cancellable
 * coroutine until the listener either resumes it with the rows or rethrows the BmobException.
 * Every drama query skips rows whose isDeleted is true.
 */
package com.telnovan.huangmei.bmob

import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.Drama

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DramaBmobRepository : DramaRepository {
    /**
     * Generic version of the same callback-to-suspend bridge for any BmobObject query, where a
     * null list becomes an empty one.
     */
    private suspend fun fetchList(bmobQuery: BmobQuery<BmobObject>) = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<List<BmobObject>> {
            bmobQuery.findObjects(object: FindListener<BmobObject>() {
                override fun done(list: MutableList<BmobObject>?, e: BmobException?) {
                    // If the caller was cancelled before the callback arrived, the result is
                    // dropped instead of resuming the continuation.
                    if (!it.isActive) return
                    if (e != null) {
                        it.resumeWithException(e)
                    } else {
                        it.resume(list ?: emptyList())
                    }
                }
            })
        }
    }

    suspend fun fetchDrama(name: String) = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Drama?> { continuation ->
            val query = BmobQuery<Drama>()
            // Returns at most one row, and no order is set, so which of several matching dramas
            // comes back is not fixed here.
            query.setLimit(1)
            query.addWhereEqualTo("name", name)
            query.addWhereEqualTo("isDeleted", false)
            query.findObjects(object : FindListener<Drama>() {
                override fun done(list: MutableList<Drama>?, e: BmobException?) {
                    if (!continuation.isActive) {
                        return
                    }
                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else {
                        // Resumes with null when no drama matches, rather than throwing.
                        continuation.resume(list?.firstOrNull())
                    }
                }
            })
        }
    }

    override suspend fun fetchDramaList(page: Int, pageSize: Int, category: Int?) = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<List<Drama>> { continuation ->
            val query = BmobQuery<Drama>()
            // The leading minus sorts by descending sortOrder, so the highest value comes first.
            query.order("-sortOrder")
            query.addWhereEqualTo("isDeleted", false)
            if (category != null) {
                query.addWhereEqualTo("category", category)
            }
            query.setLimit(pageSize)
            // Pages are zero-based: page 2 with pageSize 20 skips 40 rows and returns rows 41 to
            // 60.
            query.setSkip(page * pageSize)
            query.findObjects(object : FindListener<Drama>() {
                override fun done(data: MutableList<Drama>?, e: BmobException?) {
                    if (!continuation.isActive) {
                        return
                    }
                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resume(data ?: emptyList())
                    }
                }
            })
        }
    }
}
