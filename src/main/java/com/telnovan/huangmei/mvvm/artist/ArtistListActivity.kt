/*
 * Shows a paged list of artists loaded from Bmob, which can be narrowed by at most one filter at a
 * time: a genre, a role or a special honour, each picked from a horizontal tag bar and its dialog.
 * The filter state lives in the `isSelected` flag of `genres`, in `roleFilter` and in
 * `specialFilter`. Every selection handler first calls `clearFilters`, then sets one filter,
 * refreshes the tag bar and calls `loadArtists`, which builds its query from whatever is set. A
 * separate, cached list of up to 300 artists, `allArtists`, feeds only the search picker.
 */
package com.telnovan.huangmei.mvvm.artist

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.mvvm.ArtistWithAdAdapter
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.SimpleTag
import com.telnovan.huangmei.mvvm.genre.Genre
import com.telnovan.huangmei.tool.CacheManager
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.isPingInAllGroups
import com.telnovan.huangmei.utils.isPingInFirstGroup
import com.telnovan.huangmei.utils.isPingInSecondGroup
import com.telnovan.huangmei.utils.shouldShowArtistFlower
import com.telnovan.huangmei.utils.showToast
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional
import com.telnovan.huangmei.views.sib.ArtistOnPickListener
import com.telnovan.huangmei.views.sib.ArtistPicker
import io.paperdb.Paper

class ArtistListActivity : BaseActivity() {

    private lateinit var tagRecycler: RecyclerView
    private lateinit var topLayout: LinearLayout
    private lateinit var artistRecycler: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var artistAdapter: ArtistWithAdAdapter

    /**
     * Full artist list for the search picker. It stays null until the cache or `fetchAllArtists`
     * fills it, and `showArtistPicker` refuses to open while it is null or empty.
     */
    private var allArtists: List<Artist>? = null

    lateinit var typeAdapter: SimpleBrvahAdapter
    lateinit var genreAdapter: SimpleBrvahAdapter
    private lateinit var genreRecycler: RecyclerView
    lateinit var specialAdapter: SimpleBrvahAdapter
    private lateinit var specialRecycler: RecyclerView

    private lateinit var genreDialog: Dialog
    private lateinit var roleDialog: Dialog
    private lateinit var specialDialog: Dialog

    /**
     * Text of the special tag while no special is chosen; `clearFilters` puts it back.
     */
    private val specialLabel="\u2b50"

    /**
     * Backs `ArtistWithAdAdapter` and is typed `Any`, so the item click handler opens
     * `ArtistActivity` only for entries that are `Artist`.
     */
    val artists = ArrayList<Any>()
    /**
     * 1-based page number that `loadArtists` turns into a skip count: page 3 with `pageSize` 10
     * skips 20 rows.
     */
    var page = 1
    var pageSize = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        setContentView(R.layout.activity_artist_list)
        tagRecycler = findViewById(R.id.rv_opera_tags)
        topLayout = findViewById(R.id.ll_top)
        artistRecycler = findViewById(R.id.rv_artist)
        refreshLayout = findViewById(R.id.refresh)

        getWindow().statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        setTitle(getString(R.string.artist))

        DesignUtil.setRefreshOffset(refreshLayout, 250, 450)

        val toolbarRoller = ToolbarRoller()
        toolbarRoller.attach(topLayout, artistRecycler)

        artistAdapter = ArtistWithAdAdapter(artists)
        artistRecycler.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        artistRecycler.adapter = artistAdapter
        artistRecycler.setHasFixedSize(true)

