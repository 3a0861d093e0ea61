package com.telnovan.huangmei.mvvm.video

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener

import cn.jzvd.Jzvd

import com.like.LikeButton
import com.like.OnLikeListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.databinding.ActivityVideoPlayNewBinding
import com.telnovan.huangmei.databinding.ActivityVideoPlayNewBindingImpl
import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.ui.SharePendingActivity
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.checkLoggedIn
import com.telnovan.huangmei.utils.openVideo

/**
 * Plays one video: the cover is shown until tapped, then the player starts. Below are the title,
 * played, like and comment counts, the like and share buttons, and other videos of the same type.
 */
class VideoPlayActivity : BaseActivity() {

    lateinit var binding: ActivityVideoPlayNewBinding
    lateinit var viewModel: VideoPlayViewModel
    private val otherVideos = ArrayList<HmVideo>()
    private lateinit var otherAdapter: VideoImageAdapter

    // The cover over the player; the layout binds it without an id, so only the binding class has it.
    private val coverImageView get() = (binding as ActivityVideoPlayNewBindingImpl).coverImageView

    companion object {
        /**
         * With a view (the tapped cover) the screen opens with the cover as a shared element.
         */
        fun start(ctx: Context, video: HmVideo, view: View?) {
            val intent = Intent(ctx, VideoPlayActivity::class.java).putExtra("video", video)
            if (view != null && ctx is Activity) {
                ctx.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ctx, view, "video_cover").toBundle())
            } else {
                ctx.startActivity(intent)
            }
        }

        @JvmStatic
        fun openVideoById(ctx: Context, objectId: String?) {
            if (objectId.isNullOrEmpty()) return
            ctx.startActivity(Intent(ctx, VideoPlayActivity::class.java).putExtra("video_id", objectId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play_new)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        coverImageView.transitionName = "video_cover"
        binding.tagsRecycler.visibility = View.GONE
        viewModel = VideoPlayViewModel()
        viewModel.user = BmobUser.getCurrentUser(User::class.java)

        otherAdapter = VideoImageAdapter(ctx, otherVideos)
        binding.otherRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.otherRecycler.isNestedScrollingEnabled = false
        binding.otherRecycler.adapter = otherAdapter
        otherAdapter.setOnItemClickListener { _, view, position -> openVideo(otherVideos[position], view) }

        val video = intent.getSerializableExtra("video") as HmVideo?
        if (video != null) {
            show(video)
        } else {
            BmobQuery<HmVideo>().getObject(intent.getStringExtra("video_id"), object : QueryListener<HmVideo>() {
                override fun done(result: HmVideo?, e: BmobException?) {
                    if (isDestroyed) return
                    if (result == null || e != null) {
                        ToastUtil.postShortToast(mContext, "视频不存在或已删除")
                        finish()
                    } else {
                        show(result)
                    }
                }
            })
        }
    }

    private fun show(video: HmVideo) {
        viewModel.video = video
        binding.setViewModel(viewModel)
        title = video.title
        binding.titleText.text = video.title
        binding.player.setUp(video.url, video.title)
        coverImageView.setOnClickListener {
            it.visibility = View.GONE
            binding.player.startVideo()
            video.incrementCounter("playedCount")
        }
        binding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) = like(likeButton, true)

            override fun unLiked(likeButton: LikeButton) = like(likeButton, false)
        })
        binding.shareImage.setOnClickListener {
            SharePendingActivity.start(mContext, video.webUrl ?: video.url, video.title, video.coverImage, video.generatePlayedCountText())
        }
        viewModel.fetchLikes()
        loadCommentCount(video)
        loadOtherVideos(video)
    }

    private fun like(button: LikeButton, isLike: Boolean) {
        if (!checkLoggedIn(mContext, true)) {
            button.isLiked = !isLike
            return
        }
        viewModel.user = BmobUser.getCurrentUser(User::class.java)
        viewModel.liked.set(isLike)
        viewModel.updateLikeStatus(isLike)
    }

    private fun loadCommentCount(video: HmVideo) {
        viewModel.loadingComments.set(true)
        BmobQuery<SnsComment>()
                .addWhereEqualTo("videoInfo", BmobPointer(video))
                .addWhereNotEqualTo("isDeleted", true)
                .include("user")
                .order("-createdAt")
                .setLimit(viewModel.commentPageSize)
                .findObjects(FetchCommentListListener().also { it.viewModel = viewModel })
    }

    private fun loadOtherVideos(video: HmVideo) {
        BmobQuery<HmVideo>()
                .addWhereEqualTo("vType", video.vType)
                .addWhereNotEqualTo("objectId", video.objectId)
                .addWhereNotEqualTo("isDeleted", true)
                .order("-playedCount")
                .setLimit(10)
                .findObjects(object : FindListener<HmVideo>() {
                    override fun done(list: MutableList<HmVideo>?, e: BmobException?) {
                        if (list == null || e != null) return
                        otherVideos.clear()
                        otherVideos.addAll(list)
                        otherAdapter.notifyDataSetChanged()
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
