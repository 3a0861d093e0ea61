package com.telnovan.huangmei.mvvm.sns

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.SnsInfo
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.mvvm.news.Loadingable

/**
 * One community post and its comments for SnsActivity: the post's author, texts, picture and the
 * aria it is about, the comments below it, commenting and deleting the post. The screen receives
 * the results through the callback interfaces it sets.
 */
class SnsViewModel(@JvmField var snsInfo: SnsInfo) {
    @JvmField var context: Context? = null
    @JvmField var loadingable: Loadingable? = null
    @JvmField var hasImage: HasImage? = null
    @JvmField var operationable: Operationable? = null
    @JvmField var deletedAble: DeletedAble? = null

    // the signed-in user, who comments
    @JvmField var user: User? = BmobUser.getCurrentUser(User::class.java)
    @JvmField val comments = ArrayList<SnsComment>()

    // the author's avatar, name, and the post's texts
    @JvmField val banner = ObservableField<String>()
    @JvmField val author = ObservableField<String>()
    @JvmField val title = ObservableField<String>()
    @JvmField val summary = ObservableField<String>()
    // the aria the post is about
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val imageUrl = ObservableField<String>()
    @JvmField val status = ObservableInt()
    @JvmField val likeCount = ObservableInt()
    @JvmField val commentCount = ObservableInt()
    // the author's own post: the more icon and the delete action show
    @JvmField val visible = ObservableBoolean(false)
    @JvmField val expanded = ObservableBoolean(false)
    // the like button; the screen stops it reacting once liked
    @JvmField val liked = ObservableBoolean(false)
    /**
     * active is the same object as liked, not a copy, so setting one sets the other.
     */
    @JvmField val active = liked

    /** When the post was written, as "yyyy-MM-dd HH:mm". */
    fun getInfoText(): String = snsInfo.createdAt?.take(16) ?: ""

    /** Shown instead of the title for a post the managers closed (status 3). */
    fun getStatusText(): String = if (snsInfo.contentType == 3) "此求伴奏已完成" else "此帖已关闭"

    /** The delete action of the author's own post asks for a confirmation first. */
    fun onViewClick(view: View) {
        deletedAble?.showDeleteConfirm()
    }

    /** Reads the post again by its id, with its author and aria, then shows it. */
    fun loadById() {
        loadingable?.showIndicator()
        // user and opera are included so that the author and the aria arrive filled in for
        // loadDetail. If the read fails, the old snsInfo is shown instead.
        BmobQuery<SnsInfo>().include("user,opera").getObject(snsInfo.objectId, object : QueryListener<SnsInfo>() {
            override fun done(info: SnsInfo?, e: BmobException?) {
                if (e == null && info != null) snsInfo = info
                loadDetail()
            }
        })
    }

    /** Shows the post as it is and loads its comments. */
    fun loadDetail() {
        val poster = snsInfo.user
        banner.set(poster?.avatarUrl)
        author.set(if (poster == null) "匿名" else poster.displayName)
        // The title is set only for contentType 3 with a non-blank extraInfo; every other post
        // gets an empty title.
        title.set(if (snsInfo.contentType == 3 && !snsInfo.extraInfo.isNullOrBlank()) "求伴奏：《${snsInfo.extraInfo}》" else "")
        summary.set(snsInfo.content)
        imageUrl.set(snsInfo.imageUrl)
        // The subtitle is set only when there is an opera, and " - artist" is added only when
        // artist is not null.
        snsInfo.opera?.let { subtitle.set(it.title + (it.artist?.let { a -> " - $a" } ?: "")) }
        status.set(snsInfo.status)
        // Ownership compares objectIds. When either the author or the signed-in user is missing,
        // the post counts as not the user's own.
        val own = poster != null && user != null && poster.objectId == user!!.objectId
        visible.set(own)
        expanded.set(own)
        loadComments()
    }

    private fun loadComments() {
        // A post with no objectId has no pointer to match comments against, so only the indicator
        // is hidden.
        if (snsInfo.objectId == null) {
            loadingable?.hideIndicator()
            return
        }
        BmobQuery<SnsComment>()
            .addWhereEqualTo("snsInfo", BmobPointer(snsInfo))
            .addWhereNotEqualTo("isDeleted", true)
            .include("user")
            .order("createdAt")
            .setLimit(500)
            .findObjects(object : FindListener<SnsComment>() {
                override fun done(list: MutableList<SnsComment>?, e: BmobException?) {
                    loadingable?.hideIndicator()
                    // When the load fails, the comments already shown stay, and refresh is not
                    // called.
                    if (e != null || list == null) return
                    comments.clear()
                    // isCurrentUser is worked out against the user as they are at load time.
                    list.forEach { it.isCurrentUser = user != null && it.user?.objectId == user!!.objectId }
                    comments.addAll(list)
                    commentCount.set(comments.size)
                    loadingable?.refresh()
                }
            })
    }

    /** The user may have signed in meanwhile. */
    fun resume() {
        user = BmobUser.getCurrentUser(User::class.java)
    }

    fun sendComment(text: String) {
        operationable?.onCommentStart()
        val comment = SnsComment().apply {
            content = text
            user = this@SnsViewModel.user
            snsInfo = BmobPointer(this@SnsViewModel.snsInfo)
            // The new comment is marked as the user's own without reloading.
            isCurrentUser = true
        }
        comment.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                if (e == null) {
                    // It is appended at the end, which fits the oldest-first order. commentCount
                    // counts the comments in this list.
                    comments.add(comment)
                    commentCount.set(comments.size)
                    operationable?.onCommentSuccess()
                } else {
                    operationable?.onCommentFailed()
                }
            }
        })
    }

    /** The post is marked deleted, so the lists no longer show it. */
    fun deleteSns() {
        deletedAble?.onDeleteStart()
        // The flag is set on the local object before the update, and it stays set even when the
        // update fails.
        snsInfo.isDeleted = true
        snsInfo.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e == null) deletedAble?.onDeleteSuccess() else deletedAble?.onDeleteFailed()
            }
        })
    }
}
