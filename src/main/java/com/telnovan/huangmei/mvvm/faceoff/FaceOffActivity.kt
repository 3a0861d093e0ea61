/*
 * Runs a screen that merges a photo the user picks with a model image chosen from a paged grid,
 * then shows and shares the result. A picked Uri is compressed with Luban, turned into Base64 and
 * handed to FaceOffViewModel.merge together with viewModel.selectedModel. Two observable flags on
 * the view model drive the UI: loading updates the grid and its load-more state, and merging shows
 * and hides the spinner. When merging ends, the result is read from the static
 * FaceOffViewModel.mergedBitmap, watermarked and shown. The display and share actions read that
 * same static bitmap, and onDestroy recycles it. Tags come from saved preferences, then an asset
 * file, then a built-in list.
 */
package com.telnovan.huangmei.mvvm.faceoff

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.flipboard.bottomsheet.BottomSheetLayout
import com.github.florent37.glidepalette.BitmapPalette
import com.github.florent37.glidepalette.GlidePalette
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.umeng.analytics.MobclickAgent
import com.wang.avi.AVLoadingIndicatorView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.framework.MediaPickHelper
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.ui.DisplayBitmapActivity
import com.telnovan.huangmei.utils.BusinessUtil
import com.telnovan.huangmei.utils.ImageUtils
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.readAssetFile
import com.telnovan.huangmei.wxapi.WXShareCenter

