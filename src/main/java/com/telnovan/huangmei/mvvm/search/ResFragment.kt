/*
 * Shows one kind of search result (operas, videos, pictures, news, accompaniments, shows,
 * knowledge entries, focus items or artists) in a list that can be refreshed and paged, chosen by
 * the arguments that create2 packs. onCreate reads those arguments and picks a row layout.
 * onViewCreated wires the adapter to the shared list and starts page 1. refreshRes then dispatches
 * on type to a query, and that query reports back through applyData, which normalizes items,
 * decides whether more pages exist and appends into list. list and page are state that every
 * search path and both callbacks in this package read and change, and some raw news results are
 * also converted and stored to the backend through gatherNews.
 */
package com.telnovan.huangmei.mvvm.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BatchResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListListener
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.Juzhong
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.OperaType
import com.telnovan.huangmei.framework.BaseFragment
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.acc.Acc
import com.telnovan.huangmei.mvvm.acc.AccActivity
import com.telnovan.huangmei.mvvm.artist.Artist
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.mvvm.jdapi.JDNews
import com.telnovan.huangmei.mvvm.jdapi.News360ResponseResult
import com.telnovan.huangmei.mvvm.nlg.Knowledge
import com.telnovan.huangmei.mvvm.nlg.NlgListActivity
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.mvvm.show.ShowActivity
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.mvvm.xmly.ResXmlyFragment
import com.telnovan.huangmei.retrofit.JDNewsApi
import com.telnovan.huangmei.retrofit.JDNewsService
import com.telnovan.huangmei.retrofit.JdnNews
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.BusinessUtil
import com.telnovan.huangmei.utils.DateTimeUtil
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.cleanOpera
import com.telnovan.huangmei.utils.getScreenWidth
import com.telnovan.huangmei.utils.isPingInAllGroups
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.utils.showDeleteBmobObjectDialog
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional
import io.paperdb.Paper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 搜索界面，用于显示所有搜索结果，根据不同的 type 显示不同结果
 */
open class ResFragment : BaseFragment() {
    /**
     * Made visible only when a successful first page comes back empty.
     */
    private lateinit var llNoData: LinearLayout
    lateinit var rv: RecyclerView
    lateinit var swipe: SwipeRefreshLayout
    /**
     * Result kind from the RES_TYPE argument. The layout choice, long-press handling and
     * refreshRes all branch on it, and in this class a value that matches no branch starts no
     * query.
     */
    var type: String? = null
    /**
     * Converted to traditional characters in onCreate. Some searches rewrite it further before
     * querying, for example searchPics keeps only its first word.
     */
    var keyword: String = ""
    /**
     * Only the value "artist" changes behavior here: it drops the description match from picture
     * searches.
     */
    private var keywordType: String = ""
    /**
     * Optional extra terms. A comma-separated value adds one query per part to video, show and
     * artist searches.
     */
    private var extra: String = ""

    /**
     * Row layout id handed to the adapter. onCreate replaces this default according to type.
     */
    var item: Int = R.layout.item_opera_grid
    /**
     * Backing list shared by reference with the adapter, so code must change it and then call
     * notifyDataSetChanged. It is cleared whenever page 1 loads.
     */
    var list: ArrayList<Any> = arrayListOf()
    /**
     * One-based page number. Skip offsets are pageSize * (page - 1), so page 3 with pageSize 20
     * skips 40 rows.
     */
    var page: Int = 1
    /**
     * Also the full-page test: a page whose size is not a multiple of this value ends loading
     * more.
     */
    var pageSize: Int = 20
    /**
     * Sort orders live in fields because pageOrder chooses them on page 1 and later pages must
     * reuse the same order to page consistently.
     */
    private var operaOrder: String = "-readCount"
    private var picOrder: String = "-likeCount"
    private var videoOrder: String = "-playedCount"

    lateinit var adapter: SimpleBrvahAdapter

