/*
 * Shows a vertical, scrolling list of albums and opens an album's detail screen when a row is
 * tapped. onCreate takes the keyword from the launching intent, binds one adapter to the shared
 * albums list and then chooses a data source from the "xmly_switch" preference. The Bmob and
 * Retrofit callbacks clear and refill that same list in place, then notify the adapter. The
 * toolbar's search action opens a dialog whose trimmed text becomes the keyword, and
 * searchByKeyword then runs the search chosen by the "xmly_search_switch" preference.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.gson.HxmlyEntiry
import com.telnovan.huangmei.entity.gson.HxmlySearchEntity
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.retrofit.HxmlyApi
import com.telnovan.huangmei.retrofit.searchAlbums
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.getTrimmedText
import com.telnovan.huangmei.utils.toSimplified
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every loader writes into albums and relies on adapter and rv_xmly_albums, so loading must start
 * only after onCreate has assigned them.
 */
class XMLYAlbumListActivity : BaseActivity() {

    private lateinit var rv_xmly_albums: RecyclerView
    /**
     * This default never survives onCreate, which replaces it with the intent extra or the
     * opera_name string. A preference value or the search dialog may replace it again later.
     */
    var keyword = "戏曲"
    /**
     * This list is the adapter's backing list, so callbacks mutate it rather than reassign it. A
     * new list instance would leave the adapter showing stale rows.
     */
    val albums = ArrayList<Album>()
    lateinit var adapter: SimpleBrvahAdapter

    companion object {
        const val KEYWORD = "keyword"

        @JvmStatic
        fun intoActivity(ctx: Context, keyword: String = "") {
            val intent = Intent(ctx, XMLYAlbumListActivity::class.java)
            if (keyword.isBlank()) {
                intent.putExtra(KEYWORD, ctx.getString(R.string.opera_name))
            } else {
                intent.putExtra(KEYWORD, keyword)
            }
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        setContentView(R.layout.activity_xmly_album_list)
        rv_xmly_albums = this.findViewById(R.id.rv_xmly_albums)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.all_operas)
        // The extra is null only when the activity is started without it. The title stays
        // all_operas unless the keyword differs from opera_name.
        val extra = intent.getStringExtra(KEYWORD)
        if (extra != null) {
            keyword = extra
            if (keyword != getString(R.string.opera_name)) {
                title = keyword
            }
        } else {
            keyword = getString(R.string.opera_name)
        }
        adapter = SimpleBrvahAdapter(R.layout.item_xmly_album_linear,albums)
        rv_xmly_albums.adapter = adapter
        rv_xmly_albums.setHasFixedSize(true)
        rv_xmly_albums.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        rv_xmly_albums.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // position indexes albums directly, which holds because the adapter was built on this same
        // list. The cover view is passed along with the tapped album.
        adapter.setOnItemClickListener { _, view, position ->
            XmlyAlbumActivity.intoActivity(mContext, albums[position],view.findViewById<View>(R.id.iv_album_cover))
        }
        val roller = ToolbarRoller()
        roller.attach(findViewById<View>(R.id.toolbar), rv_xmly_albums)
        // Only the Bmob callback and the Retrofit onResponse callbacks call hideLoading.
        showLoading()
        // An empty preference selects the category loader, "bmob" and "api" select their sources,
        // and any other value is used as the search keyword itself. For example, "abc" sets
        // keyword to "abc" and runs searchXmlyAlbums.
        if(SharedPreferencesUtil.getString("xmly_switch").isEmpty()) {
            getCategoriedXmlyAlbums()
        }else if("bmob" == SharedPreferencesUtil.getString("xmly_switch")){
            fetchBmobHmAlbums()
        }else if ("api" == SharedPreferencesUtil.getString("xmly_switch")) {
            searchHxmlyApi()
        }else{
            keyword = SharedPreferencesUtil.getString("xmly_switch")
            searchXmlyAlbums()
        }
    }

