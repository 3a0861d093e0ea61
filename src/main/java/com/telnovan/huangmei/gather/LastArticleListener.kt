/*
 * Bmob find callback that hands the first returned FocusNews to its owner's setLastNews and
 * ignores empty or null results.
 */
package com.telnovan.huangmei.gather

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.entity.FocusNews

class LastArticleListener : FindListener<FocusNews>() {
    /**
     * Must be assigned before the query completes, because reading an unset lateinit throws.
     */
    lateinit var owner: SecretViewModel
    override fun done(list: MutableList<FocusNews>?, e: BmobException?) {
        if (list != null && list.size > 0) {
            owner.setLastNews(list[0])
        }
    }
}
