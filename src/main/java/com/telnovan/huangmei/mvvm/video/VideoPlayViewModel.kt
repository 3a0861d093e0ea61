/*
 * Holds the state of one video's play screen: its like count and liked flag, its comments and the
 * busy flags the UI binds to. fetchLikes reads the video's likes relation, and sendComment saves a
 * new comment and appends it locally. updateLikeStatus writes a like to both the user and the
 * video, and the video's listener then adjusts likeCount. user and video must be set before these
 * calls, and updateLikeStatus needs a non-null user.
 */
package com.telnovan.huangmei.mvvm.video

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.datatype.BmobRelation
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener

import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.SharedPreferencesUtil

class VideoPlayViewModel {
    var user: User? = null
    var video = HmVideo()
    val comments = ArrayList<SnsComment>()
    val commentCount = ObservableInt(0)
    var commentPageSize = 20
    var page = 1
    val likeCount = ObservableInt(0)
    val liked = ObservableBoolean(false)
    val loadingComments = ObservableBoolean(false)
    val commentSending = ObservableBoolean(false)

    fun fetchLikes() {
        val query = BmobQuery<User>()
        // A fresh object that carries only the objectId serves as the pointer target for the
        // relation query.
        val likeVideo = HmVideo()
        likeVideo.objectId = video.objectId
        query.addWhereRelatedTo("likes", BmobPointer(likeVideo))
        query.findObjects(object : FindListener<User>() {
            override fun done(list: MutableList<User>?, e: BmobException?) {
                if (e == null && list != null) {
                    likeCount.set(list.size)
                    // liked is true when the current user appears among the users who like the
                    // video.
                    liked.set(list.contains(user))
                } else {
                    // On an error or a null list, both values reset, so the video shows as unliked
                    // with zero likes.
                    liked.set(false)
                    likeCount.set(0)
                    if (e != null) LogUtil.logTaggedVerbose("life", "查询失败：" + e.message)
                }
            }
        })
    }

    fun sendComment(com: String) {
        commentSending.set(true)
        val comment = SnsComment()
        comment.content = com
        comment.user = user
        // The comment is marked as the user's own before saving because it is added to the list
        // directly rather than refetched.
        comment.isCurrentUser = true
        comment.videoInfo = BmobPointer(video)
        if (user != null && user!!.status == 1) {
            // For a user whose status is 1, the comment is still saved but flagged as deleted.
            comment.isDeleted = true
        }
        val umengRegisterId = SharedPreferencesUtil.getString("umeng_device_token")
        // The device token stored in preferences is saved with the comment.
        comment.pushId = umengRegisterId
        comment.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                if (e == null) {
                    // On success, the comment is appended locally and the count is taken from the
                    // list size.
                    comments.add(comment)
                    commentCount.set(comments.size)
                    commentSending.set(false)
                }
            }
        })
    }

    fun updateLikeStatus(isLike: Boolean) {
        // The user side goes first: the video is added to the user's relation on a like and
        // removed on an unlike.
        var relation = BmobRelation()
        if (isLike) {
            relation.add(video)
        } else {
            relation.remove(video)
        }
        // The !! throws if no user has been set.
        user!!.likeVideo = relation
        user!!.update(UpdateLikeUserListener())

        // The video side uses its own relation object, and the two updates run independently, with
        // only the video update changing likeCount.
        relation = BmobRelation()
        if (isLike) {
            relation.add(user)
        } else {
            relation.remove(user)
        }
        video.likes = relation
        video.update(UpdateLikeVideoListener(isLike, this))
    }
}
