/*
 * Builds and fills the app's home screen: a news list whose header view holds a focus banner,
 * entrance icons, hot search keywords, operas, upcoming shows, videos, face-merge templates,
 * artists, a featured board in a folding cell, an ad card and a hotspot marquee. onCreateView
 * inflates the layout, and onViewCreated wires the news adapter first, then inflates the header
 * into it, then sets up the icons and banner before calling loadAllData. Each load method runs one
 * BmobQuery and, in its callback, rewrites the list backing a section, notifies that section's
 * adapter and shows or hides the section. Failures go through handleRequestError, which counts
 * error code 9015 in the shared errorCodes list, and pull-to-refresh resets paging and reloads
 * everything.
 */
package com.telnovan.huangmei.mvvm.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.animation.SlideInRightAnimation
import com.ramotion.foldingcell.FoldingCell
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.Board
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.HmAd
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.framework.HomeBaseFragment
import com.telnovan.huangmei.framework.QiniuUtil
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.artist.Artist
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.artist.ArtistListActivity
import com.telnovan.huangmei.mvvm.board.BoardListActivity
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.mvvm.image.SearchKeyword
import com.telnovan.huangmei.mvvm.opera.OperasActivity
import com.telnovan.huangmei.mvvm.organization.OrgsActivity
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.mvvm.show.ShowActivity
import com.telnovan.huangmei.mvvm.show.ShowForecastActivity
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.mvvm.video.VideoImageHomeAdapter
import com.telnovan.huangmei.mvvm.video.VideoListActivity
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.ui.MarqueeViewAdapter
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.ui.adapter.OperaRecyclerHomeAdapter
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.NetworkUtils
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.createShortcuts
import com.telnovan.huangmei.utils.getDrawableId
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.utils.shouldShowFaceAi
import com.telnovan.huangmei.utils.showDeleteBmobObjectDialog
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.views.CplMarqueeView
import com.telnovan.huangmei.views.GvpAdapter
import com.telnovan.huangmei.views.RecyclerViewBanner
import com.telnovan.huangmei.views.XSwipeRefreshLayout
import com.telnovan.huangmei.views.gvp.GridViewPager
import com.telnovan.huangmei.wxapi.isWechatInstalled

/**
 * Fragment for the home tab; every section is fed by its own asynchronous Bmob query, so the
 * sections can fill in any order.
 */
class HomeMainFragment : HomeBaseFragment() {
    /**
     * Board currently shown in the folding cell; loadBoard compares the new result against it to
     * skip redrawing, and loadBoardOperas stores the related operas on it.
     */
    var board: Board? = null

    /**
     * Adapter for the hotspot marquee; a new one is built each time hotspot ads arrive.
     */
    var marqueeAdapter: MarqueeViewAdapter? = null

    lateinit var operaAdapter: OperaRecyclerHomeAdapter
    lateinit var newsAdapter: SimpleBrvahAdapter
    lateinit var videoAdapter: VideoImageHomeAdapter
    lateinit var hotKeywordAdapter: SimpleBrvahAdapter
    lateinit var boardOperaAdapter: SimpleBrvahAdapter
    lateinit var faceMergeAdapter: SimpleBrvahAdapter
    lateinit var gvpAdapter: GvpAdapter
    private lateinit var headerView: ViewGroup
    private lateinit var iconsRecyclerView: RecyclerView
    private lateinit var searchHintText: TextView
    private lateinit var boardHeaderImage: ImageView
    private lateinit var boardDescText: TextView
    private lateinit var hotKeywordRecycler: RecyclerView
    private lateinit var operaRecycler: RecyclerView
    private lateinit var faceMergeLayout: RelativeLayout
    private lateinit var videoLayout: RelativeLayout
    private lateinit var artistTitleLayout: RelativeLayout
    private lateinit var adCard: CardView
    private lateinit var boardTitleLayout: RelativeLayout
    private lateinit var showLayout: RelativeLayout
    private lateinit var hotspotCard: CardView
    private lateinit var bannerView: RecyclerViewBanner
    private lateinit var videoRecycler: RecyclerView
    private lateinit var faceRecycler: RecyclerView
    private lateinit var artistRecycler: RecyclerView
    private lateinit var boardOperaRecycler: RecyclerView
    private lateinit var adImage: ImageView
    private lateinit var adText: TextView
    private lateinit var boardTitleText: TextView
    private lateinit var boardBigLayout: RelativeLayout
    private lateinit var boardCoverImage: ImageView
    private lateinit var gridViewPager: GridViewPager
    private lateinit var marqueeView: CplMarqueeView
    /**
     * Nullable because the header layout is looked up with findViewById, so every use goes through
     * a safe call.
     */
    private var foldingCell: FoldingCell? = null
    lateinit var artistAdapter: SimpleBrvahAdapter
    private lateinit var iconsRecycler: RecyclerView
    private lateinit var swipeRefreshLayout: XSwipeRefreshLayout
    private lateinit var iconsAdapter: HomeIconAdapter

    /**
     * Root view from onCreateView; it has the same name as the container parameter there, so that
     * method uses this.container to set it.
     */
    lateinit var container: View

