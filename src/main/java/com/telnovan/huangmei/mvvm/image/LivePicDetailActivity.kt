/*
 * Shows one HmPic received in the intent, with the image sized to the screen width, its
 * description, like count and uploader name, and lets the signed-in user like or unlike it through
 * a LikeButton. onCreate binds the picture, and each onResume reloads the current Bmob user and
 * asks the server whether that user is in the picture's "likes" relation. Toggling the button
 * writes two relations, the user's likePic and the picture's likes, and changes the shown count at
 * once. A successful picture update sends a local "action_refresh" broadcast, while a failed one
 * restores the count.
 */
package com.telnovan.huangmei.mvvm.image

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.datatype.BmobRelation
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.like.LikeButton
import com.like.OnLikeListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.loadImageWithDefaults
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.UmengEvent

class LivePicDetailActivity : BaseActivity() {
    private lateinit var lb: LikeButton
    private lateinit var ll_user: LinearLayout
    private lateinit var tv_like_count: TextView
    private lateinit var tv_desc: TextView
    private lateinit var iv_big: ImageView
    lateinit var pic: HmPic
    var currentUser: User? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        window.statusBarColor = Color.parseColor("#00ffffff")
        setContentView(R.layout.activity_live_pic_detail)
        lb = findViewById(R.id.lb)
        ll_user = findViewById(R.id.ll_user)
        tv_like_count = findViewById(R.id.tv_like_count)
        tv_desc = findViewById(R.id.tv_desc)
        iv_big = findViewById(R.id.iv_big)
        // bindPic runs only when the "hm_pic" extra is present and is an HmPic; otherwise the
        // views keep their layout defaults.
        val intentPic = intent.getSerializableExtra("hm_pic")
        if (intentPic != null && intentPic is HmPic) {
            pic = intentPic
            bindPic()
        }
        UmengEvent.recordEvent(mContext, "live_pic_detail", pic.show.objectId)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a user who signs in through openLogin and comes back is seen
        // without recreating the activity.
        currentUser = BmobUser.getCurrentUser(User::class.java)
        refreshLikeState()
    }

    /**
     * Without a user no query is made and the button simply shows as not liked.
     */
    fun refreshLikeState() {
        if (currentUser != null) {
            queryLikeStatus()
        } else {
            lb.isLiked = false
        }
    }

    fun queryLikeStatus() {
        val query = BmobQuery<User>()
        // A bare HmPic with just the objectId is enough to build the pointer for the relation
        // query.
        val photoPointer = HmPic()
        photoPointer.objectId = pic.objectId
        // Finds every User stored in this picture's "likes" relation.
        query.addWhereRelatedTo("likes", BmobPointer(photoPointer))
        query.findObjects(object : FindListener<User>() {
            override fun done(list: List<User>?, e: BmobException?) {
                if (e == null && list != null) {
                    lb.visibility = View.VISIBLE
                    // The button shows liked only when the current user appears in that list of
                    // likers.
                    lb.isLiked = list.contains(currentUser!!)
                } else {
                    // A failed query or a null list resets the shown count to 0 as well as the
                    // button.
                    tv_like_count.text = "0"
                    lb.isLiked = false
                    if (e != null)
                        LogUtil.logTaggedVerbose("life", "查询失败：" + e.message)
                }
            }
        })
    }

    fun bindPic() {
        iv_big.layoutParams.width = ScreenUtils.getScreenWidth(mContext).toInt()
        // The height keeps the picture's aspect ratio: on a 1080 px wide screen an 800x600 picture
        // gives 1080 * 600 / 800 = 810 px, using integer arithmetic.
        iv_big.layoutParams.height =
            iv_big.layoutParams.width * pic.height / pic.width

        loadImageWithDefaults(iv_big, pic.url)
        if (pic.description.isNotEmpty())
            tv_desc.text = pic.description
        else
            tv_desc.visibility = View.GONE
        tv_like_count.text = pic.likeCount.toString()
        lb.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                if (currentUser == null) {
                    openLogin()
                    // The button has already flipped to liked on the tap, so it is set back when
                    // no one is signed in.
                    lb.isLiked = false
                    return
                }
                updateLikeStatus(true)
            }

            override fun unLiked(likeButton: LikeButton?) {
                if (currentUser == null) {
                    openLogin()
                    return
                }
                updateLikeStatus(false)
            }
        })

        // The user row is hidden for anonymous pictures or when the uploader has no display name.
        if (pic.isAnonymous || pic.user?.displayName == null)
            ll_user.visibility = View.GONE
        else
            findViewById<TextView>(R.id.tv_user).text = pic.user!!.displayName

    }

    fun updateLikeStatus(add: Boolean) {
        // The user's likePic relation gets this picture added or removed; a failure here is only
        // logged.
        val userRelation = BmobRelation()
        if (add)
            userRelation.add(pic)
        else
            userRelation.remove(pic)
        currentUser!!.likePic = userRelation
        currentUser!!.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null)
                    LogUtil.logDebug("update user like afPhoto relation failed:" + e.message)
            }
        })
        val videoRelation = BmobRelation()
        if (add) {
            videoRelation.add(currentUser)
            // The count changes before the server replies, e.g. 5 shows as 6 right after liking.
            pic.likeCount = pic.likeCount + 1
        } else {
            videoRelation.remove(currentUser)
            pic.likeCount = pic.likeCount - 1
        }
        tv_like_count.text = "" + pic.likeCount
        pic.likes = videoRelation
        pic.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null) {
                    LogUtil.logDebug("update video like relation failed:" + e.message)
                    // Roll back the count that was changed before the update
                    if (add)
                        // Undoes the earlier change, so a failed like takes the shown count from 6
                        // back to 5.
                        pic.likeCount = pic.likeCount - 1
                    else
                        pic.likeCount = pic.likeCount + 1
                    tv_like_count.text = "" + pic.likeCount
                } else {
                    // Tells local receivers registered for "action_refresh" that the like data
                    // changed.
                    val broadcastManager = LocalBroadcastManager.getInstance(mContext)
                    val intent = Intent()
                    intent.action = "action_refresh"
                    broadcastManager.sendBroadcast(intent)
                }
            }
        })
    }

    companion object
}
