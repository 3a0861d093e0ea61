/*
 * Shows a swipeable full-screen gallery of HmPic items passed in the launching intent, with a
 * bottom sheet of details and actions for the page in view. A ViewPager and its inner adapter draw
 * each image with Glide, and every page change updates currentIndex and calls bindPicInfo, so all
 * actions read pics[currentIndex]. Downloads go through DownloadService to a path built from the
 * image URL. A local broadcast receiver watches download progress and, on completion, refreshes
 * the download button and runs a waiting QQ share. Likes are written optimistically to Bmob
 * relations on both the user and the picture, using the liked list that is loaded once onResume
 * finds a current user.
 */
package com.telnovan.huangmei.mvvm.image

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.datatype.BmobRelation
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.like.LikeButton
import com.like.OnLikeListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.saveResourceWarning
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.DownloadService
import com.telnovan.huangmei.mvvm.faceany.FaceAnyActivity
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.ScopedStorageUtils
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.isPackageInstalled
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.setWallpaper
import com.telnovan.huangmei.utils.shouldShowFaceAi
import com.telnovan.huangmei.wxapi.WXShareCenter
import com.telnovan.huangmei.wxapi.isWechatInstalled
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Deprecated("")
class PicPagerActivity : BaseActivity() {
    /**
     * Logged-in Bmob user, or null when no one is signed in; filled lazily in onResume and read by
     * the like and image-load-failure paths.
     */
    var user: User? = null


    /**
     * True when the file at localPicPath exists, as set by updateDownloadState; download() then
     * sets that file as wallpaper instead of downloading again.
     */
    private var downloaded: Boolean = false // "已下载"

    /**
     * Guards shareToQq against a second launch while a QQ share is open; cleared by the share
     * listener's cancel, complete and error callbacks.
     */
    private var sharing: Boolean = false

    private lateinit var reportIcon: ImageView
    private lateinit var downloadIcon: ImageView
    private lateinit var shareQqIcon: ImageView
    private lateinit var shareWechatIcon: ImageView
    private lateinit var shareWechatMomentIcon: ImageView
    private lateinit var likeButton: LikeButton
    private lateinit var addressLayout: LinearLayout
    private lateinit var faceLayout: LinearLayout
    private lateinit var facePatternLayout: LinearLayout
    private lateinit var userLayout: LinearLayout
    private lateinit var addressView: TextView
    private lateinit var artistView1: TextView
    private lateinit var artistView2: TextView
    private lateinit var descView: TextView
    private lateinit var facePatternNameView: TextView
    private lateinit var facePatternTitleView: TextView
    private lateinit var likeCountView: TextView
    private lateinit var downloadTextView: TextView
    private lateinit var shareQqTextView: TextView
    private lateinit var shareWechatTextView: TextView
    private lateinit var shareWechatMomentTextView: TextView
    private lateinit var userView: TextView
    private lateinit var picViewPager: ViewPager


    /**
     * Index of the page in view; every action reads pics at this index, so it must stay within the
     * bounds of pics.
     */
    var currentIndex: Int = 0
    var pics: ArrayList<HmPic> = ArrayList()  // 图片列表
    private val pagerAdapter: PicPagerAdapter = PicPagerAdapter()
    /**
     * Pictures the user has liked; updateLikeButton and loadLikedPics test membership with
     * contains, so matching relies on HmPic equality.
     */
    var likedPics: ArrayList<HmPic> = ArrayList()
    /**
     * Path last computed by updateDownloadState, used by download() when setting the wallpaper.
     */
    private var localPicPath = ""

    /**
     * Listens for local broadcasts from the download flow; only the progress action is acted on,
     * and only a progress of 100 counts as finished.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "hmm_download_progress") {
                val progress = intent.getIntExtra("download_progress", 0)
                // On completion the download button switches to its wallpaper state, and if the
                // finished URL is the one queued by shareQQ, the QQ share starts with the image
                // already on disk.
                if (progress == 100) { // download success
                    updateDownloadState()
                    if (intent.getStringExtra("download_url") == shareUrl) {
                        // 如果是分享图片，则分享
                        shareToQq()
                    }
                }
            }
        }
    }

    /**
     * URL picked for a QQ share by shareQQ; the receiver compares finished downloads against it,
     * and saveOrDownloadPic shares at once when it is set and the file already exists.
     */
    private var shareUrl = ""
    /**
     * Local file handed to QQ as imageLocalUrl.
     */
    private var shareImagePath = ""


