/*
 * Holds the state of the face-off screen: the paged template list from Bmob, the tag filter, the
 * chosen template, the Base64 face, and the merge call. refresh and nextPage set pageIndex and
 * then run loadModels, whose callback fills faceList and clears loading. merge calls Face++ and
 * reports its outcome by setting merging to false, with mergedBitmap either set or left null.
 * Observers therefore read mergedBitmap once merging turns false.
 */
package com.telnovan.huangmei.mvvm.faceoff

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64

import androidx.databinding.ObservableBoolean

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.google.gson.Gson
import com.telnovan.huangmei.entity.gson.FacePpEntity
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag
import com.telnovan.huangmei.utils.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.FaceApi

/**
 * 变脸页的数据：分页加载的模板 faceList（按选中的标签筛选），以及用 Face++ mergeface 把选中的
 * 图片（mergeBase64）融合进选中的模板 selectedModel，结果放在 mergedBitmap。
 */
class FaceOffViewModel(val activity: FaceOffActivity) {
    val loading = ObservableBoolean(false) // [true]：模板加载中
    val merging = ObservableBoolean(false) // [true]：融合中，[false]：融合结束（mergedBitmap 为 null 即失败）
    /**
     * Templates in ascending sortOrder. A first page replaces the list and later pages append to
     * it.
     */
    val faceList = ArrayList<FaceMergeModel>()
    var tags = ArrayList<FaceMergeTag>()
    /**
     * Replaced by the first template of every successful first page.
     */
    var selectedModel = FaceMergeModel()
    /**
     * Sent unchanged to mergeface as the face image whenever merge runs.
     */
    var mergeBase64 = ""

    var pageIndex = 1 // 从 1 开始，1 表示结果替换整个列表
    val pageSize = 20
    var isPageFull = false // 最后一页是满页，可能还有后续数据

    fun refresh() {
        pageIndex = 1
        loadModels()
    }

    fun nextPage() {
        pageIndex++
        loadModels()
    }

    private fun loadModels() {
        loading.set(true)
        val query = BmobQuery<FaceMergeModel>()
        query.order("sortOrder")
        query.addWhereNotEqualTo("isDeleted", true)
        // 选中的标签按其字段查找其文字；"全部" 没有字段，不筛选
        tags.firstOrNull { it.isChecked && it.field.isNotEmpty() }?.let {
            query.addWhereEqualTo(it.field, it.text)
        }
        query.setLimit(pageSize)
        // Example: pageIndex 3 gives a skip of 20 * 2 = 40, so templates 41 to 60 are fetched.
        query.setSkip(pageSize * (pageIndex - 1))
        query.findObjects(object : FindListener<FaceMergeModel>() {
            override fun done(list: MutableList<FaceMergeModel>?, e: BmobException?) {
                if (e == null && list != null) {
                    if (pageIndex == 1) {
                        faceList.clear()
                        // 第一页的第一个模板即预览的模板，选中它
                        list.firstOrNull()?.let {
                            it.checked = true
                            selectedModel = it
                        }
                    }
                    faceList.addAll(list)
                    isPageFull = list.size == pageSize
                } else {
                    // A failed query keeps faceList as it was and stops further paging.
                    isPageFull = false
                    e?.message?.let { ToastUtil.postShortToast(activity, it) }
                }
                // loading is cleared on success and failure alike.
                loading.set(false)
            }
        })
    }

    fun merge() {
        // 上一次的结果可能正显示着，不回收，只是不再使用
        mergedBitmap = null
        merging.set(true)
        // The chosen template is sent by its modelUrl, together with the face and MERGE_RATE.
        faceApi.mergeFace(FACEPP_API_KEY, FACEPP_API_SECRET, selectedModel.modelUrl, mergeBase64, MERGE_RATE)
                .enqueue(object : Callback<FacePpEntity> {
                    override fun onResponse(call: Call<FacePpEntity>, response: Response<FacePpEntity>) {
                        // A non-empty result is Base64 image data. decodeByteArray returns null if
                        // the data is not a readable image, which observers see as a failure.
                        val result = response.body()?.result
                        if (!result.isNullOrEmpty()) {
                            val bytes = Base64.decode(result, Base64.DEFAULT)
                            mergedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } else {
                            // 出错时 Face++ 的回答是 400，error_message 在 errorBody 里
                            val error = response.errorBody()?.string()?.let {
                                // An error body that cannot be parsed gives no message, and the
                                // toast then has no suffix.
                                try {
                                    Gson().fromJson(it, FacePpEntity::class.java)?.error_message
                                } catch (ex: Exception) {
                                    null
                                }
                            }
                            ToastUtil.postShortToast(activity, "变脸失败，请更换其他图片或稍后重试" + (error?.let { "：$it" } ?: ""))
                        }
                        // merging turns false only after mergedBitmap has its final value for this
                        // call.
                        merging.set(false)
                    }

                    override fun onFailure(call: Call<FacePpEntity>, t: Throwable) {
                        // A network failure leaves mergedBitmap null, which is the failure signal.
                        ToastUtil.postShortToast(activity, "变脸失败，请检查网络后重试")
                        merging.set(false)
                    }
                })
    }

    companion object {
        private const val FACEPP_API_KEY = "YOUR_FACEPP_API_KEY"
        private const val FACEPP_API_SECRET = "YOUR_FACEPP_API_SECRET"
        // 融合比例 0..100，越大结果越像选择的图片
        private const val MERGE_RATE = 50

        /**
         * 融合结果；跨 Activity 共享（分享、全屏查看），由 FaceOffActivity.onDestroy 回收。
         */
        var mergedBitmap: Bitmap? = null

        // Face++ 的地址是系统属性 "api.faceplusplus.base"，默认 Face++ 的国内地址；回调在主线程（结果要更新界面）
        private val faceApi: FaceApi by lazy {
            val mainHandler = Handler(Looper.getMainLooper())
            Retrofit.Builder()
                    .baseUrl(System.getProperty("api.faceplusplus.base", "https://api-cn.faceplusplus.com/"))
                    .callbackExecutor { mainHandler.post(it) }
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(FaceApi::class.java)
        }
    }
}
