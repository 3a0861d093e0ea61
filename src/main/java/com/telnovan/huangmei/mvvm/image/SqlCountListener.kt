/*
 * Saves the count that a SQL query returns under the "totalPic" preference key; with no result,
 * error or not, the stored value stays unchanged.
 */
package com.telnovan.huangmei.mvvm.image

import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SQLQueryListener

import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.utils.SharedPreferencesUtil

class SqlCountListener : SQLQueryListener<HmPic>() {
    override fun done(result: BmobQueryResult<HmPic>?, e: BmobException?) {
        if (result != null) {
            SharedPreferencesUtil.putInt("totalPic", result.count)
        }
    }
}