import java.io.File
import java.util.Locale

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class FaceOffActivity : BaseAdActivity(), MediaPickHelper.ImagePickPage {

    /**
     * Sliding panel background; applyPaletteColors recolors it from the vibrant swatch of each
     * loaded model image.
     */
    private lateinit var panelBackground: LinearLayout

    private lateinit var tagList: RecyclerView
    private lateinit var modelList: RecyclerView

    private lateinit var loadingBar: ProgressBar
    private lateinit var bigImageView: ImageView
    private lateinit var loadingIndicator: AVLoadingIndicatorView

    /**
     * Created in onCreate before any callback or adapter reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FaceOffViewModel
    lateinit var adapter: SimpleBrvahAdapter
    private lateinit var tagAdapter: SimpleBrvahAdapter

    /**
     * Null until a pick arrives; after a successful compression it is replaced by a scheme-less
     * Uri of the compressed file's absolute path, so later model taps recompress from that file.
     */
    private var selectedUri: Uri? = null

    /**
     * A null or empty path returns false, so Luban's filter treats it like a GIF; for "a.GIF",
     * lowercasing gives "a.gif", so the result is false.
     */
    private fun isNotGifImage(path: String?): Boolean {
        return if (!TextUtils.isEmpty(path)) {
            !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
        } else false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The window chrome is set before super.onCreate; "#00ffffff" has alpha 00, so the status
        // bar is fully transparent.
        transparentNavigationbar()
        window.statusBarColor = Color.parseColor("#00ffffff")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_off)
        panelBackground = findViewById(R.id.rl_p_bg)
        tagList = findViewById(R.id.rv_tags)
        modelList = findViewById(R.id.rv_models)
        loadingBar = findViewById(R.id.pb_loading)
        bigImageView = findViewById(R.id.iv_big)
        loadingIndicator = findViewById(R.id.avi)

        viewModel = FaceOffViewModel(this)
        // The progress bar appears only while page 1 loads. When loading ends, a full page keeps
        // load-more open and a short page ends it. The first model is auto-shown only while the
        // list holds one page: with a pageSize of 20, a size of 20 loads item 0, but a size of 40
        // after page two skips it.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.loading.get()) {
                    if (viewModel.pageIndex == 1) {
                        loadingBar.visibility = View.VISIBLE
                    }
                } else {
                    loadingBar.visibility = View.GONE
                    if (viewModel.isPageFull) adapter.loadMoreComplete() else adapter.loadMoreEnd()
                    adapter.notifyDataSetChanged()
                    if (viewModel.faceList.size <= viewModel.pageSize && viewModel.faceList.size > 0) {
                        viewModel.faceList[0].modelUrl?.let { loadBigImage(it) }
                    }
                }
            }

        })
        adapter = SimpleBrvahAdapter(R.layout.item_face_off_model, viewModel.faceList)
        adapter.extra = this
        adapter.openLoadAnimation(ScaleInAnimation())
        adapter.setFooterView(TextView(mContext))
        modelList.adapter = adapter
        // With a horizontal GridLayoutManager the span count is rows, so models fill five rows and
        // scroll sideways.
        modelList.layoutManager = GridLayoutManager(mContext, 5, RecyclerView.HORIZONTAL, false)
        viewModel.refresh()
        adapter.setOnLoadMoreListener({ loadMoreModels() }, modelList)
        adapter.setOnItemClickListener { adapter, view, position -> onModelItemClick(adapter, view, position) }

        // Preferences win, then the asset JSON, then BusinessUtil's built-in tags; a null from
        // either source would throw at the !! checks.
        var tags = SharedPreferencesUtil.getString("facemerge_model_tags", "")
        if (tags!!.isEmpty()) {
            tags = readAssetFile(this, "facemerge_model_tags.json")
        }
        if (tags!!.isNotEmpty()) {
            viewModel.tags = BusinessUtil.getTags(tags)
        } else {
            viewModel.tags = BusinessUtil.getFaceMergeTags()
        }

        // The adapter wraps the viewModel.tags list itself, so onTagItemClick's isChecked changes
        // show after notifyDataSetChanged.
        tagAdapter = SimpleBrvahAdapter(R.layout.item_face_merge_model_tag, viewModel.tags)
        tagList.adapter = tagAdapter
        tagAdapter.openLoadAnimation(ScaleInAnimation())
        tagList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        tagAdapter.setOnItemClickListener(tagClickListener)

        // Every switch of merging to false runs refreshWatermarkedImage; if no merged bitmap
        // exists then, it prompts for a new pick.
        viewModel.merging.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.merging.get()) {
                    loadingIndicator.show()
                } else {
                    loadingIndicator.hide()
                    refreshWatermarkedImage()
                }
            }

        })
    }

    /**
     * mergedBitmap is static and outlives this Activity, so it is recycled and cleared here, and
     * the next launch starts with no result.
     */
    override fun onDestroy() {
        super.onDestroy()
        FaceOffViewModel.mergedBitmap?.recycle()
        FaceOffViewModel.mergedBitmap = null
    }

    /**
     * With no merged result, it re-runs compression on an existing selection, or asks for a pick
     * when none exists; otherwise it opens the bitmap viewer.
     */
    fun openBigImage(view: View) {
        if (FaceOffViewModel.mergedBitmap == null) {
            ToastUtil.postShortToast(mContext, getString(R.string.please_select_image))
            if (selectedUri == null) {
                checkPermissionAndSelect()
            } else {
                compressSelectedImage()
            }
            return
        }
        FaceOffViewModel.mergedBitmap?.let { DisplayBitmapActivity.start(ctx, it) }
    }

    /**
     * An empty joinImage falls back to modelUrl, an "http" value is used as is, and any other
     * value loses its first two characters: "ab/x.png" becomes "/x.png".
     */
    fun openOriginalImage(view: View) {
        val url = if (TextUtils.isEmpty(viewModel.selectedModel.joinImage)) {
            viewModel.selectedModel.modelUrl
        } else {
            if (viewModel.selectedModel.joinImage.startsWith("http")) {
                viewModel.selectedModel.joinImage
            } else {
                viewModel.selectedModel.joinImage.substring(2)
            }
        }
        PicPager2Activity.startWithUrl(ctx, url)
    }

    /**
     * Re-tapping the checked model does nothing; otherwise exactly one model stays checked. The
     * panel collapses, the current photo is re-merged against the new model, and the model image
     * is shown. With no photo, compressSelectedImage toasts and asks for a pick.
     */
    private fun onModelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (viewModel.faceList[position].checked) {
            return
        }
        for (m in viewModel.faceList) {
            m.checked = false
        }
        viewModel.faceList[position].checked = true
        viewModel.selectedModel = viewModel.faceList[position]
        adapter.notifyDataSetChanged()
        findViewById<SlidingUpPanelLayout>(R.id.supl).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        // 合图
        compressSelectedImage()
        val url = viewModel.faceList[position].modelUrl
        loadBigImage(url)
    }

    /**
     * An empty Base64 string means the image could not be read; the spinner shown by
     * compressSelectedImage is hidden here because merge is never called. The analytics label
     * joins modelId and modelUrl with no separator.
     */
    private fun processSelectedImage() {
        val base64 = ImageUtils.uriToBase64(selectedUri, mContext)
        if (base64 == "") {
            ToastUtil.postShortToast(mContext, "解析图片出错，请更换其他的图片")
            loadingIndicator.hide()
            return
        }
        viewModel.mergeBase64 = base64!!
        viewModel.merge()
        MobclickAgent.onEvent(mContext, "enter_face_merge_model", viewModel.selectedModel.modelId + viewModel.selectedModel.modelUrl)
    }

    private fun loadMoreModels() {
        viewModel.nextPage()
    }

    /**
     * Guarded because it runs from async callbacks that may arrive after the Activity is
     * destroyed; the palette callback recolors the page once Glide has the bitmap.
     */
    private fun loadBigImage(url: String) {
        if (isDestroyed) {
            return
        }
        Glide.with(this)
                .load(url)
                .listener(
                        GlidePalette.with(url)
                                .use(3)
                                .intoCallBack(
                                        BitmapPalette.CallBack { palette -> applyPaletteColors(palette) }
                                )
                )
                .into(bigImageView)
    }

    /**
     * The 101 here matches the request code in checkPermissionAndSelect, so EasyPermissions calls
     * this again once storage permission is granted.
     */
    @AfterPermissionGranted(101)
    fun selectImage() {
        val bottomSheetLayout = findViewById<BottomSheetLayout>(R.id.bottom_sheet)
        MediaPickHelper(bottomSheetLayout, this)
                .showPickerSheet(false)
    }

    fun chooseImage(view: View) {
        checkPermissionAndSelect()
    }

    /**
     * Called by MediaPickHelper and by onActivityResult; a new pick starts the compress-and-merge
     * pipeline at once with the current selectedModel.
     */
    override fun showImage(uri: Uri) {
        selectedUri = uri
        compressSelectedImage()
    }

    override fun showError(str: String) {
        ToastUtil.postShortToast(mContext, "请选择其他的图片:$str")
    }

    /**
     * Differs from shareWechatMoment only in the boolean passed to shareImage and in the analytics
     * label.
     */
    fun shareWechat(v: View) {
        if (FaceOffViewModel.mergedBitmap == null) {
            ToastUtil.postShortToast(mContext, "请先选择图片变脸")
            checkPermissionAndSelect()
            return
        }
        WXShareCenter.getInstance(mContext)
                .shareImage(FaceOffViewModel.mergedBitmap, false)
        MobclickAgent.onEvent(mContext, "enter_face_merge_share", "微信好友")
    }

    fun shareWechatMoment(v: View) {
        if (FaceOffViewModel.mergedBitmap == null) {
            ToastUtil.postShortToast(mContext, getString(R.string.please_select_image))
            checkPermissionAndSelect()
            return
        }
        WXShareCenter.getInstance(mContext)
                .shareImage(FaceOffViewModel.mergedBitmap, true)
        MobclickAgent.onEvent(mContext, "enter_face_merge_share", getString(R.string.wechat_moment))
    }

    /**
     * Property initializers run at construction, so this listener exists by the time onCreate
     * passes it to tagAdapter, even though it is declared later in the class.
     */
    private val tagClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onTagItemClick(adapter, view, position) }

    /**
     * Guards against an empty list and against re-tapping the checked tag. It keeps a single
     * checked tag and re-enables load-more, which loadMoreEnd may have turned off for the previous
     * tag. It then reloads from page one.
     */
    private fun onTagItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (viewModel.tags.size > 0 && !viewModel.tags[position].isChecked) {
            for (t in viewModel.tags) {
                t.isChecked = false
            }
            viewModel.tags[position].isChecked = true
            tagAdapter.notifyDataSetChanged()
            modelList.scrollToPosition(1)
            this.adapter.setEnableLoadMore(true)
            viewModel.refresh()
        }
    }

    /**
     * A null palette leaves the colors unchanged. A missing swatch falls back to the accent color,
     * and the panel and spinner share the vibrant color.
     */
    private fun applyPaletteColors(palette: Palette?) {
        if (palette != null) {
            val fabColor = palette.getLightVibrantColor(ContextCompat.getColor(mContext, R.color.huangmei_accent))
            findViewById<RelativeLayout>(R.id.rl_bg).setBackgroundColor(fabColor)
            val panelColor = palette.getVibrantColor(ContextCompat.getColor(mContext, R.color.huangmei_accent))
            panelBackground.setBackgroundColor(panelColor)
            loadingIndicator.setIndicatorColor(panelColor)
        }

    }

    private fun checkPermissionAndSelect() {
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    mContext, "需要使用相应权限才能选择图片进行变脸",
                    101, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            selectImage()
        }
    }

    /**
     * 压缩选择的图片
     */
    private fun compressSelectedImage() {
        // Both a missing Uri and one with an empty path count as no selection.
        if (selectedUri == null || selectedUri?.path.isNullOrEmpty()) {
            ToastUtil.postShortToast(mContext, "请选择图片!")
            checkPermissionAndSelect()
            return
        }
        // The spinner is hidden again by onError, by a failed Base64 conversion in
        // processSelectedImage, or when merging turns false.
        loadingIndicator.show()
        if (mContext != null && !mContext.isDestroyed)
            Luban.with(mContext)
                    .load(selectedUri)
                    .ignoreBy(1000)
                    .filter { path -> isNotGifImage(path) }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        // Luban reports asynchronously, so a destroyed Activity is checked first;
                        // the compressed file then becomes the selection and feeds
                        // processSelectedImage.
                        override fun onSuccess(file: File) {
                            if (mContext == null || mContext.isDestroyed) {
                                return
                            }
                            selectedUri = Uri.parse(file.absolutePath)
                            processSelectedImage()
                        }

                        override fun onError(e: Throwable) {
                            loadingIndicator.hide()
                            if (mContext != null && !mContext.isDestroyed) {
                                ToastUtil.postShortToast(mContext, "图片压缩失败，请选择其他的图片")
                            }
                        }
                    })
                    .launch()
    }

    /**
     * Cancelled or failed results are ignored. Code 567 takes its Uri from the static
     * MediaPickHelper.capturedUri, and 568 takes it from the returned Intent's data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            567 -> {
                // 成功获取图片
                val capturedUri = MediaPickHelper.capturedUri
                capturedUri?.run {
                    showImage(this)
                }
            }
            568 -> {
                if (null != data && null != data.data) {
                    showImage(data.data!!)
                }
            }
        }
    }

    /**
     * Without a merged bitmap, it asks for a pick instead. It triggers an interstitial load, and
     * when the model has no joinImage, it watermarks the merged bitmap at screen width and shows
     * it right away.
     */
    private fun refreshWatermarkedImage() {
        if (FaceOffViewModel.mergedBitmap == null) {
            checkPermissionAndSelect()
            return
        }
        interstitialAdLoad(true)
        if (viewModel.selectedModel.joinImage.isNullOrEmpty()) {
            FaceOffViewModel.mergedBitmap = ImageUtils.watermarkBitmap(
                    FaceOffViewModel.mergedBitmap,
                    BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_face_watermark),
                    ScreenUtils.getScreenWidth(mContext).toInt()
            )
            bigImageView.setImageBitmap(FaceOffViewModel.mergedBitmap)
            return
        }
        // Same prefix rule as openOriginalImage: a non-"http" value loses its first two
        // characters.
        var imageUrl = viewModel.selectedModel.joinImage
        if (!imageUrl.startsWith("http")) {
            imageUrl = imageUrl.substring(2)
            try {
                Integer.parseInt(imageUrl.drop(1))
            } catch (e: Exception) {
            }
        }
        if (mContext == null || mContext.isDestroyed) {
            return
        }
        // The joinImage is fetched as a bitmap; on arrival, the merged bitmap is watermarked at
        // screen width, stored back in the static field and shown.
        Glide.with(bigImageView)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    // The load can finish after the Activity is destroyed, so nothing is touched
                    // then.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (mContext.isDestroyed) {
                            return
                        }
                        val screenWidth = ScreenUtils.getScreenWidth(mContext)
                        val height1 = resource.height
                        val height2 = resource.width
                        val backgroundBitmap = FaceOffViewModel.mergedBitmap
                        val newMaskBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_face_watermark)
                        FaceOffViewModel.mergedBitmap = ImageUtils.watermarkBitmap(
                                backgroundBitmap,
                                newMaskBitmap,
                                ScreenUtils.getScreenWidth(mContext).toInt()
                        )
                        bigImageView.setImageBitmap(FaceOffViewModel.mergedBitmap)
                    }
                })
    }

    companion object {

        /**
         * Starts the screen with no extras; its state comes from FaceOffViewModel and the static
         * mergedBitmap.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, FaceOffActivity::class.java))
        }

    }

}
