/*
 * Shows one FacePattern passed in the intent: its image, character, play name and description,
 * plus three server-backed lists of related face patterns, photos and operas. onCreate and
 * onNewIntent both read the "face_pattern" extra into fp and call loadFacePattern. loadFacePattern
 * fills the header, clears the three lists, shows the loading indicator and starts three Bmob
 * queries. Each query's callback hides the loading indicator, appends its results to its list,
 * toggles its section title and refreshes its adapter. Once the image bitmap arrives, Palette
 * picks a text color that setTextColors applies to the header texts and section titles.
 */
package com.telnovan.huangmei.mvvm.fp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.image.ImagePublishActivity
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.showFailureToast
import com.telnovan.huangmei.utils.getScreenWidth
import com.telnovan.huangmei.utils.showDeleteBmobObjectDialog

class FacePatternActivity : BaseActivity() {

    /**
     * Set from the intent extra and read by every loader, so loadFacePattern checks that it is
     * initialized before doing anything.
     */
    lateinit var fp: FacePattern
    private lateinit var titleOperaView: TextView
    private lateinit var titlePicView: TextView
    private lateinit var titleRelatedView: TextView
    private lateinit var descView: TextView
    private lateinit var playView: TextView
    private lateinit var characterView: TextView
    private lateinit var imageView: ImageView
    private lateinit var relatedRecycler: RecyclerView
    private lateinit var operaRecycler: RecyclerView
    private lateinit var picRecycler: RecyclerView
    private lateinit var uploadView: TextView
    lateinit var adapter: SimpleBrvahAdapter
    /**
     * Backs the staggered photo grid; loadPics fills it and then calls notifyDataSetChanged on
     * adapter, which was created with this list.
     */
    val picList = ArrayList<HmPic>()
    lateinit var operaAdapter: SimpleBrvahAdapter
    val operaList = ArrayList<Opera>()
    lateinit var relatedAdapter: SimpleBrvahAdapter
    val relatedList = ArrayList<FacePattern>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen(true)
        setContentView(R.layout.activity_face_pattern)
        titleOperaView = findViewById(R.id.tv_title_opera)
        titlePicView = findViewById(R.id.tv_title_pic)
        titleRelatedView = findViewById(R.id.tv_title_related)
        descView = findViewById(R.id.tv_fp_desc)
        playView = findViewById(R.id.tv_fp_play)
        characterView = findViewById(R.id.tv_fp_character)
        imageView = findViewById(R.id.iv_fp_img)
        relatedRecycler = findViewById(R.id.rv_fp_related)
        operaRecycler = findViewById(R.id.rv_opera)
        uploadView = findViewById(R.id.tv_upload)
        picRecycler = findViewById(R.id.rv)