    companion object {


    }

    /**
     * Returns the local path for the current picture whether or not the file exists yet. If it is
     * on disk, the user is told where and any share waiting on it runs now; otherwise a download
     * starts and the share waits for the receiver's completion broadcast.
     */
    private fun saveOrDownloadPic(): String {

        val filePath = getLocalPicPath()
        val file = File(filePath)
        if (file.exists()) {
            ToastUtil.postShortToast(mContext, "已保存在:$filePath")
            updateDownloadState()
            //if cached && action is share
            if (shareUrl.isNotEmpty()) {
                shareImagePath = filePath
                shareToQq()
            }
        } else {
            // start download service to download pic
            ToastUtil.postShortToast(
                mContext,
                getString(R.string.downloading)
            )
            DownloadService.startDownloadWithToast(
                mContext,
                pics[currentIndex].url,
                filePath,
                true
            )
        }
        return filePath
    }

    private fun getLocalPicPath(): String {
        var picName = ""
        LogUtil.logDebug("index:::::::::::::" + currentIndex)
        LogUtil.logDebug("url:::::::::::::" + pics[currentIndex].url)
        // A null URL throws at the !! and is caught; picName then keeps its initial value.
        try {
            picName =
                pics[currentIndex].url!!.replace("/", "_").replace(".", "_").replace(":", "-")
            if (picName.length > 20) {
                picName = picName.substring(picName.length - 20)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return FileUtils.getFilePath("$picName.jpg")
    }

    /**
     * Fetches the pictures linked to the user through the likePic relation, then sets the like
     * button for the current page. An error or an empty result unchecks the button and leaves
     * likedPics as it was.
     */
    private fun loadLikedPics() {
        if (user == null) return
        val likeQuery: BmobQuery<HmPic> = BmobQuery<HmPic>()
        val u = User()
        // A bare User carrying only the objectId is enough to build the relation pointer.
        u.objectId = user!!.objectId
        likeQuery.addWhereRelatedTo("likePic", BmobPointer(u))
        likeQuery.findObjects(object : FindListener<HmPic>() {
            override fun done(
                list: List<HmPic>?,
                e: BmobException?
            ) {
                if (e == null && list != null && list.isNotEmpty()) {
                    likedPics = list as ArrayList<HmPic>
                    likeButton.isLiked = likedPics.contains(pics[currentIndex])
                } else {
                    likeButton.isLiked = false
                }
            }
        })
    }

    /**
     * Sets the like state from the cached likedPics without a network query; used on every page
     * change through bindPicInfo.
     */
    private fun updateLikeButton() {
        if (user != null) {
            likeButton.isLiked = likedPics.contains(pics[currentIndex])
        } else {
            likeButton.isLiked = false
        }
    }

    /**
     * Refreshes every field of the bottom sheet for pics[currentIndex]; called at start and from
     * onPageSelected. An index outside 0 until pics.size returns with no changes, for example
     * index 5 with 5 pictures.
     */
    private fun bindPicInfo() {
        if (currentIndex < 0 || currentIndex > pics.size - 1) {
            return
        }
        val hmPic: HmPic = pics[currentIndex]

        descView.text = hmPic.description.replace("\\n", "\n")

        if (!hmPic.description.isNullOrEmpty()) {
            descView.text = hmPic.description.replace("\\n", "\n")
            descView.visibility = View.VISIBLE
        } else {
            descView.visibility = View.GONE
        }

        likeCountView.text = hmPic.likeCount.toString()

        // The uploader row is hidden for anonymous pictures or when no display name is known.
        val u: User? = hmPic.user
        if (hmPic.isAnonymous || u == null || u.displayName == null) {
            userLayout.visibility = View.GONE
        } else {
            userView.text = "上传:" + u.displayName
            userLayout.visibility = View.VISIBLE
        }

        // The second artist is only looked at when the first one is present.
        if (!hmPic.artist.isNullOrEmpty()) {
            artistView1.visibility = View.VISIBLE
            artistView1.text = hmPic.artist
            artistView1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            if (!hmPic.artist2.isNullOrEmpty()) {
                artistView2.visibility = View.VISIBLE
                artistView2.text = hmPic.artist2
                artistView2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            } else {
                artistView2.visibility = View.GONE
            }
        } else {
            artistView1.visibility = View.GONE
            artistView2.visibility = View.GONE
        }

        // Pictures without an objectId have no server record to like, so the like controls are
        // hidden.
        if (hmPic.objectId.isNullOrEmpty()) {
            likeButton.visibility = View.GONE
            likeCountView.visibility = View.GONE
        } else {
            likeButton.visibility = View.VISIBLE
            likeCountView.visibility = View.VISIBLE
            updateLikeButton()
        }

        if (!hmPic.address.isNullOrEmpty()) {
            addressLayout.visibility = View.VISIBLE
            addressView.text = hmPic.address
        } else {
            addressLayout.visibility = View.GONE
        }

        if (hmPic.character.isNotBlank()) {
            facePatternLayout.visibility = View.VISIBLE
            facePatternNameView.text = hmPic.character
            facePatternTitleView.text = getString(R.string.role)
        } else {
            facePatternLayout.visibility = View.GONE
        }

        // Also recomputes localPicPath, so download() acts on the newly shown picture.
        updateDownloadState()

        updateFaceVisibility()

    }


    /**
     * Flips the bottom sheet between expanded and collapsed and swaps the handle arrow to match; a
     * tap on any page image calls it.
     */
    private fun toggleBottomSheet() {
        val behavior =
            BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val ivHandler: ImageView = findViewById(R.id.iv_handler)
            ivHandler.setImageResource(R.drawable.ic_arrow_up_white)
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val ivHandler: ImageView = findViewById(R.id.iv_handler)
            ivHandler.setImageResource(R.drawable.ic_arrow_down_white)
        }
    }

    /**
     * Inflates one layout_big_image per page and returns that view as the page key, which is why
     * isViewFromObject compares by identity.
     */
    inner class PicPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return pics.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pic = pics[position]
            val view: View = mContext.getLayoutInflater().inflate(R.layout.layout_big_image, null)
            val imageView = view.findViewById<ImageView>(R.id.iv_big)
            // thumbnail(0.1f) shows a one-tenth-size version of the image while the full image
            // loads.
            Glide.with(mContext)
                .load(pic.url)
                .thumbnail(0.1f)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failures are reported with the user's name and id, or the not-logged-in
                        // label when no user is set; returning false keeps Glide's normal failure
                        // handling on the target.
                        val userStr = if (user == null) {
                            "未登录"
                        } else user!!.username + ":" + user!!.objectId

                        this@PicPagerActivity.saveResourceWarning(
                            model.toString(), "image",
                            e?.localizedMessage, user = userStr
                        )
                        return false
                    }
                })
                .into(imageView)
            container.addView(view)
            view.setOnClickListener { toggleBottomSheet() }
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * The face panel needs both the shouldShowFaceAi check and an enable_face extra set to true by
     * the caller; if either is missing, the panel is hidden.
     */
    private fun updateFaceVisibility() {
        if (shouldShowFaceAi() && intent.getBooleanExtra(
                "enable_face",
                false
            )
        ) {
            faceLayout.visibility = View.VISIBLE
        } else {
            faceLayout.visibility = View.GONE
        }
    }


    /**
     * Chooses the download button's role, wallpaper when the file exists and download otherwise,
     * and records the result in downloaded.
     */
    private fun updateDownloadState() { //local path, check if file exists
        localPicPath = getLocalPicPath()
        val file = File(localPicPath)
        if (file.exists()) {
            LogUtil.logDebug("exist:::::::::::::" + localPicPath)
            downloadIcon.setImageResource(R.drawable.ic_phone_round)
            downloadTextView.text = "设置壁纸"
            downloaded = true
        } else {
            LogUtil.logDebug("NOTexist:::::::::::::" + localPicPath)
            downloadIcon.setImageResource(R.drawable.ic_download_white)
            downloadTextView.text = getString(R.string.download)
            downloaded = false
        }
    }

    /**
     * Sends the image at shareImagePath to QQ; the sharing flag makes repeated calls do nothing
     * until a callback clears it, and onWarning leaves it set.
     */
    private fun shareToQq() {
        if (sharing) return
        sharing = true
        val params = Bundle()
        params.putString("imageLocalUrl", shareImagePath)
        params.putString(
            "appName",
            getString(R.string.app_name)
        )
        params.putInt("req_type", 5)
        val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext)
        val listener: IUiListener = object : IUiListener {
            override fun onCancel() {
                sharing = false
            }

            override fun onComplete(response: Any) {
                sharing = false
            }

            override fun onError(error: UiError) {
                ToastUtil.postShortToast(mContext, "分享失败，请稍后重试")
                sharing = false
            }

            override fun onWarning(code: Int) {}
        }
        mTencent.shareToQQ(mContext, params, listener)
    }