    //新闻Api
    private var newsService: JDNewsService = JDNewsApi.getApi().service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            keyword = getString(KEY_WORD).toString().toTraditional()
            keywordType = getString(KEY_WORD_TYPE).toString()
            type = getString(RES_TYPE)
            extra = getString(EXTRA).toString()
        }
        // "opera" and "operaByGenre" share a layout, as do "mp" and "mpByKeyword". Any other type,
        // including null, keeps the grid layout.
        item =
            when (type) {
                "opera" -> R.layout.item_opera_res_long
                "operaByGenre" -> R.layout.item_opera_res_long
                "video" -> R.layout.item_video_res
                "pic" -> R.layout.item_search_pic
                "nlg" -> R.layout.item_nlg
                "gather" -> R.layout.item_res_gather
                "artist" -> R.layout.item_genre_artist_for_res_frag
                "news" -> R.layout.item_hm_news_res
                "acc" -> R.layout.item_acc_res_long
                "show" -> R.layout.item_show_forecast
                "mp" -> R.layout.item_focus_simple
                "mpByKeyword" -> R.layout.item_focus_simple
                else -> R.layout.item_opera_grid
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llNoData = view.findViewById(R.id.ll_no_data)
        rv = view.findViewById(R.id.rv)
        swipe = view.findViewById(R.id.swipe)
        DesignUtil.setRefreshStyle(swipe, 100, 300)

        // The adapter gets the same list instance, so every later change to list shows up after
        // notifyDataSetChanged.
        adapter = SimpleBrvahAdapter(item, list)
        // Only the show-forecast layout and the opera type hand a context to the adapter through
        // extra.
        if (item == R.layout.item_show_forecast) adapter.extra = activity
        rv.adapter = adapter

        rv.layoutManager =
            if (type == "pic") {
                // Pictures use a two-column staggered grid, and applyData sizes each picture for
                // half the screen width to match.
                StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
        adapter.openLoadAnimation(SlideInBottomAnimation())
        if (type == "opera") adapter.extra = mContext
        // Long press offers deletion only for picture, focus and video results; the as? cast
        // passes null when the row holds another class. Returning true consumes the press.
        adapter.setOnItemLongClickListener { _, _, i ->
            activity?.let {
                when (type) {
                    "pic" -> it.showDeleteBmobObjectDialog(list[i] as? HmPic)
                    "mp" -> it.showDeleteBmobObjectDialog(list[i] as? FocusNews)
                    "video" -> it.showDeleteBmobObjectDialog(list[i] as? HmVideo)
                }
            }
            true
        }
        // Dispatch is by the item's class, not by type, so a list that mixes news from different
        // sources still routes each row correctly.
        adapter.setOnItemClickListener { _, view, i ->
            val item = list[i]
            when (item) {
                is HmPic -> {
                    // Hands over the whole list as pictures together with the tapped index; this
                    // relies on a pic search holding only HmPic items.
                    PicPager2Activity.startWithPicsAndFace(mContext, list as ArrayList<HmPic>, i, true)
                }

                is Opera -> {
                    OperaActivity.startWithOpera(mContext, item, view)
                }

                is HmVideo -> {
                    activity?.let { it.openVideo(item, view) }
                }

                is Acc -> {
                    AccActivity.startWithAcc(mContext, item)
                }

                is HmNews -> {
                    // Link preference is webUrl, then url, then a fixed fallback page when both
                    // are blank.
                    var u =
                        if (item.webUrl.isNotBlank()) {
                            item.webUrl
                        } else if (item.url.isNotBlank()) {
                            item.url
                        } else {
                            "http://www.opera-portal.example"
                        }
                    mContext.openWeb(u, item.title, item.image, "")
                }

                is FocusNews -> {
                    mContext.openWeb(item.url, item.title, item.imageUrl, "")
                }

                is JDNews -> {
                    WebActivity.openWithCover(mContext, item.url, item.title, item.pic, item.title)
                }

                is Artist -> {
                    ArtistActivity.start(mContext, item)
                }

                is HmShow -> {
                    ShowActivity.start(mContext, item.objectId)
                }

                is Knowledge -> {
                    activity?.let { NlgListActivity.start(it, item.objectId) }
                }
            }
        }
        // Pull-to-refresh and load-more both go through refreshRes; only the value of page
        // differs.
        swipe.setOnRefreshListener { onRefresh() }
        adapter.setOnLoadMoreListener({ onLoadMore() }, rv)
        // The spinner is shown before the first query, and each search path clears it when its
        // results or its error arrive.
        swipe.isRefreshing = true
        page = 1
        refreshRes()
    }

    private fun onRefresh() {
        page = 1
        refreshRes()
    }

    private fun onLoadMore() {
        // Incremented before the query. The paths that fail softly (searchNews360 and
        // SearchNewsJdCallback) step it back, so the next load-more retries the same page.
        page++
        refreshRes()
    }

    open fun refreshRes() {
        when (type) {
            "opera" -> {
                // "::history" is a reserved keyword that shows the locally cached history instead
                // of querying.
                if (keyword != "::history") {
                    searchOpera()
                } else {
                    loadOperaHistory()
                }
            }

            "video" -> {
                refreshVideos()
            }

            "pic" -> {
                searchPics()
            }

            "gather" -> {
                searchGather()
            }

            "artist" -> {
                searchArtists()
            }

            "news" -> {
                // This catch only covers the synchronous setup; the network call itself runs in a
                // coroutine with its own try.
                try {
                    searchNews360()
                } catch (e: IOException) {
                }
            }

            "acc" -> {
                if (keyword == "::history") {
                    loadAccHistory()
                } else {
                    searchAcc()
                }
            }

            "show" -> {
                searchShows()
            }

            "nlg" -> {
                searchKnowledge()
            }

            "mp" -> {
                searchFocus()
            }

            "mpByKeyword" -> {
                searchFocus(true)
            }

            "operaByGenre" -> {
                searchOperaByGenre()
            }
        }
    }

    private fun searchNews360() {
        val searchKeyword = BizUtil.buildSearchKeyword(keyword, getString(R.string.opera_name))
        // The query term is cut to its first 8 characters, so a 10-character term loses its last
        // two.
        val enc = if (searchKeyword.length > 8) searchKeyword.substring(0, 8) else searchKeyword
        // Network work runs on the IO dispatcher, and every view change is posted back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            val responseData = try {
                newsService.search(enc, "jsonp")
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                swipe.isRefreshing = false
                // A request that threw ends paging.
                if (responseData == null) {
                    adapter.loadMoreEnd()
                } else {
                    // A failed HTTP status keeps load-more open and rolls page back, so the same
                    // page is requested again.
                    if (!responseData.isSuccessful) {
                        adapter.loadMoreComplete()
                        if (page > 1) page--
                    } else {
                        // A successful answer always ends paging, so this source is treated as a
                        // single page.
                        adapter.loadMoreEnd()
                        val response = responseData.body()
                        val result = response?.data?.result
                        if (result != null && responseData.isSuccessful) {
                            if (page == 1) {
                                list.clear()
                                // An empty first page falls back to the backend news search, which
                                // appends its own results asynchronously.
                                if (result.size < 1) searchHmNews(keyword)
                            }
                            if (result.isNotEmpty()) {
                                // Raw results are stored to the backend before the converted items
                                // are shown.
                                gatherNews(result)
                                val convertedNews = result.map { convertNews360(it) }
                                // Appends only while the list holds whole pages, for example 0 or
                                // 20 items but not 7.
                                if (list.size % pageSize == 0) list.addAll(convertedNews)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }

    private fun searchOpera() {
        // Book-title marks and both ASCII and full-width commas are stripped before matching.
        keyword = keyword.replace("《", "").replace("》", "").replace(",", "").replace("，", "")
        // Yields either one exact type or juzhong query, or one query per searched field; these
        // are combined with or below.
        val list = buildSearchQueries<Opera>(keyword.toTraditional())
        val query =
            BmobQuery<Opera>()
                .or(list)
                .addWhereEqualTo("isDeleted", false)
                .setSkip(pageSize * (page - 1))
                .setLimit(pageSize)
        // The order key is per keyword, so the first page-1 search for a keyword sorts by read
        // count and repeated ones sort by sortOrder.
        operaOrder = pageOrder(operaOrder, "operaSearched:$keyword", "-readCount", "-sortOrder")
        query.order(operaOrder)
        query.findObjects(object : FindListener<Opera>() {
            override fun done(list: MutableList<Opera>?, e: BmobException?) {
                applyData(list, e)
            }
        })
    }

    private fun searchOperaByGenre() {
        // Matches the keyword exactly against either genre field, most-read first.
        BmobQuery<Opera>()
            .or(
                arrayListOf<BmobQuery<Opera>>().apply {
                    add(BmobQuery<Opera>().addWhereEqualTo("genre", keyword))
                    add(BmobQuery<Opera>().addWhereEqualTo("genre2", keyword))
                }
            )
            .addWhereEqualTo("isDeleted", false)
            .setSkip(pageSize * (page - 1))
            .setLimit(pageSize)
            .order("-readCount")
            .findObjects(object : FindListener<Opera>() {
                override fun done(list: MutableList<Opera>?, e: BmobException?) {
                    applyData(list, e)
                }
            })
    }

    private fun loadOperaHistory() {
        // Reads the cached list from Paper storage, defaulting to an empty list, and passes it
        // through applyData as if it came from a query.
        val list = Paper.book().read("opera_history_list_cache", arrayListOf<Opera>())
        applyData(if (list.isNullOrEmpty()) listOf() else list, null)
    }

    private fun searchAcc() {
        // The title must contain the keyword with punctuation removed; results are sorted by the
        // order field, descending.
        BmobQuery<Acc>()
            .addWhereContains("title", BizUtil.removePunctuation(keyword))
            .addWhereEqualTo("isDeleted", false)
            .setSkip(pageSize * (page - 1))
            .setLimit(pageSize)
            .order("-order")
            .findObjects(object : FindListener<Acc>() {
                override fun done(list: MutableList<Acc>?, e: BmobException?) {
                    applyData(list, e)
                }
            })
    }

    private fun loadAccHistory() {
        val list = Paper.book().read("history_list_acc", arrayListOf<Acc>())
        applyData(if (list.isNullOrEmpty()) listOf() else list, null)

    }

    private fun searchPics() {
        // Only the first word is searched: "A B" or "A,B" becomes "A", splitting on space, ASCII
        // comma and full-width comma in turn.
        if (keyword.contains(" ")) keyword = keyword.split(" ")[0]
        if (keyword.contains(",")) keyword = keyword.split(",")[0]
        if (keyword.contains("，")) keyword = keyword.split("，")[0]
        keyword = BizUtil.removePunctuation(keyword)
        BmobQuery<HmPic>()
            .or(
                arrayListOf<BmobQuery<HmPic>>().apply {
                    // isPingInAllGroups switches between loose contains matching and exact
                    // matching on the two artist fields. The description match is left out when
                    // keywordType marks the keyword as an artist.
                    if (isPingInAllGroups()) {
                        if (keywordType != "artist")
                            add(
                                BmobQuery<HmPic>().addWhereContains(
                                    "description",
                                    keyword
                                )
                            )
                        add(BmobQuery<HmPic>().addWhereContains("artist", keyword))
                        add(BmobQuery<HmPic>().addWhereContains("artist2", keyword))
                    } else {
                        add(BmobQuery<HmPic>().addWhereEqualTo("artist", keyword))
                        add(BmobQuery<HmPic>().addWhereEqualTo("artist2", keyword))
                    }
                }
            )
            .addWhereEqualTo("status", 0)
            .addWhereEqualTo("isDeleted", false)
            .setSkip(pageSize * (page - 1))
            .setLimit(pageSize)
            .apply {
                picOrder = pageOrder(picOrder, "picSearched:$keyword", "-likeCount", "-sort")
                order(picOrder)
            }
            .include("user")
            .findObjects(object : FindListener<HmPic>() {
                override fun done(list: MutableList<HmPic>?, e: BmobException?) {
                    applyData(list, e)
                }
            })
    }

    private fun refreshVideos() {
        searchVideos()
    }

    private fun searchVideos() {
        val query =
            BmobQuery<HmVideo>().addWhereEqualTo("isDeleted", false).setSkip(
                pageSize * (page - 1)
            ).setLimit(pageSize)
        // Loose mode ors title and tags matches for the keyword and for every extra term, so extra
        // "A,B" adds four queries. Strict mode needs the title to equal the keyword.
        if (isPingInAllGroups()) {
            val list = ArrayList<BmobQuery<HmVideo>>()
            list.add(BmobQuery<HmVideo>().addWhereContains("title", BizUtil.removePunctuation(keyword)))
            list.add(BmobQuery<HmVideo>().addWhereContains("tags", BizUtil.removePunctuation(keyword)))
            if (extra.isNotBlank()) {
                if (!extra.contains(",")) {
                    list.add(BmobQuery<HmVideo>().addWhereContains("title", BizUtil.removePunctuation(extra)))
                    list.add(BmobQuery<HmVideo>().addWhereContains("tags", BizUtil.removePunctuation(extra)))
                } else {
                    val extras = extra.split(",")
                    for (e in extras) {
                        list.add(BmobQuery<HmVideo>().addWhereContains("title", BizUtil.removePunctuation(e)))
                        list.add(BmobQuery<HmVideo>().addWhereContains("tags", BizUtil.removePunctuation(e)))
                    }
                }
            }
            query.or(list)
        } else {
            query.addWhereEqualTo("title", BizUtil.removePunctuation(keyword))
        }
        videoOrder = pageOrder(videoOrder, "videoSearched:${BizUtil.removePunctuation(keyword)}", "-playedCount", "-order")
        query.order(videoOrder)
        query.findObjects(
            object : FindListener<HmVideo>() {
                override fun done(list: MutableList<HmVideo>?, e: BmobException?) {
                    // applyData also runs on errors so the loading state is reset.
                    applyData(list, e)
                }
            }
        )
    }

    private fun searchGather() {
    }

    private fun searchKnowledge() {
        // This query sets no skip or limit, so the value of page does not change what it returns.
        BmobQuery<Knowledge>().addWhereEqualTo("isDeleted", false)
            .or(
                arrayListOf<BmobQuery<Knowledge>>().apply {
                    add(BmobQuery<Knowledge>().addWhereContains("tags", keyword))
                    add(BmobQuery<Knowledge>().addWhereContains("content", keyword))
                }
            )
            .findObjects(
                object : FindListener<Knowledge>() {
                    override fun done(list: MutableList<Knowledge>?, e: BmobException?) {
                        applyData(list, e)
                    }
                }
            )
    }

    /**
     * Backend news search used as a fallback when an outside source has no first-page results, and
     * only when isPingInAllGroups is true. It appends to list directly rather than through
     * applyData, so spinner and paging state stay as the caller left them.
     */
    fun searchHmNews(Keyword: String) {
        if (isPingInAllGroups()) {
            val query =
                BmobQuery<HmNews>()
                    .or(arrayListOf<BmobQuery<HmNews>>().apply {
                        add(BmobQuery<HmNews>().addWhereContains("title", Keyword))
                        add(BmobQuery<HmNews>().addWhereContains("keyword", Keyword))
                    })
                    .addWhereEqualTo("isDeleted", false)
                    .setLimit(50)
                    .order("-timeStamp")
                    .addWhereEqualTo("flag", 0)
            query.findObjects(object : FindListener<HmNews>() {
                override fun done(news: MutableList<HmNews>?, e: BmobException?) {
                    if (news != null && e == null) {
                        if (news.size > 0) {
                            // Titles already shown are not added twice.
                            val existingTitles = list.mapNotNull {
                                when (it) {
                                    is JDNews -> it.title
                                    is HmNews -> it.title
                                    else -> null
                                }
                            }
                            news.forEach {
                                if (it.title !in existingTitles) {
                                    // The title is converted after the duplicate check, so the
                                    // check compares the title as stored.
                                    it.title = it.title.toSimplified()
                                    list.add(it)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    /**
     * Converts mixed raw news items into HmNews, tags each with the current keyword and
     * batch-inserts those with a non-blank url. Items of other classes and null conversions are
     * skipped, and the batch result is ignored. An empty result returns early, so no empty batch
     * is sent.
     */
    fun gatherNews(list: ArrayList<*>) {
        val newsList = arrayListOf<HmNews>()
        list.forEach {
            val n: HmNews? =
                when (it) {
                    is JDNews -> {
                        convertJDNews(it)
                    }

                    is News360ResponseResult -> {
                        convertNews360(it)
                    }

                    is JdnNews -> {
                        convertJdnNews(it)
                    }

                    else -> {
                        null
                    }
                }
            n?.keyword = keyword
            if (n?.url != null && n.url.isNotBlank()) newsList.add(n)
        }
        if (newsList.isEmpty()) return
        BmobBatch().insertBatch(newsList).doBatch(object : QueryListListener<BatchResult>() {
            override fun done(list: MutableList<BatchResult>?, e: BmobException?) {
            }
        })
    }

    fun convertHmNewsToJdNews(hNews: HmNews): JDNews {
        return JDNews().also {
            it.title = hNews.title
            it.url = hNews.url
            it.pic = hNews.image
            it.time = hNews.time
        }
    }

    /**
     * Builds a storable HmNews. titleKey is the first 8 characters of the md5 of the title, so a
     * 32-character hash keeps only its prefix.
     */
    private fun convertNews360(result: News360ResponseResult): HmNews {
        return HmNews().also {
            it.title = result.semanticStr
            it.url = result.url
            // image is taken from the first "|"-separated part of id.
            val id = result.id.split("|")
            it.image =
                if (id.isNotEmpty()) {
                    id[0]
                } else {
                    result.id
                }
            it.time = DateTimeUtil.formatTimestamp(result.publisher.toLong())
            it.webUrl = result.url
            it.rawUrl = result.pcurl
            val hash = BusinessUtil.md5(result.title)
            if (hash != null) {
                it.titleKey =
                    if (hash.length > 8) {
                        hash.substring(0, 8)
                    } else {
                        hash
                    }
            }
            it.timeStamp =
                if (result.title.isNotBlank()) {
                    DateTimeUtil.toTimestamp("" + result.title)
                } else {
                    System.currentTimeMillis()
                }
        }
    }

    /**
     * Returns null for titles that contain a fixed phrase, and gatherNews then skips that item.
     * url prefers a parameter extracted from the item's url and falls back to weburl; webUrl
     * prefers weburl and falls back to url.
     */
    fun convertJDNews(news: JDNews): HmNews? {
        val hNews = HmNews()
        if (news.title.contains("京剧猫")) return null
        hNews.title = news.title
        hNews.url =
            if (news.url.isNotBlank())
                BizUtil.extractUrlParam(news.url)
            else {
                news.weburl
            }
        hNews.image = news.pic
        hNews.time = news.time
        hNews.webUrl = news.weburl.ifBlank { news.url }
        val hash = BusinessUtil.md5(news.title)
        if (hash != null) {
            hNews.titleKey =
                if (hash.length > 8) {
                    hash.substring(0, 8)
                } else {
                    hash
                }
        }
        // timeStamp is parsed from time when present, otherwise it is the current time.
        hNews.timeStamp =
            if (news.time.isNotBlank()) {
                DateTimeUtil.toTimestamp("" + news.time)
            } else {
                System.currentTimeMillis()
            }
        return hNews
    }

    /**
     * With keywordSearch true it matches title and sorts by dramaOrder. Otherwise each
     * comma-separated part of keyword must be contained in albumName. Neither form sets skip or
     * limit.
     */
    private fun searchFocus(keywordSearch: Boolean = false) {
        val query =
            if (keywordSearch)
                BmobQuery<FocusNews>()
                    .addWhereContains("title", keyword).order("-dramaOrder")
            else BmobQuery<FocusNews>()
                .or(
                    arrayListOf<BmobQuery<FocusNews>>().apply {
                        if (keyword.contains(",")) {
                            keyword.split(",").forEach {
                                add(BmobQuery<FocusNews>().addWhereContains("albumName", it))
                            }
                        } else
                            add(BmobQuery<FocusNews>().addWhereContains("albumName", keyword))
                    }
                )
                .order("-createdAt")
        query
            .addWhereEqualTo("isDeleted", false)
            .findObjects(object : FindListener<FocusNews>() {
                override fun done(list: MutableList<FocusNews>?, e: BmobException?) {
                    applyData(list, e)
                }
            })
    }

    /**
     * Ors six contains matches with exact orgName matches for the extra terms, and uses a fixed
     * page of 100 rather than pageSize, latest expireTime first.
     */
    private fun searchShows() {
        var query = BmobQuery<HmShow>()
            .or(
                arrayListOf<BmobQuery<HmShow>>().apply {
                    add(BmobQuery<HmShow>().addWhereContains("artists", keyword))
                    add(BmobQuery<HmShow>().addWhereContains("orgName", keyword))
                    add(BmobQuery<HmShow>().addWhereContains("plays", keyword))
                    add(BmobQuery<HmShow>().addWhereContains("title", keyword))
                    add(BmobQuery<HmShow>().addWhereContains("theater", keyword))
                    add(BmobQuery<HmShow>().addWhereContains("keyword", keyword))
                    if (extra.isNotBlank()) {
                        if (!extra.contains(",")) {
                            add(BmobQuery<HmShow>().addWhereEqualTo("orgName", extra))
                        } else {
                            extra.split(",").forEach { add(BmobQuery<HmShow>().addWhereEqualTo("orgName", it)) }
                        }
                    }
                })
        query
            .setSkip(100 * (page - 1))
            .setLimit(100)
            .addWhereEqualTo("isDeleted", false)
            .order("-expireTime")
            .findObjects(
                object : FindListener<HmShow>() {
                    override fun done(list: MutableList<HmShow>?, e: BmobException?) {
                        applyData(list, e)
                    }
                }
            )
    }

    /**
     * Sorted by level and then order, both descending. Artists without a banner borrow their
     * avatar when one is set.
     */
    private fun searchArtists() {
        var query = BmobQuery<Artist>()
        var queryList =
            arrayListOf<BmobQuery<Artist>>().apply {
                add(BmobQuery<Artist>().addWhereContains("genre", keyword))
                add(BmobQuery<Artist>().addWhereContains("orgName", keyword))
                if (extra.isNotBlank()) {
                    if (!extra.contains(",")) {
                        add(BmobQuery<Artist>().addWhereContains("orgName", extra))
                    } else {
                        extra.split(",").forEach {
                            add(BmobQuery<Artist>().addWhereContains("orgName", it))
                        }
                    }
                }
            }
        query.or(queryList)
        query
            .addWhereEqualTo("isDeleted", false)
            .setSkip(pageSize * (page - 1))
            .setLimit(pageSize)
            .order("-level,-order")
            .findObjects(
                object : FindListener<Artist>() {
                    override fun done(list: MutableList<Artist>?, e: BmobException?) {
                        var l = list
                        // l is the same list later passed to applyData, so these banner changes
                        // are what gets shown.
                        l?.forEach {
                            if (it.banner.isNullOrBlank()) {
                                if (!it.avatar.isNullOrBlank()) it.banner = it.avatar
                            }
                        }
                        applyData(list, e)
                    }
                }
            )
    }

    /**
     * Common sink for the search paths and the song callback. It is ignored once the host activity
     * is gone or destroyed, so a late callback does not touch the views. On page 1 it clears list
     * before anything else, including when an error arrived.
     */
    fun applyData(list: List<Any>?, exception: BmobException?) {
        if (activity == null || activity?.isDestroyed == true) return
        swipe.isRefreshing = false
        if (page == 1) this.list.clear()
        list?.forEach {
            // Heights are integer pixels scaled to the column width. A 1280x720 video on a
            // 1080-pixel screen gets 720*1080/1280 = 607, and a 1000x1500 picture in the
            // two-column grid gets 1500*(1080-20)/(1000*2) = 795. A zero width falls back to 600
            // to avoid dividing by zero.
            val videoDisplayHeight =
                when (it) {
                    is HmVideo -> {
                        if (it.width != 0) {
                            it.height * requireActivity().getScreenWidth() / it.width
                        } else {
                            600
                        }
                    }

                    is HmPic -> {
                        if (it.width != 0) {
                            it.height * (requireActivity().getScreenWidth() - 20) / (it.width * 2)
                        } else {
                            600
                        }
                    }

                    else -> {
                        0
                    }
                }

            // Text fields are converted to simplified characters for display, while the queries
            // used the traditional-character keyword.
            when (it) {
                is Opera -> {
                    cleanOpera(it)
                }

                is HmVideo -> {
                    it.displayHeight = videoDisplayHeight
                    it.title = it.title.toSimplified()
                }

                is HmPic -> {
                    it.displayHeight = videoDisplayHeight
                }

                is Acc -> {
                    it.title = it.title.toSimplified()
                }

                is HmNews -> {
                    it.title = it.title.toSimplified()
                }

                is FocusNews -> {
                    it.title = it.title.toSimplified()
                }

                is HmShow -> {
                    it.title = it.title.toSimplified()
                    it.orgName = it.orgName.toSimplified()
                    it.theater = it.theater.toSimplified()
                    it.city = it.city.toSimplified()
                }

                is Artist -> {
                    it.name = it.name.toSimplified()
                    it.orgName = it.orgName.toSimplified()
                    it.genre = it.genre.toSimplified()
                    it.special = it.special.toSimplified()
                    it.role = it.role.toSimplified()
                }
            }
        }
        //检查是否已加载完
        if (list.isNullOrEmpty() || exception != null || list.size % pageSize > 0) {
            // A full page of 20 keeps load-more open, while 13 items, an empty or null list, or an
            // error end it.
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
        // The empty view shows only for a successful empty first page; a null list from an error
        // hides it.
        if (list != null && list.isEmpty() && page == 1) {
            llNoData.visibility = View.VISIBLE
        } else {
            llNoData.visibility = View.GONE
        }

        // Appends only when list holds whole pages, so 40 existing items accept page 3 but 33
        // would not.
        if (list != null && this.list.size % pageSize == 0) {
            this.list.addAll(list)
        }
        adapter.notifyDataSetChanged()

        // videos without an objectId are not stored yet, so upload them
        if (!list.isNullOrEmpty() && list[0] is HmVideo && (list[0] as HmVideo).objectId.isNullOrEmpty()) {
            // Only the first item's objectId is checked. The whole list is then inserted in one
            // batch, and only the error message is logged.
            BmobBatch().insertBatch(list as MutableList<BmobObject>)
                .doBatch(object : QueryListListener<BatchResult>() {
                    override fun done(list: MutableList<BatchResult>?, e: BmobException?) {
                        LogUtil.logDebug(e?.localizedMessage.toString())
                    }
                })
        }
    }

    /**
     * A search's sort order, chosen on page 1 and kept as current for the pages after it: the first
     * search recorded under key sorts by firstOrder and records the key, later ones by laterOrder.
     */
    private fun pageOrder(current: String, key: String, firstOrder: String, laterOrder: String): String {
        // The first page-1 search for "X" finds no flag, records it and sorts by firstOrder. Every
        // later page-1 search for "X" sorts by laterOrder, and pages 2 and up keep current.
        if (page != 1) return current
        if (SharedPreferencesUtil.getBoolean(key, false)) return laterOrder
        SharedPreferencesUtil.putBoolean(key, true)
        return firstOrder
    }

    /**
     * A text equal to an OperaType name in traditional form becomes a single type query, and
     * Juzhong names are checked the same way next. Otherwise every one of ten fields is matched.
     */
    fun <T> buildSearchQueries(searchText: String): List<BmobQuery<T>> {
        val type = OperaType.entries.firstOrNull { it.typeName.toTraditional() == searchText }?.id
        if (type != null) return arrayListOf<BmobQuery<T>>().apply {
            add(BmobQuery<T>().addWhereEqualTo("type", type))
        }
        val juzhongId = Juzhong.entries.firstOrNull { it.jzName.toTraditional() == searchText }?.id
        if (juzhongId != null) return arrayListOf<BmobQuery<T>>().apply {
            add(BmobQuery<T>().addWhereEqualTo("juzhong", juzhongId))
        }
        val fields = listOf(
            "title", "artist", "playName", "searchKeyword",
            "excerpt", "epigraph", "role", "genre", "genre2", "vTune"
        )
        // Split on spaces. With two or more words only the first two are used, each matched
        // against every field, giving 20 queries, so "A B C" ignores C. isPingInAllGroups selects
        // contains or exact matching.
        val list = searchText.split(" ")
        return arrayListOf<BmobQuery<T>>().apply {
            if (list.size > 1) {
                if (isPingInAllGroups()) fields.forEach { field ->
                    add(BmobQuery<T>().addWhereContains(field, list[0]))
                    add(BmobQuery<T>().addWhereContains(field, list[1]))
                } else fields.forEach { field ->
                    add(BmobQuery<T>().addWhereEqualTo(field, list[0]))
                    add(BmobQuery<T>().addWhereEqualTo(field, list[1]))
                }
            } else {
                if (isPingInAllGroups()) {
                    fields.forEach { field ->
                        add(BmobQuery<T>().addWhereContains(field, searchText))
                    }
                } else {
                    fields.forEach { field ->
                        add(BmobQuery<T>().addWhereEqualTo(field, searchText))
                    }
                }
            }
        }
    }

    /**
     * image falls back to the first imageurls entry when img is null or empty. titleKey hashes the
     * link rather than the title, and timeStamp is always the current time.
     */
    fun convertJdnNews(news: JdnNews): HmNews {
        val hNews = HmNews()
        hNews.title = news.title.toString()
        hNews.image = news.img.toString()
        if (news.img.isNullOrEmpty()) {
            if (!news.imageurls.isNullOrEmpty()) hNews.image = news.imageurls?.get(0)?.url.toString()
        }
        hNews.time = news.pubDate.toString()
        hNews.url = news.link.toString()
        hNews.webUrl = news.link.toString()
        val hash = BusinessUtil.md5(news.link)
        if (hash != null) hNews.titleKey = if (hash.length > 8) hash.substring(0, 8) else hash
        hNews.timeStamp = System.currentTimeMillis()
        return hNews
    }

    companion object {
        const val KEY_WORD: String = "keyword"
        const val KEY_WORD_TYPE: String = "keyword_type"
        const val RES_TYPE: String = "resType"
        const val EXTRA: String = "extra"

        /**
         * Packs the trimmed keyword and keywordType plus res and extra into the arguments that
         * onCreate reads. The res value "xmly" returns a ResXmlyFragment instead of this class.
         */
        fun create2(keyword: String, res: String, keywordType: String = "", extra: String = ""): ResFragment {
            val bundle = Bundle()
            bundle.putString(KEY_WORD, keyword.trim())
            bundle.putString(KEY_WORD_TYPE, keywordType.trim())
            bundle.putString(RES_TYPE, res)
            bundle.putString(EXTRA, extra)
            val df = if (res == "xmly") ResXmlyFragment() else ResFragment()
            df.setArguments(bundle)
            return df
        }

        @JvmStatic
        fun newInstance(keyword: String, res: String, keywordType: String = "", extra: String = ""): ResFragment {
            return create2(keyword, res, keywordType, extra)
        }
    }
}