        // If the extra is present it becomes fp; otherwise a failure toast is shown and finish is
        // requested, and loadFacePattern below then returns early because fp stays uninitialized.
        intent.getSerializableExtra("face_pattern")?.let {
            fp = it as FacePattern
        } ?: run {
            showFailureToast()
            finish()
        }
        //上传照片
        uploadView.setOnClickListener { ImagePublishActivity.launch(ctx) }
        //初始化相关图片列表
        adapter = SimpleBrvahAdapter(R.layout.item_search_pic, picList)
        // Two columns; loadPics sizes each item's displayHeight to fit half the screen width.
        picRecycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        picRecycler.adapter = adapter
        picRecycler.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // Positions beyond the list are ignored rather than indexed.
        adapter.setOnItemClickListener { _, _, position ->
            if (position < picList.size) {
                PicPager2Activity.startWithPic(ctx, picList[position])
            }
        }
        // Long-press offers deletion of the pressed photo; returning true consumes the event so no
        // click follows.
        adapter.setOnItemLongClickListener { _, _, position ->
            this.showDeleteBmobObjectDialog(picList[position])
            true
        }
        //初始化相关戏曲搜索结果列表
        operaAdapter = SimpleBrvahAdapter(R.layout.item_opera_res_long, operaList)
        operaRecycler.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        operaRecycler.adapter = operaAdapter
        operaRecycler.setHasFixedSize(true)
        operaAdapter.openLoadAnimation(SlideInBottomAnimation())
        operaAdapter.setOnItemClickListener { _, _, position ->
            if (position < operaList.size) {
                OperaActivity.startWithOpera(ctx, operaList[position], null)
            }
        }
        //初始化相关脸谱搜索结果列表
        relatedAdapter = SimpleBrvahAdapter(R.layout.item_facepattern_horizontal, relatedList)
        relatedRecycler.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        relatedRecycler.adapter = relatedAdapter
        relatedRecycler.setHasFixedSize(true)
        relatedAdapter.openLoadAnimation(ScaleInAnimation())
        relatedAdapter.setOnItemClickListener { _, _, position ->
            if (position < relatedList.size) {
                // Opening a related pattern goes through start, which puts it under the same
                // "face_pattern" key that onCreate and onNewIntent read.
                start(ctx, relatedList[position])
            }
        }
        loadFacePattern()
    }

    /**
     * Replaces fp with the new extra and reloads; when the extra is missing only a toast is shown,
     * and the previous pattern is loaded again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getSerializableExtra("face_pattern")?.let {
            fp = it as FacePattern
        } ?: run {
            showFailureToast()
        }
        loadFacePattern()
    }

    /**
     * Applies one color to the description, play and character texts and the three section titles;
     * called from the Palette callback.
     */
    private fun setTextColors(color: Int) {
        characterView.setTextColor(color)
        playView.setTextColor(color)
        titleOperaView.setTextColor(color)
        titlePicView.setTextColor(color)
        titleRelatedView.setTextColor(color)
        descView.setTextColor(color)
    }

    /**
     * Order matters: the lists are cleared before the queries start so results for a previous
     * pattern are not mixed in, and showLoading comes before the three queries whose callbacks
     * each call hideLoading.
     */
    fun loadFacePattern() {
        if (!::fp.isInitialized) {
            return
        }
        Glide.with(imageView).asBitmap().load(fp.image).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImageBitmap(resource)
                // generate runs asynchronously and delivers a possibly null Palette; when it is
                // null, the text colors stay as they were.
                Palette.from(resource).maximumColorCount(28).generate {
                    it?.let {
                        // fall back to a color derived from colorPrimary when the first lookup yields none
                        val color = it.getDarkVibrantColor(0)
                        if (color != 0) {
                            setTextColors(color)
                        } else {
                            setTextColors(it.getDarkMutedColor(ContextCompat.getColor(ctx, R.color.colorPrimary)))
                        }
                    }

                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // 可以在这里处理图片清除时的操作
            }
        })
        characterView.text = fp.character
        if (fp.playName.isNotBlank()) {
            playView.text = "《${fp.playName}》"
        } else {
            playView.visibility = View.GONE
        }
        // Hidden when the description is blank.
        descView.visibility = if (fp.desc.isNotBlank()) View.VISIBLE else View.GONE
        relatedList.clear()
        picList.clear()
        operaList.clear()
        showLoading()
        loadRelated()
        loadPics()
        loadOperas()
        incrementCounter(fp)
    }

    /**
     * Finds non-deleted operas whose playName equals this pattern's exactly, most liked first. An
     * empty result or an error hides the opera title and leaves operaList empty, since
     * loadFacePattern already cleared it.
     */
    fun loadOperas() {
        BmobQuery<Opera>()
            .addWhereEqualTo("playName", fp.playName)
            .addWhereEqualTo("isDeleted", false)
            .order("-likeCount")
            .findObjects(object : FindListener<Opera>() {
                override fun done(list: MutableList<Opera>?, e: BmobException?) {
                    hideLoading()
                    if (list.isNullOrEmpty() || e != null) {
                        titleOperaView.visibility = View.GONE
                    } else {
                        operaList.addAll(list!!)
                        titleOperaView.visibility = View.VISIBLE
                    }
                    // Refreshed in both branches so that an emptied list also clears the old rows.
                    operaAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Finds photos whose character contains fp.character and that are not flagged deleted, most
     * liked first, with each photo's user object included.
     */
    fun loadPics() {
        BmobQuery<HmPic>()
            .or(listOf(BmobQuery<HmPic>().addWhereContains("character", fp.character)))
            .addWhereNotEqualTo("isDeleted", true)
            .order("-likeCount")
            .include("user")
            .findObjects(object : FindListener<HmPic>() {
                override fun done(list: MutableList<HmPic>?, e: BmobException?) {
                    hideLoading()
                    if (list.isNullOrEmpty() || e != null) {
                        titlePicView.visibility = View.GONE
                    } else {
                        // Cleared again here, so only this response's photos are shown.
                        picList.clear()
                        list?.forEach {
                            if (it.width != 0) {
                                // Each photo fills one of two columns about (screenWidth - 20) / 2
                                // wide, so its height scales by that width over the photo width.
                                // Example: width 1000, height 1500 and screen 1080 give 1500 *
                                // 1060 / 2000 = 795 in integer math. A zero width would divide by
                                // zero, so 600 is used instead.
                                it.displayHeight = it.height * (this@FacePatternActivity.getScreenWidth() - 20) / (it.width * 2)
                            } else {
                                it.displayHeight = 600
                            }
                        }
                        picList.addAll(list!!)
                        titlePicView.visibility = View.VISIBLE
                    }

                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Builds an OR of up to two conditions: playName contains fp.playName, added only when it is
     * not blank, and character contains fp.character. Deleted patterns are excluded, and results
     * are sorted by level descending, then by colorType ascending.
     */
    fun loadRelated() {
        val queryList = ArrayList<BmobQuery<FacePattern>>()
        if (fp.playName.isNotBlank()) {
            queryList.add(BmobQuery<FacePattern>().addWhereContains("playName", fp.playName))
        }
        queryList.add(BmobQuery<FacePattern>().addWhereContains("character", fp.character))
        BmobQuery<FacePattern>().run {
            or(queryList)
            addWhereNotEqualTo("isDeleted", true)
            order("-level,colorType")
            findObjects(object : FindListener<FacePattern>() {
                override fun done(list: MutableList<FacePattern>?, e: BmobException?) {
                    hideLoading()
                    // More than one result is required because the current pattern matches its own
                    // conditions; a single result is treated as nothing related. Otherwise the
                    // current pattern is removed by objectId and the rest are shown.
                    if (list != null && list.size > 1 && e == null) {
                        val targetFacePattern = list.find { it.objectId==fp.objectId }
                        if (targetFacePattern != null) {
                            list.remove(targetFacePattern)
                        }
                        relatedList.addAll(list)
                        titleRelatedView.visibility = View.VISIBLE
                    } else {
                        titleRelatedView.visibility = View.GONE
                    }
                    relatedAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Shows the trimmed description in a cancelable dialog whose OK button only dismisses it.
     */
    fun showDesc(view: View) {
        AlertDialog.Builder(mContext)
            .setMessage(fp.desc.trim())
            .setCancelable(true)
            .setPositiveButton(getString(R.string.okay)) { _, _ -> }
            .setTitle("\uFE0F")
            .show()
    }

    companion object {
        /**
         * The extra is read back with getSerializableExtra under the same key.
         */
        fun start(ctx: Context, fp: FacePattern) {
            val intent = Intent(ctx, FacePatternActivity::class.java)
            intent.putExtra("face_pattern", fp)
            ctx.startActivity(intent)
        }
    }
}
