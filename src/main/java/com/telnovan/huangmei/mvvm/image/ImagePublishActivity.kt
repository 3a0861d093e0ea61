package com.telnovan.huangmei.mvvm.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener

import com.bumptech.glide.Glide
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ActivityImagePublishBinding
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.MediaPickHelper
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.FileUploadListener
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.ToastUtil

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Publishes a picture to the picture wall: the picked image is compressed, stored and saved as an
 * HmPic with the typed texts. A fans' picture (rb_type_fan) goes to the fans' moment list (status
 * 1), any other to the picture wall (status 0).
 */
open class ImagePublishActivity : BaseActivity(), MediaPickHelper.ImagePickPage {

    lateinit var binding: ActivityImagePublishBinding
    lateinit var viewModel: ImagePublishViewModel

    // The compressed picture that the upload sends; null until one is picked.
    var imageUri: Uri? = null

    companion object {
        @JvmStatic
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, ImagePublishActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_publish)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "上传图片"
        viewModel = ImagePublishViewModel()
        binding.setViewModel(viewModel)
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            viewModel.hint.set(if (checkedId == R.id.rb_type_fan) "戏迷照片，发布到戏迷圈" else "剧照、演出照片，发布到图片墙")
        }
        // The type listener is set first, so checking the default here also fills the hint. The
        // defaults are the picture wall and not anonymous.
        binding.rbTypeNo.isChecked = true
        binding.rbAnonymousNo.isChecked = true
        binding.ivPublish.setOnClickListener { selectImage() }
        binding.btnImageUpload.setOnClickListener { upload() }
    }

    /**
     * Every menu item, the Up arrow included, closes the form.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun selectImage() {
        MediaPickHelper(binding.bottomSheet, this).showPickerSheet(true)
    }

    /**
     * Called with the picked or captured image; it is compressed at once and shown when done.
     */
    override fun showImage(uri: Uri) {
        // Luban leaves pictures under 200 KB uncompressed.
        Luban.with(mContext)
                .load(uri)
                .ignoreBy(200)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        onCompressStart()
                    }

                    override fun onSuccess(file: File) {
                        // A file uri, so buildPic can read its size through uri.path.
                        imageUri = Uri.fromFile(file)
                        onCompressDone()
                    }

                    override fun onError(e: Throwable) {
                        // The previous picture, if any, stays the one to upload.
                        ToastUtil.postShortToast(mContext, "图片压缩失败，请选择其他的图片")
                        onCompressDone()
                    }
                })
                .launch()
    }

    override fun showError(err: String) {
        ToastUtil.postShortToast(mContext, "请选择其他的图片:$err")
    }

    fun onCompressStart() {
        showLoading()
    }

    fun onCompressDone() {
        hideLoading()
        // Glide refuses to start a load for a destroyed activity, so the preview is skipped once
        // the screen is gone.
        if (isDestroyed) return
        imageUri?.let { Glide.with(this).load(it).into(binding.ivPublish) }
    }

    private fun upload() {
        // Taken once, so the upload and buildPic use the same picture even if another is picked
        // while uploading.
        val uri = imageUri
        if (uri == null) {
            ToastUtil.postShortToast(mContext, getString(R.string.please_select_image))
            selectImage()
            return
        }
        // Nothing is uploaded until the user confirms the right to publish the picture.
        if (!binding.cbCp.isChecked) {
            ToastUtil.postShortToast(mContext, "请确认您有权发布这张图片")
            return
        }
        showLoading(false)
        FileUtils.uploadFile(ctx, uri, "huangmeixi-image", object : FileUploadListener() {
            override fun onSuccess(url: String) {
                // The loading indicator stays up through the save; savePic hides it.
                savePic(buildPic(url, uri))
            }

            override fun onFailure() {
                hideLoading()
                ToastUtil.postShortToast(mContext, "图片上传失败，请稍后重试")
            }
        })
    }

    /**
     * The picture to save for the stored file at url; uri is the compressed file it was made from,
     * which gives the pixel size.
     */
    open fun buildPic(url: String, uri: Uri): HmPic {
        // Only the size is decoded and no pixels are kept. If the file cannot be decoded, outWidth
        // and outHeight are -1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(uri.path, bounds)
        val user = viewModel.currentUser.get()
        return HmPic().apply {
            this.url = url
            width = bounds.outWidth
            height = bounds.outHeight
            description = viewModel.description.get()?.trim() ?: ""
            character = viewModel.character.get()?.trim() ?: ""
            artist = viewModel.artist.get()?.trim() ?: ""
            artist2 = viewModel.artist2.get()?.trim() ?: ""
            // The uploader is kept even when anonymous, so the picture is listed under "my
            // publish"; only the name is hidden.
            this.user = user
            // With no user signed in the picture is always anonymous, whatever the radio button
            // says.
            isAnonymous = user == null || binding.rbAnonymousYes.isChecked
            status = if (binding.rbTypeFan.isChecked) 1 else 0
            // Newest first on the wall, which sorts by "-sort".
            sort = BizUtil.getMaxHmPicOrder() + 1
        }
    }

    private fun savePic(pic: HmPic) {
        pic.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                hideLoading()
                if (e == null) {
                    ToastUtil.postShortToast(mContext, "发布成功")
                    // The max order moves on only after a successful save. For example, with max
                    // 41 the picture gets 42; if the save fails, max stays 41 and the next try
                    // gets 42 again.
                    BizUtil.saveMaxPicOrder(pic.sort)
                    // Subclasses hook in here before the screen closes.
                    onPublished(pic)
                    finish()
                } else {
                    // The form stays open with its texts and picture, so the user can retry.
                    ToastUtil.postShortToast(mContext, "发布失败，请稍后重试:" + e.message)
                }
            }
        })
    }

    /** Runs after the picture is saved, before the screen closes. */
    open fun onPublished(pic: HmPic) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or pick returns nothing to show.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 567: photo taken with the camera, written where MediaPickHelper asked.
            567 -> MediaPickHelper.capturedUri?.let { showImage(it) }
            // 568: picture picked in another app.
            568 -> data?.data?.let { showImage(it) }
        }
    }
}
