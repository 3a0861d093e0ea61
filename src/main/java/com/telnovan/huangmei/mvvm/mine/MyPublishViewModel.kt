/*
 * Holds the signed-in user's pictures and makes the Bmob calls behind them: loading that user's
 * non-deleted pictures newest first, soft-deleting and updating. Finished loads and deletes are
 * signalled by setting loading to true, which the activity observes in order to redraw.
 */
package com.telnovan.huangmei.mvvm.mine

import android.content.Context
import androidx.databinding.ObservableBoolean
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.utils.ToastUtil

class MyPublishViewModel(val user: User, val ctx: Context) {
    var pictures = ArrayList<HmPic>()
    var loading = ObservableBoolean(false)
    fun deletePicture(image: HmPic) {
        // Soft delete: the record stays on the server with isDeleted set, and loadPictures filters
        // such records out.
        image.isDeleted = true
        image.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null)
                    ToastUtil.showShortToast(ctx, "删除失败，请稍后重试")
                pictures.remove(image)
                loading.set(true)
            }
        })
    }

    fun loadPictures() {
        val query = BmobQuery<HmPic>()
        query.order("-createdAt")
        query.addWhereNotEqualTo("isDeleted", true)
        query.addWhereEqualTo("user", user.objectId)
        query.findObjects(object : FindListener<HmPic>() {
            override fun done(result: List<HmPic>?, e: BmobException?) {
                // On an error or a null result nothing changes, and the flag stays false, so the
                // no-data view is never shown.
                if (e == null && result != null) {
                    // Results are appended to whatever the list already holds.
                    pictures.addAll(result)
                    loading.set(true)
                }
            }
        })
    }

    fun updatePicture(image: HmPic) {
        image.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null)
                    ToastUtil.showShortToast(ctx, "修改失败")
            }
        })
    }
}
