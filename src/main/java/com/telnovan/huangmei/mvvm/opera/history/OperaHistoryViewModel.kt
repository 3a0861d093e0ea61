/*
 * Loads the aria history that Paper keeps under "opera_history_list_cache" into items, one
 * OperaViewModel per aria, and then asks the Loadingable, if set, to refresh. clearHistory deletes
 * the stored list and empties items without a refresh.
 */
package com.telnovan.huangmei.mvvm.opera.history

import android.content.Context
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.mvvm.news.Loadingable
import com.telnovan.huangmei.mvvm.opera.OperaViewModel
import io.paperdb.Paper

/**
 * The arias the user listened to, as kept on the device (Paper "opera_history_list_cache"), one
 * OperaViewModel per aria.
 */
class OperaHistoryViewModel {
    var context: Context? = null
    @JvmField var loadingable: Loadingable? = null
    @JvmField val items = ArrayList<OperaViewModel>()

    fun loadHistory() {
        // A missing key gives an empty list, so items ends up empty.
        val list = Paper.book().read(HISTORY_KEY, arrayListOf<Opera>()) ?: arrayListOf()
        items.clear()
        list.forEach { items.add(OperaViewModel(it)) }
        loadingable?.refresh()
    }

    fun clearHistory() {
        Paper.book().delete(HISTORY_KEY)
        items.clear()
    }

    companion object {
        private const val HISTORY_KEY = "opera_history_list_cache"
    }
}