    /**
     * One-based news page number; the skip for a page is pageSize * (page - 1), so page 3 skips 16
     * items.
     */
    private var page = 1
    /**
     * Items per news page; loadNews also uses it to decide whether more pages may follow.
     */
    private val pageSize = 8
    private var focusList = ArrayList<FocusNews>()
    private var keywordList = ArrayList<SearchKeyword>()
    private var adList = ArrayList<HmAd>()
    private var newsList = ArrayList<HmNews>()
    private var operaList = ArrayList<Opera>()
    private var videoList = ArrayList<HmVideo>()
    private var faceMergeList = ArrayList<FaceMergeModel>()
    private var artistList = ArrayList<Artist>()
    private var showList = ArrayList<HmShow>()
    private var entranceList = ArrayList<HomeEntrance>()
    /**
     * Count of requests that failed with error code 9015, shared by handleRequestError and
     * loadSearchKeywords; once it holds more than five entries a toast is posted and the list is
     * cleared.
     */
    val errorCodes = ArrayList<Int>()

    /**
     * Fetches up to four focus items for the top banner, sorted by sortOrder in descending order,
     * and replaces focusList with them.
     */
    private fun loadFocusNews() {
        val query = BmobQuery<FocusNews>()
        query.order("-sortOrder")
        query.addWhereNotEqualTo("isDeleted", true)
        query.setLimit(4)
        query.findObjects(object : FindListener<FocusNews>() {
            override fun done(res: MutableList<FocusNews>?, e: BmobException?) {
                // Only this callback turns off the refresh spinner, so the spinner stops when the
                // banner data comes back, whether or not the other sections have finished.
                swipeRefreshLayout.isRefreshing = false
                if (e == null && res != null && res.size > 0) {
                    focusList.clear()
                    // Titles are converted with toSimplified before being stored, as in every
                    // other loader here.
                    focusList.addAll(res.onEach { it.title = toSimplified(it.title) })
                    bannerView.setRvBannerDatas(focusList)
                } else {
                    handleRequestError(e)
                }
            }
        })
    }

    /**
     * Starts every section query at once; none waits for another, and each callback updates only
     * its own section.
     */
    private fun loadAllData() {
        loadSearchKeywords()
        loadFocusNews()
        loadOperas()
        loadShows()
        loadArtists()
        loadBoard()
        loadNews()
        // Videos and ads are only requested when a context exists and isReviewing returns false;
        // videos also need the should_show_videos preference to be above zero.
        if (mContext != null) {
            if (!isReviewing(mContext)) {
                val shouldShowVideos = SharedPreferencesUtil.getInt("should_show_videos")
                if (shouldShowVideos > 0) {
                    loadVideos()
                }
                loadAds()
            }
        }
        // When shouldShowFaceAi is false, the face-merge list is emptied and its section hidden,
        // so data from an earlier load does not stay on screen.
        if (shouldShowFaceAi()) {
            loadFaceMerge()
        } else {
            faceMergeList.clear()
            faceMergeAdapter.notifyDataSetChanged()
            faceMergeLayout.visibility = View.GONE
        }
    }