    /**
     * Requests the first 50 HmAlbum rows, skipping none. The leading minus in "-updateCount" sorts
     * them in descending order.
     */
    private fun fetchBmobHmAlbums() {
        val bmobQuery = BmobQuery<HmAlbum>()
        bmobQuery.setSkip(0).setLimit(50).order("-updateCount")
                .findObjects(object : FindListener<HmAlbum>() {
                    override fun done(list: List<HmAlbum>?, e: BmobException?) {
                        hideLoading()
                        // The list is cleared before the null check, so a null result returns with
                        // albums empty.
                        albums.clear()
                        if (list == null) return
                        albums.addAll(list.map {
                            val album = Album()
                            // albumId, playCount and trackCount must be non-null, because each !!
                            // throws inside the callback otherwise.
                            album.id = it.albumId!!
                            album.albumTitle = toSimplified(it.title)
                            album.playCount = it.playCount!!
                            album.includeTrackCount = it.trackCount!!
                            // The anchor name, converted to simplified text, is stored as the
                            // album's intro line.
                            album.albumIntro = toSimplified(it.anchorName)
                            album.coverUrlLarge = "http://" + it.coverPath
                            return@map album
                        })
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    private fun getCategoriedXmlyAlbums() {
        val map = HashMap<String, String>()
        map["category_id"] = "16"

    }

    /**
     * An "api" value for xmly_search_switch selects the REST search, and any other value selects
     * searchXmlyAlbums. The title changes to the keyword at once, before any results arrive.
     */
    private fun searchByKeyword() {
        if("api" == SharedPreferencesUtil.getString("xmly_search_switch")) {
            searchXmlyAlbumsByRest()
        } else {
            searchXmlyAlbums()
        }
        title = keyword
    }

    private fun searchHxmlyApi() {
        // Requests a single fixed page of up to 50 albums, with all arguments hard-coded.
        val call = HxmlyApi.getInstance().getService().queryCategoryAlbums("false",1,50,0,"","pingju","xiqu")
        call.enqueue(object : Callback<HxmlyEntiry>{
            override fun onFailure(call: Call<HxmlyEntiry>, t: Throwable) {
            }

            override fun onResponse(call: Call<HxmlyEntiry>, response: Response<HxmlyEntiry>) {
                hideLoading()
                albums.clear()
                // If the body, data or albums is null, the elvis fallback adds nothing, so the
                // list is left empty and redrawn that way.
                albums.addAll(response.body()?.data?.albums?.map {
                    val album = Album()
                    album.id = it.albumId!!
                    album.albumTitle = toSimplified(it.title)
                    album.playCount = it.playCount!!
                    album.includeTrackCount = it.trackCount!!
                    album.albumIntro = toSimplified(it.anchorName)
                    album.coverUrlLarge = "http://" + it.coverPath
                    return@map album
                }?: ArrayList<Album>())
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun searchXmlyAlbums() {
        val map = HashMap<String, String>()
        map["q"] = keyword
        if (keyword.contains("戏") || keyword.contains("剧") || keyword.contains("腔")) {
            map["calc_dimension"] = "3"
        }
        map["count"] = "80"

    }

    private fun searchXmlyAlbumsByRest() {
        val service = HxmlyApi.getInstance().getService()
        val call = service.searchAlbums(keyword)
        call.enqueue(object : Callback<HxmlySearchEntity> {
            override fun onResponse(call: Call<HxmlySearchEntity>, response: Response<HxmlySearchEntity>) {
                hideLoading()
                albums.clear()
                // Entries whose albumInfo is null are still added as default Album objects. Titles
                // and intros here skip toSimplified, and cover_path is used unchanged.
                albums.addAll(response.body()?.data?.albumViews?.albums?.map {
                    val album = Album()
                    album.apply {
                        if(it.albumInfo != null){
                            id = it.albumInfo!!.id!!
                            albumTitle = it.albumInfo!!.title
                            playCount = it.albumInfo!!.play!!
                            includeTrackCount = it.albumInfo!!.tracks!!
                            albumIntro = it.albumInfo!!.intro
                            coverUrlLarge = it.albumInfo!!.cover_path
                        }
                    }
                    return@map album
                }?: ArrayList<Album>())
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<HxmlySearchEntity>, t: Throwable) {
            }
        })
    }

    /**
     * view may be the dialog's root or the EditText itself. findViewById returns the view itself
     * when its own id matches, so both callers work. Blank input still overwrites keyword with an
     * empty string but starts no search.
     */
    private fun doSearch(view: View) {
        val nicknameEditText = view.findViewById<EditText>(R.id.et_nickname)
        keyword = nicknameEditText.getTrimmedText()
        if (keyword.isNotEmpty()) {
            searchByKeyword()
        }
    }

    // The same menu as the drama list: one search action.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_drama_list, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_search) {
            // The dialog layout is inflated without a parent because AlertDialog attaches it
            // through setView.
            val dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_search, null)
            val dialog: AlertDialog = AlertDialog.Builder(mContext).setTitle("快速搜索").setView(dialogView).setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { dialog, _ -> doSearch(dialogView) }.create()
            dialog.show()
            // The IME search action hides the keyboard, searches with the EditText as the view and
            // dismisses the dialog. Returning false leaves the event unconsumed.
            dialogView.findViewById<EditText>(R.id.et_nickname).setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(ctx.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                    doSearch(v)
                    dialog.dismiss()
                }
                false
            }
            return true
        }
        // Every other item, including the home-up arrow, goes to the superclass.
        return super.onOptionsItemSelected(menuItem)
    }
}
