/*
 * Shows every genre in a three-column grid, and a tap opens that genre's page. onCreate first
 * shows any list cached by Paper under "genres". It then runs fetchGenres, which asks Bmob for the
 * genres not marked deleted, highest "order" first. A non-empty answer overwrites the cache and
 * replaces the shown list. showGenres refills the same list object that the adapter and the click
 * handler both index, so a tapped position maps to the entry drawn there.
 */
package com.telnovan.huangmei.mvvm.genre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.toSimplified
import io.paperdb.Paper

/**
 * 流派大全：所有流派的图和名字，点一个流派打开 GenreActivity。
 */
class GenreListActivity : BaseActivity() {
    /**
     * Shared with the adapter and changed only in place, never reassigned.
     */
    private val genres = ArrayList<Genre>()
    private lateinit var adapter: SimpleBrvahAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genre_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.genre)

        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(R.layout.item_genre, genres)
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> GenreActivity.start(this, genres[position].name) }

        // The cached genres show at once and are replaced when the fetch returns.
        Paper.book().read<ArrayList<Genre>>("genres")?.let { showGenres(it) }
        fetchGenres()
    }

    private fun fetchGenres() {
        BmobQuery<Genre>().apply {
            addWhereEqualTo("isDeleted", false)
            order("-order")
        }.findObjects(object : FindListener<Genre>() {
            override fun done(list: MutableList<Genre>?, e: BmobException?) {
                // A failure or an empty answer keeps whatever list is on screen and leaves the
                // cache as it was.
                if (e != null || list.isNullOrEmpty()) return
                Paper.book().write("genres", ArrayList(list))
                // The answer can come after the screen closed; the cache is still written, but no
                // view is touched then.
                if (!isFinishing && !isDestroyed) showGenres(list)
            }
        })
    }

    private fun showGenres(list: List<Genre>) {
        genres.clear()
        // The names are converted in the Genre objects themselves, so the click handler passes on
        // the simplified name.
        genres.addAll(list.onEach { it.name = it.name.toSimplified() })
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, GenreListActivity::class.java))
        }
    }
}