    /**
     * Loads the ten most searched keywords with a searchCount above 10 into the horizontal
     * hot-keyword strip.
     */
    fun loadSearchKeywords() {
        val query = BmobQuery<SearchKeyword>().apply {
            order("-searchCount")
            addWhereNotEqualTo("isDelete", true)
            addWhereGreaterThan("searchCount", 10)
            setLimit(10)
        }
        query.findObjects(object : FindListener<SearchKeyword>() {
            override fun done(res: MutableList<SearchKeyword>?, e: BmobException?) {
                if (e == null && res != null && !res.isEmpty()) {
                    keywordList.clear()
                    keywordList.addAll(res.onEach { it.text = toSimplified(it.text) })
                    hotKeywordAdapter.notifyDataSetChanged()
                } else {
                    // Unlike the other loaders, this one does not call handleRequestError; it
                    // counts error code 9015 itself and posts its own toast once more than five
                    // have built up.
                    if (e != null) {
                        if (e.errorCode == 9015) {
                            errorCodes.add(9015)
                            if (errorCodes.size > 5) {
                                ToastUtil.postShortToast(mContext, "服务器故障，紧急修复中，请稍后重新打开...")
                                errorCodes.clear()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads one page of news with flag 0, newest updatedAt first, for the current value of page.
     */
    fun loadNews() {
        val query = BmobQuery<HmNews>().apply {
            addWhereNotEqualTo("isDeleted", true)
            addWhereEqualTo("flag", 0)
            setLimit(pageSize)
            setSkip(pageSize * (page - 1)) // 跳过前面的数据
            order("-updatedAt")
        }
        query.findObjects(object : FindListener<HmNews>() {
            override fun done(res: MutableList<HmNews>?, e: BmobException?) {
                if (e == null && res != null && res.size > 0) {
                    // The first page replaces the list; later pages append to it.
                    if (page == 1) newsList.clear()
                    val dataList = arrayListOf<HmNews>().apply {
                        // Items are kept only when flag is 0 and the title is not empty, so a page
                        // can add fewer rows than the server returned.
                        res.onEach { if (it.flag == 0 && it.title.isNotEmpty()) this.add(it.apply { this.title = toSimplified(it.title) }) }
                    }
                    newsList.addAll(dataList)
                    newsAdapter.notifyDataSetChanged()
                    // A short page ends paging: with pageSize 8, a reply of 5 gives 5 % 8 = 5, so
                    // loadMoreEnd is called; a full reply of 8 gives 0, so loadMoreComplete lets
                    // the adapter ask for the next page.
                    if (res.size == 0 || res.size % pageSize > 0) {
                        newsAdapter.loadMoreEnd()
                    } else {
                        newsAdapter.loadMoreComplete()
                    }
                } else {
                    // On error or an empty reply, a page above 1 is rolled back so the next
                    // load-more asks for the same page again; an empty reply with no error ends
                    // paging, and an error marks the load as failed.
                    handleRequestError(e)
                    if (page > 1) {
                        page -= 1
                        if (e == null) newsAdapter.loadMoreEnd() else newsAdapter.loadMoreFail()
                    }
                }
            }
        })
    }

    /**
     * Loads six operas that have url, title and avatar set into the horizontal opera strip.
     */
    fun loadOperas() {
        val query = BmobQuery<Opera>()
        // The first time this runs on a device, operas are sorted by juzhong, then readCount and
        // createdAt in descending order; the flag is then cleared, so every later load sorts by
        // sortOrder and createdAt instead.
        if (SharedPreferencesUtil.getBoolean("opera_first_home", true)) {
            query.order("juzhong,-readCount,-createdAt")
            SharedPreferencesUtil.putBoolean("opera_first_home", false)
        } else {
            query.order("-sortOrder,-createdAt")
        }
        query.addWhereEqualTo("isDeleted", false)
        query.setLimit(6)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.addWhereExists("avatar")
        query.include("sns,acc")
        query.findObjects(object : FindListener<Opera>() {
            override fun done(res: MutableList<Opera>?, e: BmobException?) {
                if (e == null && res != null && res.size > 0) {
                    operaList.clear()
                    // Banner images are resized through QiniuUtil before the list is handed to the
                    // adapter.
                    QiniuUtil.resizeOperaBanners(res)
                    operaList.addAll(res.onEach {
                        it.title = toSimplified(it.title)
                        it.artist = toSimplified(it.artist)
                        it.genre = toSimplified(it.genre)
                        it.genre2 = toSimplified(it.genre2)
                    })
                    operaAdapter.notifyDataSetChanged()
                } else {
                    handleRequestError(e)
                }
            }
        })
    }

    /**
     * Loads up to four shows whose timeStamp is now or later, earliest first, into the grid view
     * pager.
     */
    fun loadShows() {
        val bmobQuery = BmobQuery<HmShow>()
        bmobQuery.order("timeStamp")
        bmobQuery.addWhereGreaterThanOrEqualTo("timeStamp", System.currentTimeMillis())
        bmobQuery.setLimit(4)
        bmobQuery.addWhereEqualTo("isDeleted", false)
        bmobQuery.findObjects(object : FindListener<HmShow>() {
            override fun done(hmShows: MutableList<HmShow>?, e: BmobException?) {
                // The section appears only when at least two shows come back; zero or one show
                // hides both the pager and its title row.
                if (e == null && hmShows != null && hmShows.size != 0 && hmShows.size != 1) {
                    gridViewPager.visibility = View.VISIBLE
                    showLayout.visibility = View.VISIBLE
                    // The returned list object itself becomes showList, and the click listener
                    // below reads positions from it.
                    showList = hmShows as ArrayList<HmShow>
                    QiniuUtil.resizeShowAvatars(showList)
                    // A new GvpAdapter is made on every successful load, and each item is half the
                    // screen width minus 50; a 1080 screen gives (1080 - 50) / 2 = 515.
                    gvpAdapter = GvpAdapter(R.layout.item_home_show_gvp, showList)
                    gvpAdapter.setItemWidth(((ScreenUtils.getScreenWidth(mContext) - 50) / 2).toInt())
                    gridViewPager.setGVPAdapter(gvpAdapter)
                    gvpAdapter.setOnItemClickListener { _, _, position ->
                        activity?.let { act ->
                            ShowActivity.start(act, showList[position].objectId)
                        }
                    }
                    showLayout.setOnClickListener {
                        ShowForecastActivity.start(mContext)
                    }
                } else {
                    handleRequestError(e)
                    gridViewPager.visibility = View.GONE
                    showLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Loads up to eight videos that are neither deleted nor hidden from the video list.
     */
    fun loadVideos() {
        val bmobQuery = BmobQuery<HmVideo>()
        // A should_show_videos value of 2 limits the query to videos whose sType is web; any other
        // positive value puts no limit on the type.
        if (SharedPreferencesUtil.getInt("should_show_videos") == 2) {
            bmobQuery.addWhereEqualTo("sType", "web")
        }
        // Same first-run pattern as loadOperas: the first load sorts by playedCount and the
        // preference is then cleared, so later loads sort by order.
        if (SharedPreferencesUtil.getBoolean("video_first_home", true)) {
            bmobQuery.order("-playedCount,-createdAt")
            SharedPreferencesUtil.putBoolean("video_first_home", false)
        } else {
            bmobQuery.order("-order,-createdAt")
        }
        bmobQuery.addWhereNotEqualTo("isDeleted", true)
        bmobQuery.addWhereNotEqualTo("hideInVideoList", true)
        bmobQuery.setLimit(8)
        bmobQuery.findObjects(object : FindListener<HmVideo>() {
            override fun done(hmShows: MutableList<HmVideo>?, e: BmobException?) {
                // Only a non-empty reply changes the section; an error or empty reply leaves the
                // views and videoList as they were.
                if (e == null && hmShows != null && hmShows.size != 0) {
                    videoRecycler.visibility = View.VISIBLE
                    videoLayout.visibility = View.VISIBLE
                    videoList.clear()
                    videoList.addAll(hmShows.onEach { it.title = toSimplified(it.title) })
                    videoAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Records a 9015 error code, and posts a short toast once more than five have built up; the
     * count resets after the toast, so a toast appears at most once every six such errors.
     */
    private fun handleRequestError(e: BmobException?) {
        if (e != null) {
            if (e.errorCode == 9015) {
                errorCodes.add(9015)
            }
        }
        // The size check also runs when e is null, so an empty reply can post a toast left pending
        // by earlier errors.
        if (errorCodes.size > 5) {
            ToastUtil.postShortToast(mContext, "服务器故障，工程师紧急修复中，请稍后重试...")
            errorCodes.clear()
        }
    }

    /**
     * Loads up to eight artists, highest order first, and places them at the front of the artist
     * strip.
     */
    fun loadArtists() {
        val query = BmobQuery<Artist>()
        query.addWhereEqualTo("isDeleted", false)
        query.order("-order")
        query.setLimit(8)
        query.findObjects(object : FindListener<Artist>() {
            override fun done(res: MutableList<Artist>?, e: BmobException?) {
                if (res == null || res.isEmpty() || e != null) {
                    handleRequestError(e)
                } else {
                    // Artists whose pinyin contains "/" come from ads added by loadAds; all others
                    // are removed so the fresh server list replaces them, while the ad artists
                    // stay after it whichever callback runs first.
                    artistList.removeAll { !it.pinyin.contains("/") }
                    QiniuUtil.resizeArtistAvatars(res)
                    artistList.addAll(0, res)
                    artistAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Fetches the top board by sort and shows it in the folding cell only when it differs from the
     * board already shown.
     */
    fun loadBoard() {
        val query = BmobQuery<Board>()
        query.order("-sort")
        query.addWhereNotEqualTo("isDeleted", true)
        query.setLimit(1)
        query.findObjects(object : FindListener<Board>() {
            override fun done(res: MutableList<Board>?, e: BmobException?) {
                if (e == null && res != null && res.isNotEmpty()) {
                    // board is set before showBoard runs, which matters because loadBoardOperas
                    // later writes the related operas into this field.
                    res[0].apply { this.title = toSimplified(this.title) }.also {
                        if (it != board) {
                            board = it
                            showBoard(board!!)
                            boardTitleLayout.visibility = View.VISIBLE
                            foldingCell?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // On error or no board, the title row and folding cell are hidden, but board
                    // keeps its old value.
                    boardTitleLayout.visibility = View.GONE
                    foldingCell?.visibility = View.GONE
                    handleRequestError(e)
                }
            }
        })
    }

    /**
     * Loads the operas listed in the board's comma-separated operaString, up to 50, and shows them
     * in a horizontal strip.
     */
    fun loadBoardOperas(board: Board) {
        val operaString = board.operaString
        // Splitting "a,b,c" gives the three ids used both for the containedIn filter and for
        // BizUtil.filterOperasByIds on the results.
        val b = operaString.split(",".toRegex()).toTypedArray()
        if (b.isEmpty()) return
        val query = BmobQuery<Opera>()
        query.order("-sortOrder")
        query.addWhereEqualTo("isDeleted", false)
        query.setLimit(50)
        query.addWhereExists("url")
        query.addWhereExists("title")
        query.include("sns,acc")
        query.addWhereContainedIn("objectId", b.toList())
        query.findObjects(object : FindListener<Opera>() {
            override fun done(result: MutableList<Opera>?, e: BmobException?) {
                if (e == null && result != null && result.isNotEmpty()) {
                    // The result is stored on the fragment's board field rather than on the board
                    // parameter, so it relies on loadBoard having assigned that field first.
                    this@HomeMainFragment.board!!.relatedOperas = BizUtil.filterOperasByIds(result as ArrayList<Opera>, b)
                            .onEach { it.title = toSimplified(it.title) }
                    QiniuUtil.resizeOperaAvatars(this@HomeMainFragment.board!!.relatedOperas)
                    val dataList = this@HomeMainFragment.board!!.relatedOperas
                    // A new adapter and layout manager are built on every successful load; clicks
                    // read from board.relatedOperas, not from the adapter's list.
                    boardOperaAdapter = SimpleBrvahAdapter(R.layout.list_board_operas, dataList).apply {
                        boardOperaRecycler.layoutManager = LinearLayoutManager(this@HomeMainFragment.mContext, RecyclerView.HORIZONTAL, false)
                        boardOperaRecycler.setHasFixedSize(true)
                        boardOperaRecycler.adapter = this
                        setOnItemClickListener { _, view, position ->
                            OperaActivity.startWithOpera(this@HomeMainFragment.mContext, this@HomeMainFragment.board!!.relatedOperas!![position], view)
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads up to ten face-merge templates into a two-row horizontal grid.
     */
    fun loadFaceMerge() {
        val query = BmobQuery<FaceMergeModel>()
        // As with operas and videos, the first run sorts by readCount and clears the flag; later
        // runs sort by sortOrder in ascending order.
        if (SharedPreferencesUtil.getBoolean("firstToUseFaceMerge_home", true)) {
            query.order("-readCount")
            SharedPreferencesUtil.putBoolean("firstToUseFaceMerge_home", false)
        } else {
            query.order("sortOrder")
        }
        query.setLimit(10)
        query.addWhereNotEqualTo("isDeleted", true)
        query.findObjects(object : FindListener<FaceMergeModel>() {
            override fun done(res: MutableList<FaceMergeModel>?, e: BmobException?) {
                // An empty or missing reply always clears and hides the section, unlike
                // loadVideos, which leaves stale data in place.
                if (res == null || res.size == 0) {
                    handleRequestError(e)
                    faceMergeList.clear()
                    faceMergeAdapter.notifyDataSetChanged()
                    faceMergeLayout.visibility = View.GONE
                } else {
                    QiniuUtil.resizeFaceMergeModels(res)
                    faceMergeList.clear()
                    faceMergeList.addAll(res)
                    faceMergeAdapter.notifyDataSetChanged()
                    faceMergeLayout.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Re-applies the entrance icon rules and reloads ads, and videos if none are shown yet; the
     * icon adapter is only notified when the filtered list differs from entranceList.
     */
    fun refreshEntrances() {
        if (mContext != null) {
            if (!isReviewing(mContext)) {
                val shouldShowVideos = SharedPreferencesUtil.getInt("should_show_videos")
                if (shouldShowVideos > 0 && videoList.isEmpty()) {
                    loadVideos()
                }
                loadAds()
            }
        }
        if (mContext != null) {
            // An entrance with no icon resource and a non-http icName gets its drawable resolved
            // from that name; http names are left for the adapter.
            BizUtil.getHomeEntrances().onEach { entrance ->
                if (entrance.ic == 0 && !entrance.icName.startsWith("http")) {
                    entrance.ic = mContext.getDrawableId(entrance.icName)
                }
            }.also {
                // While isReviewing is true, this removes more entrance ids than initIcons does,
                // including tv, csjnovel and minamap.
                if (isReviewing(mContext)) {
                    it.removeAll { entrance ->
                        entrance.id == "video" || entrance.id == "live" || entrance.id == "tv" ||
                                entrance.id == "novel" || entrance.id == "csjnovel" ||
                                entrance.id == "csjvideo" || entrance.id == "minamap"
                    }
                }
                // csjvideo and csjnovel entrances are always removed here, even when not
                // reviewing.
                it.removeAll { entrance -> listOf("csjvideo", "csjnovel").contains(entrance.id) }
                // Entrances pointing to a /wechat/mina target are dropped when WeChat is not
                // installed.
                if (activity != null && !requireActivity().isWechatInstalled(true)) {
                    it.removeAll { entrance -> entrance.targetUrl.contains("/wechat/mina") }
                }
                if (it != entranceList) {
                    entranceList.clear()
                    entranceList.addAll(it.onEach { entrance -> entrance.title = toSimplified(entrance.title) })
                    iconsAdapter.notifyDataSetChanged()
                }
            }
            // Shortcuts are rebuilt on every call that has a context.
            createShortcuts(mContext)
        }
    }

    /**
     * First setup of the entrance icon strip; it builds the list with the same icon and WeChat
     * rules as refreshEntrances, but removes fewer ids while reviewing.
     */
    private fun initIcons() {
        entranceList = BizUtil.getHomeEntrances().onEach { entrance ->
            if (entrance.ic == 0 && !entrance.icName.startsWith("http")) {
                entrance.ic = mContext.getDrawableId(entrance.icName)
            }
        }
        if (isReviewing(mContext)) {
            entranceList.removeAll { entrance ->
                entrance.id == "video" || entrance.id == "live" ||
                        entrance.id == "novel" || entrance.id == "csjvideo"
            }
        }
        if (activity != null && !requireActivity().isWechatInstalled(true)) {
            entranceList.removeAll { entrance -> entrance.targetUrl.contains("/wechat/mina") }
        }

        // Needs initHeaderViews to have run first, because iconsRecyclerView is found in the
        // header.
        iconsAdapter = HomeIconAdapter(this@HomeMainFragment, entranceList)
        iconsRecyclerView.adapter = iconsAdapter
        iconsAdapter.openLoadAnimation(ScaleInAnimation())
        iconsRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            // Clicks read the target URL from entranceList, so the list and the adapter data must
            // stay the same items.
            iconsAdapter.setOnItemClickListener { _, _, position ->
                BizUtil.openUrl(mContext, entranceList[position].targetUrl)
            }
        }
    }

    /**
     * Attaches the news adapter to the rv_news recycler; this must run before initHeaderViews,
     * which adds the header to newsAdapter.
     */
    private fun initNewsList() {
        iconsRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        newsAdapter = SimpleBrvahAdapter(R.layout.item_news_home, newsList).apply {
            openLoadAnimation(SlideInBottomAnimation())
        }
        iconsRecycler.adapter = newsAdapter
        iconsRecycler.setHasFixedSize(true)
    }

    /**
     * Draws a board's cover, title, description and colour in the folding cell, then requests its
     * related operas.
     */
    private fun showBoard(board: Board) {
        boardCoverImage.loadImageWithListener(board.coverImage)
        boardHeaderImage.loadImageWithListener(board.coverImage)
        boardTitleText.text = toSimplified(board.title)
        boardDescText.text = toSimplified(board.desc)
        // The colour is applied only when it starts with "#", so a value without the hash leaves
        // the default background.
        if (!TextUtils.isEmpty(board.color)) {
            if (board.color.startsWith("#")) {
                val color = Color.parseColor(board.color)
                boardBigLayout.setBackgroundColor(color)
                boardTitleText.setTextColor(color)
            }
        }

        if (!TextUtils.isEmpty(board.operaString)) {
            loadBoardOperas(board)
        }

        boardTitleLayout.setOnClickListener {
            BoardListActivity.start(mContext)
        }
        // Tapping the folding cell toggles it open or closed; the header image and description do
        // the same.
        foldingCell?.setOnClickListener { view -> (view as FoldingCell).toggle(false) }
    }

    /**
     * Fetches up to 20 ads and sorts them into three places: the home ad card, the hotspot marquee
     * and extra artist entries.
     */
    fun loadAds() {
        BmobQuery<HmAd>().run {
            order("-order")
            addWhereNotEqualTo("isDeleted", true)
            setLimit(20)
            findObjects(object : FindListener<HmAd>() {
                override fun done(res: MutableList<HmAd>?, e: BmobException?) {
                    // On error or no ads, only the ad card is hidden; the hotspot and artist
                    // sections keep what they showed before.
                    if (res == null || res.isEmpty() || e != null) {
                        adList = ArrayList()
                        adCard.visibility = View.GONE
                    } else {
                        // Home ads with a /wechat/mina target are dropped when WeChat is missing;
                        // with no activity attached every ad passes, and only the first remaining
                        // one is shown.
                        BizUtil.filterAdsByLocation(res, HmAd.HOME).filter { ad ->
                            if (activity != null) {
                                val act = requireActivity()
                                if (act.isWechatInstalled(true) || !ad.targetUrl.contains("/wechat/mina")) {
                                    return@filter true
                                } else {
                                    return@filter false
                                }
                            }
                            return@filter true
                        }.also {
                            if (it.isNotEmpty()) {
                                showAd(it[0])
                            } else {
                                adCard.visibility = View.GONE
                            }
                        }


                        BizUtil.filterAdsByLocation(res, HmAd.HOT_SPOT)?.also { spots ->
                            if (spots.isNotEmpty()) {
                                hotspotCard.visibility = View.VISIBLE
                                marqueeAdapter = null
                                spots.onEach { it.title = toSimplified(it.title) }
                                // The returned list object itself is cast and handed to a fresh
                                // marquee adapter.
                                marqueeAdapter = MarqueeViewAdapter(spots as ArrayList<HmAd>).apply {
                                    marqueeView.setAdapter(this)
                                }
                            } else {
                                hotspotCard.visibility = View.GONE
                            }
                        }

                        BizUtil.filterAdsByLocation(res, HmAd.HOME_ARTIST)?.also { spots ->
                            if (spots.isNotEmpty()) {
                                // Artists whose pinyin contains "/" are those built from ads; they
                                // are replaced with the new ad artists and appended after the
                                // server artists.
                                artistList.removeAll { it.pinyin.contains("/") }
                                artistList.addAll(BizUtil.artistsFromAds(spots))
                                artistAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Fills the ad card with an image, caption and click handlers, or hides it when there is no
     * image.
     */
    private fun showAd(ad: HmAd) {
        if (ad.image.isNullOrBlank()) {
            adCard.visibility = View.GONE
        } else {
            adCard.visibility = View.VISIBLE
            try {
                // Default height uses a 440:1080 ratio of the screen width minus 20dp; a 1080
                // screen at density 3 gives (1080 - 60) * 440 / 1080, about 415.
                var height = ((ScreenUtils.getScreenWidth(mContext) - 20 * ScreenUtils.getDensity(mContext)) * 440 / 1080).toInt()
                // When the ad gives its own size, the image height keeps that aspect ratio: a
                // 600x300 ad on the same screen gives 300 * 1020 / 600 = 510.
                if (ad.width > 0 && ad.height > 0) {
                    height = (ad.height * (ScreenUtils.getScreenWidth(mContext) - 20 * ScreenUtils.getDensity(mContext)) / ad.width).toInt()
                }
                adImage.layoutParams.height = height
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            adImage.loadImageWithListener(ad.image.toString())
        }
        if (ad.title.isBlank()) {
            adText.visibility = View.GONE
        } else {
            adText.visibility = View.VISIBLE
            adText.text = toSimplified(ad.title)
        }
        // A tap opens the ad and increments its counter, and a long press opens the delete dialog;
        // an ad with no target URL gets an empty click handler, which replaces one left from an
        // earlier ad.
        if (ad.targetUrl.isNotEmpty()) {
            adCard.setOnClickListener {
                BizUtil.openAd(ad, mContext)
                ad.incrementCounter()
            }
            adCard.setOnLongClickListener {
                mContext.showDeleteBmobObjectDialog(ad)
                false
            }
        } else {
            adCard.setOnClickListener {}
        }
    }

    /**
     * Folds the cell without animation; it returns null when the cell is absent.
     */
    fun collapseCell(): Unit? = foldingCell?.fold(false)

    /**
     * Reports false when the folding cell is missing.
     */
    fun isFoldingCellOpen(): Boolean = if (foldingCell != null) foldingCell!!.isUnfolded() else false

    /**
     * Inflates the home layout and sets the toolbar fully transparent at the start.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = inflater.inflate(R.layout.fragment_home_main, container, false)
        val toolbar = this.container.findViewById<Toolbar>(R.id.toolbar)
        toolbar.alpha = 0f
        return this.container
    }

    /**
     * The marquee only scrolls while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        marqueeView.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        marqueeView.startFlipping()
    }

    /**
     * Order matters here: the news adapter must exist before the header is added to it, and the
     * header views must exist before initIcons and initBanner use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout = view.findViewById<XSwipeRefreshLayout>(R.id.xsrl)
        iconsRecycler = view.findViewById<RecyclerView>(R.id.rv_news)
        initNewsList()
        initHeaderViews()
        initIcons()
        initBanner()
        // Pull-to-refresh stops at once when there is no network; otherwise it resets to page 1,
        // reloads all sections and asks HomeActivity to refresh as well.
        swipeRefreshLayout.setOnRefreshListener {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtil.postShortToast(mContext, "无可用网络")
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            swipeRefreshLayout.isRefreshing = true
            page = 1
            loadAllData()
            (activity as HomeActivity).refreshAll()
        }

        // Load-more only moves to the next page when the network is up; loadNews steps page back
        // if that page fails.
        newsAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                page += 1
                loadNews()
            }
        }, iconsRecycler)
        // webUrl is tried first, then url; the view counter goes up even when neither is set and
        // no page opens.
        newsAdapter.setOnItemClickListener { _, _, position ->
            val news = newsList[position]
            if (news.webUrl.isNullOrBlank()) {
                if (!news.url.isNullOrBlank()) {
                    WebActivity.launch(mContext, news.url, news.title, news.image, extra = news.objectId)
                }
            } else {
                WebActivity.launch(mContext, news.webUrl, news.title, news.image, extra = news.objectId)
            }
            news.incrementCounter()
        }
        // A long press opens the delete dialog for that news item and consumes the event.
        newsAdapter.setOnItemLongClickListener { _, _, position ->
            activity?.let { act ->
                act.showDeleteBmobObjectDialog(newsList[position])
            }
            true
        }
        iconsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        // With no network at startup, a toast is shown and no data is requested until the user
        // refreshes.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.postShortToast(mContext, "无可用网络")
            return
        } else {
            swipeRefreshLayout.isRefreshing = true
            loadAllData()
        }
    }

    /**
     * Inflates the home header, adds it to the news adapter, and binds every header view and
     * section adapter; the adapters share the fragment's lists, so loaders only need to change
     * those lists and notify.
     */
    private fun initHeaderViews() {
        val inflater = LayoutInflater.from(mContext)
        headerView = inflater.inflate(R.layout.home_header, null) as ViewGroup
        newsAdapter.run {
            addHeaderView(headerView)
        }

        foldingCell = headerView.findViewById(R.id.foldingcell)
        iconsRecyclerView = headerView.findViewById(R.id.rv_icons)
        searchHintText = headerView.findViewById(R.id.tv_search_hint_text)
        boardHeaderImage = headerView.findViewById(R.id.iv_board_header)
        boardDescText = headerView.findViewById(R.id.tv_board_desc)
        hotKeywordRecycler = headerView.findViewById(R.id.rv_hot_keyword)
        operaRecycler = headerView.findViewById(R.id.rv_opera)
        faceMergeLayout = headerView.findViewById(R.id.rl_facemerge_model)
        videoLayout = headerView.findViewById(R.id.rl_video)
        artistTitleLayout = headerView.findViewById(R.id.rl_artist_title)
        adCard = headerView.findViewById(R.id.card_ad)
        boardTitleLayout = headerView.findViewById(R.id.rl_board_title)
        showLayout = headerView.findViewById(R.id.rl_show)
        hotspotCard = headerView.findViewById(R.id.card_hotspot)
        bannerView = headerView.findViewById(R.id.rv_banner)
        videoRecycler = headerView.findViewById(R.id.rv_video)
        faceRecycler = headerView.findViewById(R.id.rv_face)
        artistRecycler = headerView.findViewById(R.id.rv_artist)
        boardOperaRecycler = headerView.findViewById(R.id.rv_home_board_opera)
        adImage = headerView.findViewById(R.id.iv_ad)
        adText = headerView.findViewById(R.id.tv_ad)
        boardTitleText = headerView.findViewById(R.id.tv_board_title_big)
        boardBigLayout = headerView.findViewById(R.id.rl_board_big)
        boardCoverImage = headerView.findViewById(R.id.iv_board_cover)
        gridViewPager = headerView.findViewById(R.id.gvp)
        marqueeView = headerView.findViewById(R.id.xmv)
        // The news title row opens search with no keyword, while the search bar passes its current
        // hint text, trimmed of leading and trailing control and space characters.
        headerView.findViewById<RelativeLayout>(R.id.rl_news_title).setOnClickListener {
            SearchActivity.start(mContext)
        }
        headerView.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            val keyword = searchHintText.text.toString()
            SearchActivity.start(mContext, keyword.trim { it <= ' ' })
        }

        boardHeaderImage.setOnClickListener {
            foldingCell?.toggle(false)
        }
        boardDescText.setOnClickListener {
            foldingCell?.toggle(false)
        }

        // Keyword taps go to BizUtil.handleSearchKeyword with the item at that position in
        // keywordList.
        hotKeywordAdapter = SimpleBrvahAdapter(R.layout.item_home_hot_keyword, keywordList)
        hotKeywordRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        hotKeywordRecycler.adapter = hotKeywordAdapter
        hotKeywordAdapter.openLoadAnimation(SlideInRightAnimation())
        hotKeywordAdapter.setOnItemClickListener { _, _, position ->
            BizUtil.handleSearchKeyword(mContext, keywordList[position])
        }
        operaRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        operaRecycler.setHasFixedSize(true)
        operaAdapter = OperaRecyclerHomeAdapter(this@HomeMainFragment, operaList)
        operaAdapter.openLoadAnimation(SlideInRightAnimation())
        operaRecycler.adapter = operaAdapter
        operaAdapter.setOnItemClickListener { _, view, position ->
            OperaActivity.startWithOpera(mContext, operaList[position], view)
        }
        headerView.findViewById<RelativeLayout>(R.id.rl_opera_title).setOnClickListener {
            OperasActivity.start(mContext)
        }
        videoAdapter = VideoImageHomeAdapter(mContext, videoList)
        videoAdapter.openLoadAnimation(ScaleInAnimation())
        videoRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        videoRecycler.adapter = videoAdapter
        videoRecycler.setHasFixedSize(true)
        videoAdapter.setOnItemClickListener { _, view, position ->
            mContext.openVideo(videoList[position], view)
        }
        headerView.findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener {
            VideoListActivity.start(mContext)
        }
        faceMergeAdapter = SimpleBrvahAdapter(R.layout.item_face_merge_home, faceMergeList)
        faceMergeAdapter.openLoadAnimation(ScaleInAnimation())
        faceRecycler.adapter = faceMergeAdapter
        // The face-merge grid uses two rows and scrolls sideways; any tap on an item or the
        // section opens FaceOffActivity.
        faceRecycler.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
        faceMergeAdapter.setOnItemClickListener { _, _, _ ->
            FaceOffActivity.launch(mContext)
        }
        faceMergeLayout.setOnClickListener {
            FaceOffActivity.launch(mContext)
        }
        artistAdapter = SimpleBrvahAdapter(R.layout.item_artist, artistList)
        artistRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        artistAdapter.openLoadAnimation(SlideInRightAnimation())
        artistRecycler.setHasFixedSize(true)
        artistRecycler.adapter = artistAdapter
        // Artists whose pinyin contains "/" are ad entries and open through BizUtil.openArtistAd;
        // all others open the artist page.
        artistAdapter.setOnItemClickListener { _, _, position ->
            if (artistList[position].pinyin.contains("/")) {
                BizUtil.openArtistAd(artistList[position], mContext)
            } else {
                ArtistActivity.start(mContext, artistList[position])
            }
        }
        artistTitleLayout.setOnClickListener {
            activity?.let { act ->
                ArtistListActivity.start(act)
            }
        }
        // A long press on the artist title opens the organisations screen instead and consumes the
        // event.
        artistTitleLayout.setOnLongClickListener {
            OrgsActivity.start(mContext)
            true
        }
    }

    /**
     * Sets the search hint from the saved home_search_keyword and wires the focus banner to
     * focusList.
     */
    private fun initBanner() {
        val searchKeyword = SharedPreferencesUtil.getString("home_search_keyword")
        // When no keyword is saved, the hint text in the layout stays unchanged; a blank keyword
        // clears it.
        if (searchKeyword != null) {
            val hint = if (searchKeyword.isNotBlank()) toSimplified(searchKeyword) else ""
            searchHintText.text = hint
        }

        bannerView.setRvBannerDatas(focusList)
        bannerView.setOnSwitchRvBannerListener { position, view ->
            if (activity != null)
                // The position is reduced modulo the list size, so banner positions past the end
                // wrap around; with four items, position 5 loads item 1.
                Glide.with(this).load(focusList[position % focusList.size].imageUrl)
                        .thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade())
                        .into(view.findViewById<View>(R.id.iv_home_focus) as ImageView)
        }
        bannerView.setOnRvBannerClickListener { position ->
            if (position >= 0) {
                // Clicks index focusList directly and only pass when the position is zero or more.
                val focusNews = focusList[position]
                focusNews.url?.let { url ->
                    if (url.startsWith("http")) {
                        // http URLs open in WebActivity, with the album name added to the title in
                        // full-width brackets when there is one; other URLs go to BizUtil.openUrl.
                        WebActivity.launch(mContext, focusNews.url,
                                if (TextUtils.isEmpty(focusNews.albumName)) focusNews.title else focusNews.title + "（${focusNews.albumName}）",
                                focusNews.imageUrl, focusNews.abs)
                    } else {
                        activity?.let {
                            BizUtil.openUrl(it, url)
                        }
                    }
                    // The counter is incremented only for items that have a URL.
                    focusNews.incrementCounter()
                }
            }
        }
    }

    /**
     * Factory used to create the fragment; it takes no arguments.
     */
    companion object {
        fun newInstance(): HomeMainFragment = HomeMainFragment()
    }
}
