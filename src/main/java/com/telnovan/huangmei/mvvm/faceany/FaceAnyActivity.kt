/*
 * Lets the user pick a face photo, blends it into a picture given by url, and then enlarges or
 * shares the result. onCreate loads the picture and wires the buttons. A picked image reaches
 * showImage, either from the picker sheet or from onActivityResult; it is compressed, turned into
 * Base64 and passed to merge. merge calls Face++ mergeface and decodes the Base64 image in the
 * answer into mergedBitmap, which the picture tap and the share button read. Every async callback
 * returns early once the activity is destroyed. loadingBar stays visible from showImage until
 * compression fails or the merge answers.
 */
package com.telnovan.huangmei.mvvm.faceany

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.flipboard.bottomsheet.BottomSheetLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.gson.FacePpEntity
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.MediaPickHelper
import com.telnovan.huangmei.ui.DisplayBitmapActivity
import com.telnovan.huangmei.utils.ImageUtils
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.wxapi.WXShareCenter

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import unnamed.FaceApi

/**
 * Puts the user's face into any picture (a picture of the wall, given by its url): the user picks
 * a photo of a face, Face++ mergeface blends it into the picture, and the result can be viewed
 * full screen or shared to WeChat.
 */
class FaceAnyActivity : BaseActivity(), MediaPickHelper.ImagePickPage {

    private lateinit var bigImageView: ImageView
    private lateinit var loadingBar: ProgressBar
    /**
     * Url of the picture the face is merged into. It is empty only when no url was passed, and
     * then onCreate closes the screen.
     */
    private var templateUrl = ""
    /**
     * Null until a merge succeeds. After that the picture tap opens it full screen and the share
     * button sends it.
     */
    private var mergedBitmap: Bitmap? = null

    companion object {
        private const val FACEPP_API_KEY = "YOUR_FACEPP_API_KEY"
        private const val FACEPP_API_SECRET = "YOUR_FACEPP_API_SECRET"

        // Callbacks on the main thread: the result updates the screen.
        private val faceApi: FaceApi by lazy {
            val mainHandler = Handler(Looper.getMainLooper())
            // The system property api.faceplusplus.base can replace the base url; without it the
            // default address is used.
            Retrofit.Builder()
                    .baseUrl(System.getProperty("api.faceplusplus.base", "https://api-cn.faceplusplus.com/"))
                    .callbackExecutor { mainHandler.post(it) }
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(FaceApi::class.java)
        }

        /**
         * The url becomes the template of every merge. A null or empty url makes the screen finish
         * at once.
         */
        fun start(ctx: Context, url: String?) {
            ctx.startActivity(Intent(ctx, FaceAnyActivity::class.java).putExtra("url", url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_any)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "戏装变脸"
        bigImageView = findViewById(R.id.iv_big)
        loadingBar = findViewById(R.id.pb_loading)
        templateUrl = intent.getStringExtra("url") ?: ""
        if (templateUrl.isEmpty()) {
            finish()
            return
        }
        // The template stays on screen until a successful merge replaces it with the result.
        Glide.with(this).load(templateUrl).into(bigImageView)
        // Before any merge has succeeded, tapping the picture opens the picker instead of the
        // full-screen view.
        bigImageView.setOnClickListener { mergedBitmap?.let { DisplayBitmapActivity.start(this, it) } ?: selectImage() }
        findViewById<View>(R.id.btn_choose_face).setOnClickListener { selectImage() }
        // Sharing needs a result, so without one it asks for an image and opens the picker.
        findViewById<View>(R.id.btn_share).setOnClickListener {
            val bitmap = mergedBitmap
            if (bitmap == null) {
                ToastUtil.postShortToast(mContext, getString(R.string.please_select_image))
                selectImage()
            } else {
                WXShareCenter.getInstance(mContext).shareImage(bitmap, false)
            }
        }
    }

    private fun selectImage() {
        // A new helper is built on each call with this page as its ImagePickPage, so the picked
        // image comes back through showImage or showError.
        MediaPickHelper(findViewById<BottomSheetLayout>(R.id.bottom_sheet), this).showPickerSheet(false)
    }

    /**
     * The picked face photo is compressed (a GIF is left as it is) and merged at once.
     */
    override fun showImage(uri: Uri) {
        loadingBar.visibility = View.VISIBLE
        // ignoreBy(1000) leaves files under 1000 KB uncompressed. The filter compresses only
        // non-null paths that do not end in .gif, ignoring case.
        Luban.with(mContext)
                .load(uri)
                .ignoreBy(1000)
                .filter { path -> path != null && !path.lowercase().endsWith(".gif") }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        if (isDestroyed) return
                        // A null Base64 result becomes an empty string, which merge reports as an
                        // unreadable image.
                        merge(ImageUtils.uriToBase64(Uri.parse(file.absolutePath), mContext) ?: "")
                    }

                    override fun onError(e: Throwable) {
                        if (isDestroyed) return
                        // Compression failure ends the wait here, because merge is never reached.
                        loadingBar.visibility = View.GONE
                        ToastUtil.postShortToast(mContext, "图片压缩失败，请选择其他的图片")
                    }
                })
                .launch()
    }

    override fun showError(err: String) {
        ToastUtil.postShortToast(mContext, "请选择其他的图片:$err")
    }

    /**
     * An empty string stops before any network call and hides the loading bar itself.
     */
    private fun merge(faceBase64: String) {
        if (faceBase64.isEmpty()) {
            loadingBar.visibility = View.GONE
            ToastUtil.postShortToast(mContext, "解析图片出错，请更换其他的图片")
            return
        }
        // The template is sent by its url and the face as Base64, with a merge rate of 50.
        faceApi.mergeFace(FACEPP_API_KEY, FACEPP_API_SECRET, templateUrl, faceBase64, 50)
                .enqueue(object : Callback<FacePpEntity> {
                    override fun onResponse(call: Call<FacePpEntity>, response: Response<FacePpEntity>) {
                        if (isDestroyed) return
                        loadingBar.visibility = View.GONE
                        // A missing body or an empty result gives no bytes, and bytes that do not
                        // decode give a null bitmap. Both cases end in the same failure toast and
                        // keep the previous result.
                        val result = response.body()?.result ?: ""
                        val bytes = if (result.isEmpty()) null else Base64.decode(result, Base64.DEFAULT)
                        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                        if (bitmap == null) {
                            ToastUtil.postShortToast(mContext, "变装失败，请更换其他图片或稍后重试")
                            return
                        }
                        // Stored before display, so later taps and shares use this result.
                        mergedBitmap = bitmap
                        bigImageView.setImageBitmap(bitmap)
                    }

                    override fun onFailure(call: Call<FacePpEntity>, t: Throwable) {
                        if (isDestroyed) return
                        loadingBar.visibility = View.GONE
                        ToastUtil.postShortToast(mContext, "变装失败，请更换其他图片或稍后重试")
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 567 reads the Uri that MediaPickHelper kept for a captured photo, and 568 reads the Uri
        // returned in the result intent. Both lead to the same showImage path.
        when (requestCode) {
            567 -> MediaPickHelper.capturedUri?.let { showImage(it) }
            568 -> data?.data?.let { showImage(it) }
        }
    }

    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
