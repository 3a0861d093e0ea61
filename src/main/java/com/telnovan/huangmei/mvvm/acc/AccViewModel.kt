/*
 * Reloads one accompaniment by the objectId of acc, which must be set before loadAcc is called,
 * and counts a view of it. On success the fresh record replaces acc and readCount is incremented,
 * while on failure or no match acc stays unchanged. loading is cleared in every case.
 */
package com.telnovan.huangmei.mvvm.acc

import androidx.databinding.ObservableBoolean
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.bmob.incrementCounter

class AccViewModel {
  val loading = ObservableBoolean(false)
  lateinit var acc: Acc

  fun loadAcc() {
    loading.set(true)
    val query = BmobQuery<Acc>()
    query.addWhereNotEqualTo("isDeleted", true)
    query.include("opera")
    query.addWhereEqualTo("objectId", acc.objectId)
    query.setLimit(1)
    query.findObjects(object : FindListener<Acc>() {
      override fun done(list: MutableList<Acc>?, e: BmobException?) {
        if (e == null && list != null && list.isNotEmpty()) {
          acc = list[0]
          acc.increment("readCount")
          acc.incrementCounter()
        }
        loading.set(false)
      }
    })
  }

}
