/*
 * loadArtists fills the grid once, in onCreate, while loadTodayRatings recounts today's flowers on
 * every resume. A tap opens a dialog on the stored Artist, and giving a flower saves a CplRating,
 * then raises the local count and the artist's ratingCount. givenToday is the state shared by the
 * count query, the limit check and the label.
 */
package com.telnovan.huangmei.mvvm.artist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobPointer
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.rating.CplRating
import com.telnovan.huangmei.utils.DateTimeUtil
import com.telnovan.huangmei.utils.showToast
import com.telnovan.huangmei.utils.toSimplified

/**
 * 名家献花榜：名家按收到的花排列。登录的用户每天有三朵花，可以献给名家（每朵记一条
 * CplRating，名家的 ratingCount 加一）。
 */
class ArtistRatingActivity : BaseActivity() {
    // Shown with simplified names; the rows as read stay in storedArtists, so counting a flower
    // writes back nothing but the count.
    private val artists = ArrayList<Artist>()
    /**
     * Filled from the same query and in the same order as artists, so one grid position indexes
     * both lists.
     */
    private val storedArtists = ArrayList<Artist>()
    private lateinit var adapter: SimpleBrvahAdapter
    private lateinit var flowersText: TextView
    /**
     * Today's flowers given, taken from the count query plus each successful give.
     */
    private var givenToday = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artist_rating)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.artist_rating)
        flowersText = findViewById(R.id.tv_flowers)

        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(R.layout.item_artist_round, artists)
        rv.layoutManager = GridLayoutManager(this, 4)
        rv.adapter = adapter
        // The tap position indexes the stored row, so the dialog and any flower use the artist as
        // it was read.
        adapter.setOnItemClickListener { _, _, position -> showArtistDialog(storedArtists[position]) }
        loadArtists()
    }

    override fun onResume() {
        super.onResume()
        // Recounted on each resume, so a login made on another screen shows up on return.
        loadTodayRatings()
    }

    private fun loadArtists() {
        BmobQuery<Artist>().apply {
            // Only the TOP_COUNT artists with the most flowers, highest first.
            addWhereEqualTo("isDeleted", false)
            order("-ratingCount")
            setLimit(TOP_COUNT)
        }.findObjects(object : FindListener<Artist>() {
            override fun done(list: MutableList<Artist>?, e: BmobException?) {
                if (e != null || list == null || isDestroyed) return
                storedArtists.clear()
                storedArtists.addAll(list)
                artists.clear()
                // The display copies carry only the simplified name and the avatar, which is all
                // the item layout receives.
                artists.addAll(list.map { Artist(it.name.toSimplified()).apply { avatar = it.avatar } })
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun loadTodayRatings() {
        val user = BmobUser.getCurrentUser(User::class.java)
        if (user == null) {
            // Logged out: the count resets to 0 and the label asks the user to log in instead of
            // showing a number.
            givenToday = 0
            flowersText.text = getString(R.string.artist_rating_login)
            return
        }
        // Counts this user's undeleted status-0 ratings dated today; the limit caps givenToday at
        // DAILY_FLOWERS. On error the previous count and label stay.
        BmobQuery<CplRating>()
            .addWhereEqualTo("user", user.objectId)
            .addWhereEqualTo("isDeleted", false)
            .addWhereEqualTo("date", DateTimeUtil.today())
            .addWhereEqualTo("status", 0)
            .setLimit(DAILY_FLOWERS)
            .findObjects(object : FindListener<CplRating>() {
                override fun done(list: MutableList<CplRating>?, e: BmobException?) {
                    if (e != null || list == null || isDestroyed) return
                    givenToday = list.size
                    showFlowersLeft()
                }
            })
    }

    private fun showFlowersLeft() {
        // With two flowers given today, the label shows 1 left.
        flowersText.text = getString(R.string.artist_rating_left, DAILY_FLOWERS - givenToday)
    }

    private fun showArtistDialog(artist: Artist) {
        // The neutral button hands the stored Artist to ArtistActivity, which then shows it
        // without a name lookup.
        AlertDialog.Builder(this)
            .setTitle(artist.name.toSimplified())
            .setPositiveButton(R.string.artist_rating_give) { _, _ -> giveFlower(artist) }
            .setNeutralButton(R.string.artist_rating_view) { _, _ -> ArtistActivity.start(this, artist) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun giveFlower(artist: Artist) {
        val user = BmobUser.getCurrentUser(User::class.java)
        if (user == null) {
            // Not logged in: the login screen opens, and onResume recounts on return.
            openLogin(true)
            return
        }
        // Checked against the local count, so no save is sent once the day's flowers are used up.
        if (givenToday >= DAILY_FLOWERS) {
            showToast(getString(R.string.artist_rating_none_left))
            return
        }
        CplRating().apply {
            resType = "artist"
            resId = artist.objectId
            resName = artist.name
            // Uses the same today() value the daily count filters on, so this rating counts toward
            // today.
            date = DateTimeUtil.today()
            this.user = BmobPointer(user)
        }.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                // A failed save leaves the count and the label unchanged.
                if (e != null) {
                    showToast(e.message)
                    return
                }
                // Counted locally rather than queried again.
                givenToday++
                showFlowersLeft()
                // Raises the stored artist's counter; the grid keeps its order until loadArtists
                // runs again in a new onCreate.
                artist.incrementCounter("ratingCount")
                showToast(getString(R.string.artist_rating_given, artist.name.toSimplified()))
            }
        })
    }

    companion object {
        private const val DAILY_FLOWERS = 3
        private const val TOP_COUNT = 100

        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, ArtistRatingActivity::class.java))
        }

        fun launch(ctx: Context) = start(ctx)
    }
}
