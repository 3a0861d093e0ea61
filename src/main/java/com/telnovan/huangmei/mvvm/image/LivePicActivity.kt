/*
 * Shows the pictures of one show in a two-column staggered grid, under a header built from that
 * show's data. onCreate rebuilds an HmShow from the intent extras and hands it to
 * LivePicViewModel. It then binds LivePicAdapter to the view model's pics list and watches the
 * view model's loading flag to stop the refresh spinner and redraw the list. After that it loads
 * the pictures and adds the header. Reloads come from the swipe gesture, the two sort buttons, or
 * a local "action_refresh" broadcast. Without a show id, the activity finishes at once.
 */
package com.telnovan.huangmei.mvvm.image

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.v3.BmobObject

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.UmengEvent
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.utils.setRefreshOffset
import com.telnovan.huangmei.utils.showDeleteBmobObjectDialog

class LivePicActivity : BaseActivity() {

    companion object{
        /**
         * Packs the four values as string extras under the keys onCreate reads back; the expiry
         * time travels as a string, not a date.
         */
        fun start(ctx: Activity, showId: String, image: String, title: String, expireTime: String) {
            val intent = Intent(ctx, LivePicActivity::class.java)
            intent.putExtra("show_id", showId)
            intent.putExtra("cover", image)
            intent.putExtra("title", title)
            intent.putExtra("expire_time", expireTime)
            ctx.startActivity(intent)
        }
    }

    /**
     * Created in onCreate before any listener, callback or receiver that reads it can run.
     */
    lateinit var viewModel: LivePicViewModel
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Only initialized when a show id was passed, so addHeaderView2 must not run on the finish
     * path.
     */
    lateinit var adapter: LivePicAdapter