        artistAdapter.setOnItemClickListener(object : ArtistWithAdAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val item = artists[position]
                    if (item is Artist) {
                        ArtistActivity.start(ctx, item)
                    }
                }
            })

        artistAdapter.setOnLoadMoreListener(object : ArtistWithAdAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Appends the next page, using whatever filters are currently set.
                page++
                loadArtists()
            }
        })

        initTags()

        // Pull to refresh goes back to page 1, so the response replaces the list instead of
        // extending it.
        refreshLayout.setOnRefreshListener {
            page = 1

            loadArtists()
        }

        // The spinner is shown by hand for the first load; the query callback in `loadArtists`
        // turns it off.
        refreshLayout.isRefreshing = true
        loadArtists()

        initRoleAndSpecialDialogs()

        // This is the same condition under which `initTags` adds the genre tag, so `genreDialog`
        // and `genreAdapter` exist whenever that tag can be tapped.
        if (isPingInFirstGroup()) {
            fetchGenres()
            initGenreDialog()
        }

        // The full list is fetched from the server only when the `data_artist` cache is empty.
        val cacheArtist = CacheManager.read2<Artist>("data_artist")
        if (cacheArtist.isEmpty()) {
            fetchAllArtists()
        } else {
            allArtists=cacheArtist
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The flower menu is inflated only when `shouldShowArtistFlower()` is true; returning true
        // still lets the options menu be displayed.
        if (shouldShowArtistFlower()) {
            menuInflater.inflate(R.menu.menu_artists, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_flower) {
            ArtistRatingActivity.launch(ctx)
            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * Resets every tag's checked state and label, the genre selection, both text filters, the page
     * and the adapter's load-more state. It does not redraw the tag bar, so each caller calls
     * `typeAdapter.notifyDataSetChanged()` afterwards.
     */
    private fun clearFilters() {
            tags.forEach { it.isChecked = false }
            // 清空所有选择式条件的显示文本
            tags.firstOrNull { it.field == "genre" }?.text = getString(R.string.genre)
            tags.firstOrNull { it.field == "role" }?.text = getString(R.string.role)
            tags.firstOrNull { it.field == "special" }?.text = specialLabel

            genres.forEach { it.isSelected = false }
            roleFilter = ""
            specialFilter = ""
            page = 1
            artistAdapter.resetLoadMore()
    }

    private fun fetchAllArtists() {
        val query = BmobQuery<Artist>()
        // Up to 300 artists, sorted by the `pinyin` column. On an error the callback returns
        // before anything is assigned or written to the cache.
        query.order("pinyin")
        query.setLimit(300)
        query.findObjects(object : FindListener<Artist>() {
            override fun done(list: MutableList<Artist>?, e: BmobException?) {
                if (e != null) return
                list?.let { allArtists = it as ArrayList<Artist> }
                CacheManager.write2("data_artist", allArtists!!)
            }
        })
    }

    /**
     * Builds one query from the current page and filters and fills `artists` asynchronously.
     * Filters are combined with the `isDeleted == false` condition and sorted by descending
     * `order`.
     */
    private fun loadArtists() {
        // A new first page starts the list at the top.
        if (page==1) {
            artistRecycler.scrollToPosition(0)
        }
        val query = BmobQuery<Artist>()
        query.addWhereEqualTo("isDeleted", false)
        query.order("-order")
        query.setLimit(pageSize)
        query.setSkip((page - 1) * pageSize)

        // Only the first selected genre is used. Its name is converted to traditional script
        // before matching, while the results are later converted to simplified for display.
        val selected = genres.firstOrNull { it.isSelected }
        if (selected != null) {
            query.addWhereEqualTo("genre", toTraditional(selected.name))
        }
        if (roleFilter.isNotBlank()) {
            val roleSimple = toSimplified(roleFilter)
            // Two roles expand into an OR of two "contains" conditions. For example, `roleFilter`
            // "旦" matches rows whose `role` contains either "旦" or "青衣". Every other role uses a
            // single "contains" condition on the traditional form.
            if (roleSimple == "旦") {
                val queries = ArrayList<BmobQuery<Artist>>()
                queries.add(BmobQuery<Artist>().addWhereContains("role", "旦"))
                queries.add(BmobQuery<Artist>().addWhereContains("role", "青衣"))
                query.or(queries)
            } else if (roleSimple == "净"){
                val queries = ArrayList<BmobQuery<Artist>>()
                queries.add(BmobQuery<Artist>().addWhereContains("role", toTraditional("净")))
                queries.add(BmobQuery<Artist>().addWhereContains("role", toTraditional("花脸")))
                query.or(queries)
            }else {
                query.addWhereContains("role", toTraditional(roleFilter))
            }
        }
        if (specialFilter.isNotBlank()) {
            // Some display names are shortened before matching, so that "流派宗师" queries `special`
            // for rows containing `toTraditional("宗师")`.
            var specialSimple = specialFilter
            if (toSimplified(specialSimple) == "白玉兰奖") {
                specialSimple = "白玉兰"
            }
            if (specialSimple == "流派宗师") {
                specialSimple = "宗师"
            }
            val specialTraditional = toTraditional(specialSimple)
            query.addWhereContains("special", specialTraditional)
        }

        query.findObjects(object : FindListener<Artist>() {
            override fun done(list: MutableList<Artist>?, e: BmobException?) {
                refreshLayout.isRefreshing = false
                // A full page means more rows may exist. With `pageSize` 10, a response of 10 rows
                // keeps load-more open, while 7 rows or none ends it.
                val size = list?.size ?: 0
                if (size >= pageSize && size != 0) {
                    artistAdapter.loadMoreComplete()
                } else {
                    artistAdapter.loadMoreEnd()
                }

                // The list is cleared inside the callback only for page 1, so old rows stay
                // visible until the new first page arrives, and later pages append.
                if (page == 1) {
                    artists.clear()
                }
                list?.let {
                    // Rows are added only for a non-empty, error-free response, after their text
                    // fields are converted to simplified script.
                    if (it.size > 0 && e == null) {
                        for (i in it) {
                            i.name = toSimplified(i.name)
                            i.genre = toSimplified(i.genre)
                            i.desc = toSimplified(i.desc)
                            i.orgName = toSimplified(i.orgName)
                        }
                        artists.addAll(it)
                    }
                }

                // Runs even on an error or an empty response, so a page-1 clear is still reflected
                // on screen.
                artistAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * List behind `genreAdapter`. `initGenreDialog` replaces the reference, and `fetchGenres` then
     * refills whichever list the field holds when its response arrives.
     */
    var genres = ArrayList<Genre>()
    /**
     * Tag bar items. Handlers find tags by `field` rather than by position, because the genre,
     * role and special tags are added only under conditions.
     */
    private var tags = ArrayList<SimpleTag>()
    private var roleFilter = ""
    private var specialFilter = ""

    /**
     * Replaces the genre list in place and stores it with Paper under `genres`, where
     * `initGenreDialog` reads it on the next launch. An empty or failed response keeps the current
     * list.
     */
    private fun fetchGenres() {
        val query = BmobQuery<Genre>()
        query.addWhereEqualTo("isDeleted", false)
        query.order("-order")
        query.findObjects(object : FindListener<Genre>() {
            override fun done(list: MutableList<Genre>?, e: BmobException?) {
                if (list != null && list.isNotEmpty() && e == null) {
                    genres.clear()
                    genres.addAll(list)
                    genreAdapter.notifyDataSetChanged()

                    runOnUiThread {
                        Paper.book().write("genres", genres)
                    }
                }
            }
        })
    }

    private fun initGenreDialog() {
        // Falls back to the bundled default genres when nothing usable is cached.
        var genresCache = Paper.book().read<ArrayList<Genre>>("genres")
        genres = if (genresCache == null || genresCache.isEmpty()) {
            BizUtil.getLocalDefaultGenres(ctx)
        } else {
            genresCache
        }

        val inflater = LayoutInflater.from(ctx)
        val layout = inflater.inflate(R.layout.dlg_genre, null)
        genreDialog = AlertDialog.Builder(ctx)
            .setView(layout)
            .create()
        genreDialog.getWindow()!!
            .getAttributes().let {
                // The dialog is the screen width minus 100 dp, with a height of 1.5 times that
                // width. For example, a 1080 px wide screen at density 3 gives a width of 780 and
                // a height of 1170.
                it.width = (ScreenUtils.getScreenWidth(this) - 100 * ScreenUtils.getDensity(this)).toInt()
                it.height = (it.width * 1.5).toInt()
                genreDialog.getWindow()!!.setAttributes(it)
            }
        genreDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The back key does not close the dialog, but touching outside it does.
        genreDialog.setCancelable(false)
        genreDialog.setCanceledOnTouchOutside(true)

        val ivCancel = layout.findViewById<ImageView>(R.id.iv_cancel)
        ivCancel.setOnClickListener {
            genreDialog.dismiss()
        }

        genreRecycler = layout.findViewById(R.id.rv_genre)
        genreRecycler.layoutManager = GridLayoutManager(ctx, 3)
        genreAdapter = SimpleBrvahAdapter(R.layout.item_opera_genre, genres)
        genreAdapter.extra = this
        genreRecycler.setHasFixedSize(true)
        genreRecycler.adapter = genreAdapter

        // Picking a genre makes it the only active filter, labels the genre tag with its name and
        // reloads from page 1, because `clearFilters` resets `page`.
        genreAdapter.setOnItemClickListener { adapter, view, position ->
            genreDialog.dismiss()
            clearFilters()
            genres[position].isSelected = true
            val t = tags.firstOrNull { it.field == "genre" }
            if (t != null) {
                t.isChecked = true
                t.text = genres[position].name
            }
            typeAdapter.notifyDataSetChanged()
            loadArtists()
        }
    }

    /**
     * Honours offered in the special dialog. `initRoleAndSpecialDialogs` converts their names to
     * simplified script in place, and `selectSpecial` uses that converted name as the filter.
     */
    private val specials=ArrayList<SpecialTag>(listOf(
        SpecialTag("梅花奖", R.drawable.ic_ppa),
        SpecialTag("流派宗师", R.drawable.p_master),
        SpecialTag("韩花筱", R.drawable.the3),
        SpecialTag("六大旦角流派", R.drawable.the6),
        SpecialTag("五大流派", R.drawable.the5)
        ))

    private fun initRoleAndSpecialDialogs() {
        val inflater = LayoutInflater.from(ctx)
        // role
        var roleLayout = inflater.inflate(R.layout.dlg_role, null)
        roleDialog = AlertDialog.Builder(ctx).setView(roleLayout).create()
        roleDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        roleDialog.setCancelable(false)
        roleDialog.setCanceledOnTouchOutside(true)
        
        val llRole = roleLayout.findViewById<LinearLayout>(R.id.ll_role)
        // The child's index inside `ll_role` is passed to `selectRole`, so the order of children
        // in the layout decides which role each one selects.
        for (i in 0 until llRole.childCount) {
            llRole.getChildAt(i).setOnClickListener {
                selectRole(i)
            }
        }

        // special
        val specialLayout = LayoutInflater.from(ctx).inflate(R.layout.dlg_artist_special, null)
        specialDialog = AlertDialog.Builder(ctx).setView(specialLayout).create()
        specialDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        specialDialog.setCancelable(false)
        specialDialog.setCanceledOnTouchOutside(true)

        specialRecycler=specialLayout.findViewById(R.id.rv_artist_special)
        specials.forEach(){
            it.name = toSimplified(it.name)
        }
        specialAdapter=SimpleBrvahAdapter(R.layout.item_artist_special,specials)
        specialRecycler.layoutManager=LinearLayoutManager(ctx)
        specialRecycler.setHasFixedSize(true)
        specialRecycler.adapter=specialAdapter

        specialAdapter.setOnItemClickListener { adapter, view, position ->
            selectSpecial(position)
        }
    }

    /**
     * Indices 0 to 3 map to a query value and a tag label. Any other index leaves `roleFilter`
     * empty, which `loadArtists` skips through its `isNotBlank` check, but the role tag is still
     * marked checked with empty text.
     */
    private fun selectRole(index: Int) {
        roleDialog.dismiss()
        clearFilters()
        roleFilter = when (index) {
            0 -> "生"
            1 -> "旦"
            2 -> "净"
            3 -> "丑"
            else -> ""
        }
        val roleDisplay = when (index) {
            0 -> "生角"
            1 -> "旦角"
            2 -> "净角"
            3 -> "丑角"
            else -> ""
        }
        tags.firstOrNull { it.field == "role" }?.apply {
            text = roleDisplay
            isChecked = true
        }
        typeAdapter.notifyDataSetChanged()
        loadArtists()
    }

    /**
     * The tag shows the same name that is used as the filter, and `loadArtists` may remap that
     * name before querying.
     */
    private fun selectSpecial(index: Int) {
        specialDialog.dismiss()
        clearFilters()
        specialFilter = specials[index].name
        tags.firstOrNull { it.field == "special" }?.apply {
            text = specialFilter
            isChecked = true
        }
        typeAdapter.notifyDataSetChanged()
        loadArtists()
    }

    /**
     * Tag order is all, search, then the conditional genre, role and special tags. Only "all"
     * starts out checked.
     */
    private fun initTags() {
        tags.add(SimpleTag(getString(R.string.all), 1, "all", 0, true))
        tags.add(SimpleTag(getString(R.string.index), 0, "search", 0, false))
        if (isPingInFirstGroup()) {
            tags.add(SimpleTag(getString(R.string.genre), 2, "genre", 0, false))
        }
        if (isPingInSecondGroup()) {
            tags.add(SimpleTag(getString(R.string.role), 3, "role", 0, false))
        }
        if (isPingInAllGroups()) {
            tags.add(SimpleTag(specialLabel, 4, "special", 0, false))
        }


        typeAdapter = SimpleBrvahAdapter(R.layout.item_simple_tag, tags)
        tagRecycler.adapter = typeAdapter
        typeAdapter.openLoadAnimation(ScaleInAnimation())
        tagRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Only the "all" tag changes the list directly; the others open a picker or dialog whose
        // own handlers do the filtering.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            val tag = tags.get(position)
            when (tag.field) {
                "all" -> {
                    clearFilters()
                    typeAdapter.notifyDataSetChanged()
                    loadArtists()
                    // Set after `clearFilters` has unchecked every tag, so "all" ends up as the
                    // one checked tag.
                    tags.get(position).isChecked = true
                }
                "search" -> {
                    showArtistPicker()
                }

                "genre" -> {
                    genreDialog.show()
                }

                "role" -> {
                    roleDialog.show()
                }

                "special" -> {
                    specialDialog.show()
                }
            }
        }
    }

    /**
     * Opens the search picker over `allArtists`, with hot artists derived from the same list. A
     * pick opens the artist's page and increments that artist's `searchCount` counter. Cancelling
     * does nothing.
     */
    private fun showArtistPicker() {
        val all = allArtists
        if (all.isNullOrEmpty()) {
            showToast(getString(R.string.data_not_ready_try_later))
            return
        }
        ArtistPicker.from(ctx)
            .enableAnimation(true)
            .setArtists(all)
            .setHotArtists(BizUtil.getHotArtistFromAll(all))
            .setOnPickListener(object : ArtistOnPickListener{
                override fun onPick(which: Int, pickedArtist: Artist?) {
                    pickedArtist?.let {
                        ArtistActivity.start(ctx,it)
                        it.incrementCounter("searchCount")
                    }
                }

                override fun onCancel() {

                }

            }).show()
    }

    companion object {
        /**
         * Launches this screen from any context.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, ArtistListActivity::class.java))
        }
    }
}