/**
 * EasyPermissions calls this again once request code 101 is granted, so it runs both from
 * downloadThis and after the permission dialog. It sets the wallpaper when the file already exists
 * and downloads it otherwise.
 */
@AfterPermissionGranted(101)
fun download() {
if (downloaded) {
setWallpaper(this, localPicPath)
} else {
saveOrDownloadPic()
}
}


    /**
     * On Android 10 and later the image is fetched as a bitmap and saved through scoped storage
     * with no storage permission. Older versions need WRITE_EXTERNAL_STORAGE, which is requested
     * under code 101 to match download().
     */
    fun downloadThis(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(ctx)
                .asBitmap()
                .load(pics[currentIndex].url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        ScopedStorageUtils.saveBitmap(ctx, resource)
                    }
                })
        } else if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            download()
        } else {
            EasyPermissions.requestPermissions(
                this, "请允许" + getString(R.string.app_name) + "访问存储卡以下载图片文件",
                101, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }



    /**
     * Applies a like or unlike optimistically: likedPics and the count change locally before the
     * server answers. The user's likePic relation and the picture's likes relation are updated in
     * separate requests. Only a failed picture update rolls the count back; for example, 3 goes to
     * 4 on a like and back to 3 if that update fails.
     */
    fun updateLikeStatus(like: Boolean) {
        val user = this.user
        // Without a user the login screen opens and the button is set back to unliked.
        if (user == null) {
            openLogin()
            likeButton.isLiked = false
            return
        }
        val pic: HmPic = pics[currentIndex]
        val userLikeRelation = BmobRelation()
        if (like) {
            userLikeRelation.add(pic)
            likedPics.add(pic)
        } else {
            userLikeRelation.remove(pic)
            likedPics.remove(pic)
        }
        user.likePic = userLikeRelation
        // 更新用户点赞状态
        user.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
            }
        })
        // 更新图片点赞状态
        val picLikeRelation = BmobRelation()
        if (like) {
            picLikeRelation.add(user)
            // 更新点赞者列表
            pic.likeCount++
        } else {
            picLikeRelation.remove(user)
            // 更新点赞者列表
            if (pic.likeCount > 0) {
                pic.likeCount--
            }
        }
        likeCountView.text = "" + pic.likeCount
        pic.likes = picLikeRelation
        // 更新图片的点赞者列表
        pic.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null) {
                    // 失败回滚
                    LogUtil.logDebug("update video like relation failed:" + e.message)
                    if (like) {
                        pic.likeCount--
                    } else {
                        pic.likeCount++
                    }
                    likeCountView.text = "" + pic.likeCount
                } else {
                    // A successful update sends action_refresh as a local broadcast.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("action_refresh"))
                }
            }
        })
    }

    fun faceAny(view: View) {
        FaceAnyActivity.start(ctx, pics[currentIndex].url)
    }






    /**
     * Setup order matters. Views are bound first, then the images extra is checked, because every
     * later step indexes pics. The page listener is attached before setCurrentItem so a jump to
     * intro_index also rebinds, and bindPicInfo is also called directly so the sheet is filled
     * even when no page change fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen()
        window.statusBarColor = Color.parseColor("#00ffffff")
        window.navigationBarColor = Color.parseColor("#000000")
        setContentView(R.layout.activity_pic_pager)
        reportIcon = findViewById(R.id.ic_ec)
        downloadIcon = findViewById(R.id.iv_pic_download)
        shareQqIcon = findViewById(R.id.iv_share_qq)
        shareWechatIcon = findViewById(R.id.iv_share_wechat)
        shareWechatMomentIcon = findViewById(R.id.iv_share_wechat_moment)


        likeButton = findViewById(R.id.lb)
        addressLayout = findViewById(R.id.ll_address)
        faceLayout = findViewById(R.id.ll_face)
        facePatternLayout = findViewById(R.id.ll_facepattern)
        userLayout = findViewById(R.id.ll_user)
        addressView = findViewById(R.id.tv_address)
        artistView1 = findViewById(R.id.tv_artist_1)
        artistView2 = findViewById(R.id.tv_artist_2)
        descView = findViewById(R.id.tv_desc)
        facePatternNameView = findViewById(R.id.tv_facepattern_name)
        facePatternTitleView = findViewById(R.id.tv_facepattern_title)
        likeCountView = findViewById(R.id.tv_like_count)
        downloadTextView = findViewById(R.id.tv_pic_download)
        shareQqTextView = findViewById(R.id.tv_share_qq)
        shareWechatTextView = findViewById(R.id.tv_share_wechat)
        shareWechatMomentTextView = findViewById(R.id.tv_share_wechat_moment)
        userView = findViewById(R.id.tv_user)
        picViewPager = findViewById(R.id.vp_pic)
        //bundle
        val serializable = intent.getSerializableExtra("images")
        // A missing, wrong-typed or empty list closes the screen, since there is nothing to show.
        if (serializable == null || serializable !is ArrayList<*> || serializable.isEmpty()) {
            finish()
            return
        }
        pics = serializable as ArrayList<HmPic>
        picViewPager.adapter = pagerAdapter
        picViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentIndex = position
                bindPicInfo()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // intro_index must fall within pics, because the report-icon line below reads pics at this
        // index directly.
        currentIndex = intent.getIntExtra("intro_index", 0)
        picViewPager.setCurrentItem(currentIndex, true)
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                updateLikeStatus(true)
            }

            override fun unLiked(likeButton: LikeButton?) {
                updateLikeStatus(false)
            }
        })
        bindPicInfo()
        // Flips the sheet once from whatever state the layout starts in.
        toggleBottomSheet()


        val filter = IntentFilter()
        filter.addAction("action_list_updated")
        filter.addAction("hmm_download_progress")
        // Registered here and released in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(downloadReceiver, filter)

        if (pics[currentIndex].getObjectId() == null) reportIcon.setVisibility(View.GONE)
        reportIcon.setOnClickListener { showErrorDialog(1, pics[currentIndex].getObjectId()) }

        // The QQ share entry is shown only outside review mode and when the QQ app is installed.
        if (!isReviewing(this) && isPackageInstalled(
                ctx,
                "com.tencent.mobileqq"
            )
        ) {
            shareQqIcon.setVisibility(View.VISIBLE)
            shareQqTextView.setVisibility(View.VISIBLE)
        }
        // 没有微信
        if (!ctx.isWechatInstalled()) {
            shareWechatIcon.setVisibility(View.GONE)
            shareWechatTextView.setVisibility(View.GONE)
            shareWechatMomentIcon.setVisibility(View.GONE)
            shareWechatMomentTextView.setVisibility(View.GONE)
        }

        updateFaceVisibility()
    }

    /**
     * The user is looked up on each resume until one is found, so signing in elsewhere and coming
     * back loads the liked list.
     */
    override fun onResume() {
        super.onResume()
        if (user == null) {
            user = BmobUser.getCurrentUser(User::class.java)
            loadLikedPics()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(downloadReceiver)
    }

    /**
     * Marks the current URL for sharing, then saves or downloads the image; the share runs now if
     * the file exists, or later when the receiver sees that URL finish.
     */
    fun shareQQ(view: View) {
        shareUrl = pics[currentIndex].url
        shareImagePath = saveOrDownloadPic()
    }

    /**
     * The boolean selects the share target: false here, true in shareWechatMoment.
     */
    fun shareWechat(view: View) {
        val wxShareCenter: WXShareCenter = WXShareCenter.getInstance(mContext)
        wxShareCenter.share(false, pics[currentIndex])
    }

    fun shareWechatMoment(view: View) {
        val wxShareCenter: WXShareCenter = WXShareCenter.getInstance(mContext)
        wxShareCenter.share(true, pics[currentIndex])
    }
}
