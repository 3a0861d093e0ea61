/*
 * Loads accompaniments from Bmob into accs in pages of pageSize, filtered by type, and exposes
 * loading so a screen can react when a request ends. refresh restarts at page 0, loadNextPage asks
 * for the following page, and hasMore judges from the last batch size whether another page may
 * exist.
 */
package com.telnovan.huangmei.mvvm.acc

import androidx.databinding.ObservableBoolean
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.toSimplified

class AccListViewModel {
  val loading = ObservableBoolean(false)
  val accs = ArrayList<Acc>()
  var page = 0
  var pageSize = 12
  var type = 0
  var lastCount = 0

  fun loadAccs() {
    loading.set(true)
    val query = BmobQuery<Acc>()
    query.order("-order")
    query.addWhereNotEqualTo("isDeleted", true)
    // Type 0 is all entries with status 0, 1 to 3 add a vocalType filter, and 4 asks for status 1.
    // Any other value adds no status filter.
    when (type) {
      0 -> query.addWhereEqualTo("status", 0)
      1 -> {
        query.addWhereEqualTo("vocalType", 1)
        query.addWhereEqualTo("status", 0)
      }
      2 -> {
        query.addWhereEqualTo("vocalType", 2)
        query.addWhereEqualTo("status", 0)
      }
      3 -> {
        query.addWhereEqualTo("vocalType", 3)
        query.addWhereEqualTo("status", 0)
      }
      4 -> {
        query.addWhereEqualTo("status", 1)
      }
    }
    query.include("opera,sns,user")
    query.setLimit(pageSize)
    // Offset from the page number: page 2 with pageSize 12 skips 24 rows.
    query.setSkip(pageSize * page)
    query.findObjects(object : FindListener<Acc>() {
      override fun done(list: MutableList<Acc>?, e: BmobException?) {
        if (e == null && list != null) {
          // Page 0 replaces the list and later pages append, with titles converted by toSimplified
          // first.
          if (page == 0) {
            accs.clear()
          }
          accs.addAll(list.onEach {
            it.title = it.title.toSimplified()
          })
          // Results are sorted by order descending, so the first row of the first unfiltered page
          // holds the highest order, stored under max_acc_order.
          if (type == 0 && page == 0 && list.size != 0) {
            SharedPreferencesUtil.put("max_acc_order", list[0].order)
          }
        }
        // Set even on failure, where it becomes 0 so hasMore reports false. loading is cleared
        // last so observers see the final list and count.
        lastCount = list?.size ?: 0
        loading.set(false)
      }
    })
  }

  fun hasMore(): Boolean {
    // The limit caps a batch at pageSize, so this is true only for a full batch: 12 of 12 means
    // maybe more, while 7 or 0 means none.
    return if (lastCount != 0) lastCount % pageSize == 0 else false
  }

  fun refresh() {
    page = 0
    loadAccs()
  }

  fun loadNextPage() {
    page++
    loadAccs()
  }

}
