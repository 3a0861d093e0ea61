/*
 * Shows a list of pictures as full-screen pages that can be swiped, with a bottom sheet giving
 * details and actions for the page currently on screen. The companion starters put the list, a
 * starting index and a face flag into the Intent; onCreate reads them back, attaches the adapter
 * and reacts to each page change by setting currentIndex and calling updateInfo. Every action
 * (like, download, share, face analysis, error report) reads pics[currentIndex], so that index is
 * the state they all share. Likes are kept in two places: a local likedPics list used for the
 * button, and Bmob relations on both the user and the picture. Downloads take a MediaStore-style
 * path on Android Q and later, and a file path that needs a storage permission on older versions.
 */
package com.telnovan.huangmei.mvvm.image

import android.Manifest
import android.app.AlertDialog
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
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.saveResourceWarning
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.LoadImageListener
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.mvvm.faceany.FaceAnyActivity
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.ImageUtils
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.ScopedStorageUtils
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.utils.isPackageInstalled
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.shouldShowFaceAi
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.wxapi.WXShareCenter
import com.telnovan.huangmei.wxapi.isWechatInstalled

import java.io.File
import java.io.Serializable

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PicPager2Activity : BaseActivity() {
    companion object {

        /**
         * Wraps one picture in a single-item list so it goes through the same entry point as a
         * list of pictures.
         */
        fun startWithPic(ctx: Context, pic: HmPic) {
            val list = ArrayList<HmPic>()
            list.add(pic)
            startWithPicsAndFace(ctx, list, 0, false)
        }

        /**
         * Builds a bare HmPic from a URL, with no objectId set here, so updateInfo hides the like
         * controls for it.
         */
        fun startWithUrl(ctx: Context, imageUrl: String, desc: String = "") {
            val list = ArrayList<HmPic>()
            val pic = HmPic()
            pic.url = imageUrl
            pic.description = desc
            list.add(pic)
            startWithPicsAndFace(ctx, list, 0, false)
        }

        @JvmStatic
        fun startWithPics(
            ctx: Context,
            images: ArrayList<HmPic>,
            i: Int
        ) {
            startWithPicsAndFace(ctx, images, i, false)
        }

        /**
         * Single entry point for all starters; enableFace only becomes a request, and
         * updateFaceVisibility must also agree before the face row appears.
         */
        @JvmStatic
        fun startWithPicsAndFace(
            ctx: Context,
            images: ArrayList<HmPic>,
            i: Int = 0,
            enableFace: Boolean = false
        ) {
            val intent = Intent(ctx, PicPager2Activity::class.java)
            //图片过多时只传递从当前位置开始的部分
            var list = images
            var index = i
            // Example: 250 images opened at i=230 sends images 230..249 as a 20-item list and
            // starts at index 0, because the sublist begins at the chosen image.
            if (images.size > 200) {
                list = ArrayList<HmPic>(images.subList(i, images.size))
                index = 0
            }
            LogUtil.logDebug("<<<<<<<<<<<<<<<<<<<<<<-" + images.size)
            intent.putExtra("images", list)
            intent.putExtra("intro_index", index)
            intent.putExtra("enable_face", enableFace)
            ctx.startActivity(intent)
        }
    }

    /**
     * View references, all assigned in onCreate before any listener or update method can read
     * them.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var llFace: LinearLayout
    private lateinit var tvShareWechatMoment: TextView
    private lateinit var ivShareWechatMoment: ImageView
    private lateinit var tvShareWechat: TextView
    private lateinit var ivShareWechat: ImageView
    private lateinit var tvShareQq: TextView
    private lateinit var ivShareQq: ImageView
    private lateinit var icEc: ImageView
    private lateinit var likeButton: LikeButton
    private lateinit var tvLikeCount: TextView
    private lateinit var tvDesc: TextView
    private lateinit var llUser: LinearLayout
    private lateinit var tvUser: TextView
    private lateinit var tvArtist1: TextView
    private lateinit var tvArtist2: TextView
    private lateinit var llAddress: LinearLayout
    private lateinit var tvAddress: TextView
    private lateinit var llFacepattern: LinearLayout
    private lateinit var tvFacepatternName: TextView
    private lateinit var tvFacepatternTitle: TextView
    private lateinit var tvPicDownload: TextView
    private lateinit var ivPicDownload: ImageView
    /**
     * The list being paged; the adapter and every action index into it.
     */
    var pics: ArrayList<HmPic> = arrayListOf()
    private val pagerAdapter = PicPagerAdapter()
    /**
     * Position of the page on screen, kept in step by onPageSelected; all actions act on
     * pics[currentIndex].
     */
    var currentIndex = 0
    /**
     * Stays null until a logged-in user is found in onResume; updateLikeStatus and
     * updateLikeButton treat null as logged out.
     */
    var currentUser: User? = null
    /**
     * Pictures the user has liked, filled by loadLikedPics and changed locally by updateLikeStatus
     * so the button can be set without another query.
     */
    var likedPics: ArrayList<HmPic> = arrayListOf()
    /**
     * Whether the current page's image is already saved; updateInfo works it out again on every
     * page change, and the save callbacks set it.
     */
    var downloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen()
        window.setStatusBarColor(Color.parseColor("#00ffffff"))
        window.navigationBarColor = Color.parseColor("#000000")
        setContentView(R.layout.activity_pic_pager)
        viewPager = findViewById(R.id.vp_pic)
        llFace = findViewById(R.id.ll_face)
        tvShareWechatMoment = findViewById(R.id.tv_share_wechat_moment)
        ivShareWechatMoment = findViewById(R.id.iv_share_wechat_moment)
        tvShareWechat = findViewById(R.id.tv_share_wechat)
        ivShareWechat = findViewById(R.id.iv_share_wechat)
        tvShareQq = findViewById(R.id.tv_share_qq)
        ivShareQq = findViewById(R.id.iv_share_qq)
        icEc = findViewById(R.id.ic_ec)
        likeButton = findViewById(R.id.lb)
        tvLikeCount = findViewById(R.id.tv_like_count)
        tvDesc = findViewById(R.id.tv_desc)
        llUser = findViewById(R.id.ll_user)
        tvUser = findViewById(R.id.tv_user)
        tvArtist1 = findViewById(R.id.tv_artist_1)
        tvArtist2 = findViewById(R.id.tv_artist_2)
        llAddress = findViewById(R.id.ll_address)
        tvAddress = findViewById(R.id.tv_address)
        llFacepattern = findViewById(R.id.ll_facepattern)
        tvFacepatternName = findViewById(R.id.tv_facepattern_name)
        tvFacepatternTitle = findViewById(R.id.tv_facepattern_title)
        tvPicDownload = findViewById(R.id.tv_pic_download)
        ivPicDownload = findViewById(R.id.iv_pic_download)

        val serializableExtra: Serializable? = intent.getSerializableExtra("images")
        // Any missing or empty list sends control to finish() below, so the code further down may
        // assume pics has at least one entry.
        if (serializableExtra is ArrayList<*> && serializableExtra.isNotEmpty()) {
            pics = serializableExtra as ArrayList<HmPic>
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    updateInfo()
                }
            })
            // If the start index is 0 the pager does not change page, so onPageSelected may not
            // fire; the explicit updateInfo call below fills the panel in either case.
            currentIndex = intent.getIntExtra("intro_index", 0)
            viewPager.setCurrentItem(currentIndex, true)
            // Both like and unlike go through updateLikeStatus, which undoes the button state when
            // no user is logged in.
            likeButton.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    updateLikeStatus(true)
                }

                override fun unLiked(likeButton: LikeButton) {
                    updateLikeStatus(false)
                }
            })
            updateInfo()
            // Flips the sheet's state once at start-up, which also sets the handle arrow to match.
            toggleBottomSheet()

            IntentFilter().addAction("action_list_updated")
            // The error-report icon is checked only against the picture first shown; it is not
            // hidden again on later pages.
            if (pics[currentIndex].objectId == null) {
                icEc.visibility = View.GONE
            }
            icEc.setOnClickListener {
                showErrorDialog(1, pics[currentIndex].objectId)
            }
            if (!isReviewing(this@PicPager2Activity) && isPackageInstalled(
                    ctx,
                    "com.tencent.mobileqq"
                )
            ) {
                ivShareQq.visibility = View.VISIBLE
                tvShareQq.visibility = View.VISIBLE
            }
            // WeChat share and moment buttons are hidden together when WeChat is not installed.
            if (!ctx.isWechatInstalled()) {
                ivShareWechat.visibility = View.GONE
                tvShareWechat.visibility = View.GONE
                ivShareWechatMoment.visibility = View.GONE
                tvShareWechatMoment.visibility = View.GONE
            }
            // Download controls are hidden while isReviewing returns true.
            if (isReviewing(this)) {
                ivPicDownload.visibility = View.GONE
                tvPicDownload.visibility = View.GONE
            }
            ivShareQq.visibility = View.GONE
            tvShareQq.visibility = View.GONE
            updateFaceVisibility()
        } else {
            // With nothing to display the activity closes right away.
            finish()
        }
    }

    /**
     * 根据已点赞的图片列表刷新点赞按钮状态
     */
    private fun updateLikeButton() {
        // Logged-out users always see the button unliked, whatever likedPics holds.
        if (currentUser != null) {
            likeButton.isLiked = likedPics.contains(pics[currentIndex])

        } else {
            likeButton.isLiked = false
        }
    }

    private fun toggleBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
        // Alternates between states 3 and 4, and sets the handle to the up arrow when moving to 4
        // and the down arrow when moving to 3; the pager pages call this on every tap.
        if (bottomSheetBehavior.state == 3) {
            bottomSheetBehavior.state = 4
            findViewById<ImageView>(R.id.iv_handler).setImageResource(R.drawable.ic_arrow_up_white)
        } else {
            bottomSheetBehavior.state = 3
            findViewById<ImageView>(R.id.iv_handler).setImageResource(R.drawable.ic_arrow_down_white)
        }
    }

    override fun onResume() {
        super.onResume()
        //判断是否登录
        if (currentUser == null) {
            // The user is looked up again on each resume until one is found, so returning from the
            // login screen opened by updateLikeStatus loads that user's liked pictures.
            currentUser = BmobUser.getCurrentUser(User::class.java)
            loadLikedPics()
        }
    }

    /**
     * 登录用户预加载下点赞的图片列表
     */
    fun loadLikedPics() {
        // Queries the pictures tied to the user through the likePic relation, using a User that
        // only carries the objectId as the pointer target.
        if (currentUser == null) return
        val query = BmobQuery<HmPic>()
        val user = User()
        user.objectId = currentUser!!.objectId
        query.addWhereRelatedTo("likePic", BmobPointer(user))
        query.findObjects(object : FindListener<HmPic>() {
            override fun done(list: List<HmPic>?, e: BmobException?) {
                // An error, a null list and an empty list are all treated the same, and the button
                // is shown unliked.
                if (e == null && list != null && list.isNotEmpty()) {
                    likedPics = list as ArrayList<HmPic>
                    likeButton.isLiked = likedPics.contains(pics[currentIndex])
                } else {
                    //没有查询到任何数据
                    likeButton.isLiked = false
                }

            }
        })

    }

    /**
     * 检测本地或app目录下是否存在
     * 存在则返回本地图片
     * 不存在则下载后保存到该路径
     */
    fun downloadImage(): String {
        // Returns the target path at once, while the actual save happens later in the image
        // listener, so a caller cannot tell from the return value whether the file has been
        // written.
        val imageName = getLocalImagePath()
        //Android Q以下使用传统方式,优先判断是否存在备用资源
        if (File(imageName).exists()) {
            ToastUtil.postShortToast(mContext, "已保存在:$imageName")
            return imageName
        }
        ToastUtil.postShortToast(mContext, getString(R.string.downloading))
        val url = pics[currentIndex].url
        ivPicDownload.loadImageWithListener(url, listener = object : LoadImageListener {
            override fun onLoadCleared(placeholder: Drawable?) {
                toast(getString(R.string.download_canceled))
            }

            override fun onResourceReady(resource: Bitmap) {
                ImageUtils.saveBitmapToGallery(ctx, resource, imageName)
                // The URL captured at the start is compared with the current page's URL, so a
                // download that finishes after the user has swiped away does not mark the new page
                // as downloaded.
                if (url == pics[currentIndex].url) {
                    downloaded = true
                    updateDownloadView()
                }
            }
        })
        return imageName
    }

    /**
     * 分区存储适配，保存到系统相册
     */
    fun saveToAlbum() {
        // Loads the current page's URL as a Bitmap through Glide and hands it to
        // ScopedStorageUtils with that URL, and only a true result sets downloaded.
        Glide.with(ctx)
            .asBitmap()
            .load(pics[currentIndex].url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    //保存到本地相册
                    val isSaveImgSuccess = ScopedStorageUtils.saveBitmap(
                        ctx,
                        resource,
                        pics[currentIndex].url
                    )
                    if (isSaveImgSuccess) {
                        toast("保存成功")
                        downloaded = true
                        updateDownloadView()
                    } else {
                        toast("保存失败")
                    }
                }
            })
    }

    /**
     * 获取保存资源的本地路径
     */
    fun getLocalImagePath(): String {
        // The name depends only on the current page's URL, so updateInfo on older Android versions
        // and downloadImage work out the same path for the same picture.
        LogUtil.logDebug("index:::::::::::::$currentIndex")
        LogUtil.logDebug("url:::::::::::::" + pics[currentIndex].url)
        var fileName = ""
        val url = pics[currentIndex].url
        try {
            fileName = url!!.replace("/", "_").replace(".", "_").replace(":", "-")
            if (fileName.length > 20) {
                fileName = fileName.substring(fileName.length - 20)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return FileUtils.getImageFilePath("$fileName.jpg")
    }

    private fun updateDownloadView() {
        // Sets both the label and the icon from the flag, so the two always agree.
        if (downloaded) {
            tvPicDownload.text = getString(R.string.downloaded)
            ivPicDownload.setImageResource(R.drawable.ic_downloaded_white)
        } else {
            tvPicDownload.text = getString(R.string.download)
            ivPicDownload.setImageResource(R.drawable.ic_download_white)
        }
    }

    private fun updateInfo() {
        // Guards against an index that the pager or the intent extra could set outside the list.
        if (currentIndex < 0 || currentIndex > pics.size - 1) {
            return
        }
        val hmPic = pics[currentIndex]
        tvDesc.text = hmPic.description.replace("\\n", "\n").toSimplified()

        // A null or empty description hides the text view, and any text set above is then not
        // seen.
        if (hmPic.description == null || hmPic.description!!.isEmpty()) {
            //部分图片没有描述，隐藏描述
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.text = hmPic.description.replace("\\n", "\n").toSimplified()
            tvDesc.visibility = View.VISIBLE
        }

        tvLikeCount.text = hmPic.likeCount.toString()

        // The uploader row is hidden for anonymous pictures and for those with no display name.
        if (hmPic.isAnonymous || hmPic.user?.displayName == null) {
            llUser.visibility = View.GONE
        } else {
            tvUser.text = "上传:" + hmPic.user!!.displayName
            llUser.visibility = View.VISIBLE
        }

        // The second artist is only looked at when a first artist exists, so artist2 on its own is
        // never shown.
        if (hmPic.artist == null || hmPic.artist.isEmpty()) {
            tvArtist1.visibility = View.GONE
            tvArtist2.visibility = View.GONE
        } else {
            tvArtist1.visibility = View.VISIBLE
            tvArtist1.text = hmPic.artist.toSimplified()
            // Setting the flags replaces every paint flag with underline only.
            tvArtist1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            if (hmPic.artist2 == null || hmPic.artist2.isEmpty()) {
                tvArtist2.visibility = View.GONE
            } else {
                tvArtist2.visibility = View.VISIBLE
                tvArtist2.text = hmPic.artist2.toSimplified()
                tvArtist2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }
        }

        // Liking needs a stored object to relate to, so pictures without an objectId hide both the
        // button and its count.
        if (hmPic.objectId == null || hmPic.objectId.isEmpty()) {
            likeButton.visibility = View.GONE
            tvLikeCount.visibility = View.GONE
        } else {
            likeButton.visibility = View.VISIBLE
            tvLikeCount.visibility = View.VISIBLE
            updateLikeButton()
        }
        if (hmPic.address.isNullOrEmpty()) {
            llAddress.visibility = View.GONE
        } else {
            llAddress.visibility = View.VISIBLE
            tvAddress.text = hmPic.address
        }

        if (hmPic.character.isBlank()) {
            llFacepattern.visibility = View.GONE
        } else {
            llFacepattern.visibility = View.VISIBLE
            tvFacepatternName.text = hmPic.character
            tvFacepatternTitle.text = getString(R.string.role)
        }
        updateFaceVisibility()
        //检测当前图片是否已经下载成功过
        downloaded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val url = pics[currentIndex].url
            ScopedStorageUtils.isImageSaved(url, ctx)
        } else {
            File(getLocalImagePath()).exists()
        }
        updateDownloadView()
    }

    /**
     * Builds each page when it is needed; the inflated view itself is the key that instantiateItem
     * returns, which is why isViewFromObject compares by identity.
     */
    inner class PicPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pics.size
        }

        override fun isViewFromObject(view: View, key: Any): Boolean {
            return view === key
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val hmPic = pics[position]
            // Inflated with no parent and added to the container by hand, as PagerAdapter expects
            // instantiateItem to do.
            val imageLayout = mContext.layoutInflater.inflate(R.layout.layout_big_image, null)
            val smImageView = imageLayout.findViewById<ImageView>(R.id.iv_big)

            // thumbnail(0.1f) shows a copy at one tenth of the size while the full image loads.
            Glide.with(mContext).load(hmPic.url).thumbnail(0.1f).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load is reported through saveResourceWarning with the model and the
                    // user's name and id, or "未登录" when no user is logged in.
                    val userInfo = if (currentUser == null) "未登录" else currentUser!!.username + ":" + currentUser!!.objectId
                    this@PicPager2Activity.saveResourceWarning("$model", "image", e?.localizedMessage, userInfo)
                    // Returning false lets Glide go on with its usual failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the image on smImageView itself.
                    return false
                }
            }).into(smImageView)
            container.addView(imageLayout)
            imageLayout.setOnClickListener { toggleBottomSheet() }
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is the page view returned by instantiateItem, so it can be removed directly.
            container.removeView(`object` as View)
        }
    }

    /**
     * 获得存储权限后下载当前图片
     */
    @AfterPermissionGranted(101)
    fun download() {
        // The request code 101 matches the one downloadThis asks for, so EasyPermissions can run
        // this again once storage access is granted; the returned path is not used.
        downloadImage()
    }

    /**
     * 保存当前图片到手机
     */
    fun downloadThis(view: View) {
        // A picture already known to be saved gives a toast and is not saved a second time.
        if (downloaded) {
            toast("已保存在手机相册中")
            return
        }
        // Q and later save without asking for a storage permission; older versions need
        // WRITE_EXTERNAL_STORAGE first, and ask for it after an explanation dialog whose cancel
        // button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Q 以上
            saveToAlbum()
        } else if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            download()
        } else {
            val activity = this
            AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("请允许" + getString(R.string.app_name) + "访问存储卡以下载图片文件")
                .setPositiveButton("确定") { _, _ ->
                    EasyPermissions.requestPermissions(
                        activity,
                        "请允许" + activity.getString(R.string.app_name) + "访问存储卡以下载图片文件",
                        101,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                .setNegativeButton("取消") { _, _ -> }.show()

        }
    }

    fun faceAny(view: View) {
        // Opens face analysis on the URL of the page on screen.
        FaceAnyActivity.start(ctx, pics[currentIndex].url)
    }

    fun updateFaceVisibility() {
        val shouldShowFaceAi = shouldShowFaceAi()
        // Both the shouldShowFaceAi check and the enable_face extra must be true; the extra
        // defaults to false, so the plain starters never show the face row.
        if (shouldShowFaceAi && intent.getBooleanExtra("enable_face", false)) {
            llFace.visibility = View.VISIBLE
        } else {
            llFace.visibility = View.GONE
        }
    }

    /**
     * 微信分享
     */
    fun shareWechat(view: View) {
        val wxShareCenter = WXShareCenter.getInstance(mContext)
        // The only difference from shareWechatMoment is the false flag passed to sharePic.
        wxShareCenter.sharePic(false, pics[currentIndex])
    }

    /**
     * 微信朋友圈
     */
    fun shareWechatMoment(view: View) {
        val wxShareCenter = WXShareCenter.getInstance(mContext)
        wxShareCenter.sharePic(true, pics[currentIndex])
    }

    /**
     * 更新喜欢状态
     */
    fun updateLikeStatus(toLiked: Boolean) {
        //判断用户是否登录
        if (currentUser == null) {
            // The button is set back to unliked because the like animation has already run before
            // this check.
            openLogin()
            likeButton.isLiked = false
            return
        }
        //更新用户的点赞关系
        val userLikePic = BmobRelation()
        val hmPic = pics[currentIndex]
        // userLikePic2 changes the user's likePic relation, and userLikePic changes the picture's
        // likes relation, so each side records the link.
        val userLikePic2 = BmobRelation()
        val user = currentUser
        if (toLiked) {
            userLikePic2.add(hmPic)
            // likedPics is changed at once so that updateLikeButton is correct when the user
            // swipes back to this page.
            likedPics.add(hmPic)
        } else {
            userLikePic2.remove(hmPic)
            likedPics.remove(hmPic)
        }
        user!!.likePic = userLikePic2
        user.update(object : UpdateListener() {

            override fun done(e: BmobException?) {
            }
        })

        //更新点赞总数
        if (toLiked) {
            userLikePic.add(user)
            // The count changes before the server answers and never goes below zero. Example: 5
            // becomes 6 on a like; if the update fails, the callback brings it back to 5.
            hmPic.likeCount = hmPic.likeCount + 1
        } else {
            userLikePic.remove(user)
            if (hmPic.likeCount > 0) {
                hmPic.likeCount = hmPic.likeCount - 1
            }
        }
        tvLikeCount.text = "${hmPic.likeCount}"
        // The local count is sent to the server together with the relation change in one update.
        hmPic.likes = userLikePic
        hmPic.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null) {
                    LogUtil.logDebug("update video like relation failed:${e.message}")
                    // Reverses the change made above when the server update fails. An unlike from
                    // 0 was never lowered, so this branch then raises the count to 1.
                    if (toLiked) {
                        hmPic.likeCount--
                    } else {
                        hmPic.likeCount++
                    }
                    tvLikeCount.text = "${hmPic.likeCount}"
                } else {
                    // On success, an "action_refresh" broadcast is sent inside the app so that
                    // registered receivers can reload their data.
                    val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
                    val intent = Intent()
                    intent.action = "action_refresh"
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
        })

    }
}