    /**
     * Any "action_refresh" local broadcast re-runs loadPics; the loading callback then redraws the
     * grid.
     */
    private val refreshReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadPics()
        }
    }

    /**
     * Inflates the header, fills it from viewModel.show, and inserts it at position 0. It calls
     * adapter.addHeaderView, so the adapter must already exist.
     */
    fun addHeaderView2() {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.header_live_pic, null)
        // With an empty cover, no image request is made and the header image view keeps its layout
        // default.
        if (viewModel.show.cover.isNotEmpty()) {
            Glide.with(view)
                    .load(viewModel.show.cover)
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            // The image may arrive after the activity is gone, so a destroyed
                            // context skips applying it.
                            if (mContext != null && !mContext.isDestroyed()) {
                                val imageView = view.findViewById<ImageView>(R.id.iv_live_header)
                                if (imageView != null) {
                                    imageView!!.setImageDrawable(resource)
                                    if (resource is BitmapDrawable) {
                                        imageView!!.layoutParams.width = ScreenUtils.getScreenWidth(mContext).toInt()
                                        // Keeps the bitmap's aspect ratio at full screen width: a
                                        // 1080-wide screen and an 800x600 bitmap give a height of
                                        // 1080 * 600 / 800 = 810.
                                        imageView!!.layoutParams.height = (ScreenUtils.getScreenWidth(mContext) * (resource as BitmapDrawable).bitmap.height / (resource as BitmapDrawable).bitmap.width).toInt()
                                    }
                                }
                            }
                        }
                    })
        }

        // Status 1 from BizUtil.getOperaStatus opens the publish screen; 0 and 2 only show a
        // toast; any other value does nothing.
        view.findViewById<View>(R.id.ll_image_upload).setOnClickListener { v: View? ->
            when (BizUtil.getOperaStatus(viewModel.show.startTime, viewModel.show.expireTime)) {
                0 -> ToastUtil.postShortToast(mContext, "活动尚未开始")
                1 -> LivePicPublishActivity.start2(mContext, viewModel.show)
                2 -> ToastUtil.postShortToast(mContext, "活动已结束")
            }
        }

        // A long press lets the user publish in any status after confirming. The status only picks
        // the dialog message, and returning true consumes the press.
        view.findViewById<View>(R.id.ll_image_upload).setOnLongClickListener { v: View? ->
            var s = ""
            when (BizUtil.getOperaStatus(viewModel.show.startTime, viewModel.show.expireTime)) {
                0 -> s = "活动尚未开始，确定要提前发布吗？"
                2 -> s = "活动已结束，确定要发布吗？"
                else -> s = "请遵守《网络安全法》等相关规定，文明发布信息"
            }
            AlertDialog.Builder(mContext)
                    .setMessage(s)
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> LivePicPublishActivity.start2(mContext, viewModel.show) }
                    .show()
            true
        }

        // Reloads only when the mode actually changes, so repeated taps on the active sort do not
        // refetch.
        view.findViewById<View>(R.id.ll_live_sort_latest).setOnClickListener { v: View? ->
            if (viewModel.getSortMode() != 0) {
                viewModel.setSortMode(0)
                viewModel.loadPics()
            }
        }

        view.findViewById<View>(R.id.ll_live_sort_pop).setOnClickListener { v: View? ->
            if (viewModel.getSortMode() != 1) {
                viewModel.setSortMode(1)
                viewModel.loadPics()
            }
        }

        view.findViewById<TextView>(R.id.tv_live_title).setText(viewModel.show.title)
        val info = view.findViewById<TextView>(R.id.tv_live_info)
        if (info != null) {
            // An empty info string hides the line instead of leaving a blank gap.
            if (viewModel.show.info.length == 0) {
                info.visibility = View.GONE
            } else {
                info.text = viewModel.show.info
            }
        }
        val rlState = view.findViewById<RelativeLayout>(R.id.rl_show_state)
        val tvState = rlState.findViewById<TextView>(R.id.tv_show_state)
        // Status values outside 0 to 2 leave the badge with its layout text.
        when (BizUtil.getOperaStatus(viewModel.show.startTime, viewModel.show.expireTime)) {
            2 -> tvState.text = "已结束"
            0 -> tvState.text = "尚未开始"
            1 -> tvState.text = "正在进行"
        }

        // Index 0 keeps the header above all pictures.
        adapter.addHeaderView(view, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        // Alpha 00 makes the status bar fully transparent, so the header image can show behind it.
        window.statusBarColor = Color.parseColor("#00ffffff")
        setContentView(R.layout.activity_live_pic)
        swipeRefresh = findViewById(R.id.swipe_refresh)
        recyclerView = findViewById(R.id.rv_pic_live)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(mContext, R.color.logo_blue))
        title = "图文实况"
        setRefreshOffset(swipeRefresh, 100, 200)
        // The spinner started by the gesture is cleared by the loading callback once loadPics
        // finishes.
        swipeRefresh.setOnRefreshListener { viewModel.loadPics() }
        //取出传值
        viewModel = LivePicViewModel()
        val showId = intent.getStringExtra("show_id")
        // A null or empty show id sends control to finish() below.
        if (showId != null && showId.isNotEmpty()) {
            // Only objectId is required; a missing title, cover or expiry extra leaves HmShow's
            // own default for that field.
            val show = HmShow()
            show.objectId = showId
            val showTitle = getIntent().getStringExtra("title")
            if (showTitle != null) {
                show.title = showTitle
            }
            val showCover = getIntent().getStringExtra("cover")
            if (showCover != null) {
                show.cover = showCover
            }
            val showExpireTime = getIntent().getStringExtra("expire_time")
            if (showExpireTime != null) {
                show.setExpireTime(showExpireTime)
            }
            viewModel.setShow(show)
            //适配器Adapter
            if (viewModel.show.title.length > 0) {
                title = viewModel.show.title
            }
            // The adapter holds the same pics list as the view model, so loaded data shows only
            // after notifyDataSetChanged in the loading callback.
            adapter = LivePicAdapter(mContext, viewModel.pics)
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
            adapter.openLoadAnimation(SlideInBottomAnimation())
            // loading true turns the spinner on. False turns it off and redraws, which is the only
            // place the list is refreshed after a load.
            viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(dataBindingCallbackAdapter: Observable, i: Int) {
                    if (viewModel.loading.get()) {
                        swipeRefresh.setRefreshing(true)
                    } else {
                        swipeRefresh.setRefreshing(false)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
            // Type 0 opens the pager with the whole list and the tapped index; any other type is
            // opened as a video, with a null url passed as an empty string.
            adapter.setOnItemClickListener { quickAdapter, view, i ->
                if ((viewModel.pics.get(i) as HmPic).type == 0) {
                    PicPager2Activity.startWithPicsAndFace(mContext, viewModel.pics, i)
                } else {
                    val url = (viewModel.pics.get(i) as HmPic).video
                    this@LivePicActivity.openVideo(HmVideo().also { it.url = url ?: "" }, view)
                }
            }
            // Offers deletion of the pressed item; returning true stops the press from also
            // counting as a click.
            adapter.setOnItemLongClickListener { adapter, view, i ->
                mContext.showDeleteBmobObjectDialog(viewModel.pics.get(i) as BmobObject)
                true
            }
            viewModel.loadPics()
            // The header uses only the show fields set from the extras, so it does not wait for
            // the pictures to load.
            addHeaderView2()
            //让标题栏背景随着图片滚动透明淡入淡出
            val roller = ToolbarRoller()
            val toolbarLayout = findViewById<View>(R.id.toolbar)
            roller.bindFadeOnScroll(toolbarLayout, recyclerView)

            val mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext)
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_refresh")
            // Registered only on the show-id path; onDestroy unregisters it.
            mLocalBroadcastManager.registerReceiver(refreshReceiver, intentFilter)
            // Records a view of this show, keyed by its object id.
            UmengEvent.recordEvent(mContext, "live_pic_show", viewModel.show.objectId)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshReceiver)
    }

    /**
     * Every menu item, including the Up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(menuItem)
    }
}
