/*
 * Shows one HmShow record fetched from Bmob by the "id" extra that start() puts in the launching
 * Intent, and lets users with a high enough level edit and save it in place. onCreate binds the
 * views and calls loadShow, whose callback stores the record in show and calls bindShow. bindShow
 * fills the header, sets each section's visibility and fills the edit fields, then starts further
 * Bmob queries for the organization, the artists and a matching drama; each query updates its own
 * views when it returns. The lateinit show is assigned only in loadShow's callback, so click
 * handlers and menu actions that read it depend on that load having finished. Edit mode is a flag
 * read by bindShow, and both toggling it and saving run bindShow again, either directly or through
 * loadShow.
 */
package com.telnovan.huangmei.mvvm.show

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.LoadImageListener
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.artist.Artist
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.drama.DramaDetailActivity
import com.telnovan.huangmei.mvvm.image.LivePicActivity
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.mvvm.organization.Organization
import com.telnovan.huangmei.mvvm.organization.OrganizationActivity
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.showFailureToast
import com.telnovan.huangmei.utils.showToast
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.utils.setGroupText
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional
import com.telnovan.huangmei.views.CollapsibleTextView
import com.telnovan.huangmei.views.RoundImageView
import com.telnovan.huangmei.views.flowlayout.FlowLayout
import com.telnovan.huangmei.views.flowlayout.TagAdapter
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout
import com.telnovan.huangmei.wxapi.MinaUtil
import com.telnovan.huangmei.wxapi.isWechatInstalled

class ShowActivity : BaseAdActivity() {
    /**
     * Assigned only in loadShow's callback, so every method that reads it, including saving edits
     * and sharing, must run after the first successful load.
     */
    private lateinit var show: HmShow
    private lateinit var artistAdapter: SimpleBrvahAdapter
    private lateinit var playAdapter: TagAdapter<String>
    /**
     * Read by bindShow to show or hide every view in editViews. onTitleLongClick flips it, and a
     * successful save flips it again.
     */
    private var editMode = false
    private lateinit var editButton: Button
    private lateinit var linkButton: Button
    private lateinit var livePicButton: Button
    private lateinit var ticketButton: Button
    private lateinit var artistEdit: EditText
    private lateinit var infoEdit: EditText
    private lateinit var orgEdit: EditText
    private lateinit var playEdit: EditText
    private lateinit var theaterEdit: EditText
    private lateinit var titleEdit: EditText
    private lateinit var showImage: ImageView
    private lateinit var orgBgImage: ImageView
    private lateinit var ecLayout: LinearLayout
    private lateinit var orgLayout: LinearLayout
    private lateinit var orgBigLayout: LinearLayout
    private lateinit var showTimeLayout: LinearLayout
    private lateinit var theaterLayout: LinearLayout
    private lateinit var artistRecycler: RecyclerView
    private lateinit var playFlowLayout: TagFlowLayout
    private lateinit var avatarTitle: TextView
    private lateinit var descText: CollapsibleTextView
    /**
     * Set from the "id" extra in onCreate, then passed to loadShow's getObject and to the error
     * dialog.
     */
    private var showId = ""
    /**
     * Rebuilt by parseArtists on each bindShow. artistAdapter is created over this same list
     * object, so the list is replaced before initArtistList and only sorted in place afterwards.
     */
    private var artists = arrayListOf<Artist>()
    private lateinit var infoTitle: TextView
    private lateinit var orgNameBig: TextView
    private lateinit var playTitle: TextView
    private lateinit var showTitle: TextView
    /**
     * These three views are looked up on first use, which happens inside loadDramaInfo's callback,
     * after setContentView has run.
     */
    private val tvDramaBigLazy by lazy { findViewById<TextView>(R.id.tv_drama_big) }
    private val ivDramaBgLazy by lazy { findViewById<ImageView>(R.id.iv_drama_bg) }
    private val cardDramaLazy by lazy { findViewById<CardView>(R.id.card_drama) }
    private lateinit var dramaInfoTitle: TextView
    private lateinit var roundImage: RoundImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting colour only. bindShow later replaces it, along with the toolbar colour, with a
        // colour picked from the poster.
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorPrimaryDark)
        setContentView(R.layout.activity_show)

        editButton = findViewById(R.id.btn_edit)
        linkButton = findViewById(R.id.btn_link)
        livePicButton = findViewById(R.id.btn_live_pic)
        ticketButton = findViewById(R.id.btn_ticket)

        artistEdit = findViewById(R.id.et_artist)
        infoEdit = findViewById(R.id.et_info)
        orgEdit = findViewById(R.id.et_org)
        playEdit = findViewById(R.id.et_play)
        theaterEdit = findViewById(R.id.et_theater)
        titleEdit = findViewById(R.id.et_title)

        showImage = findViewById(R.id.iv_show)
        orgBgImage = findViewById(R.id.iv_org_bg)

        ecLayout = findViewById(R.id.ll_ec)
        orgLayout = findViewById(R.id.ll_org)
        orgBigLayout = findViewById(R.id.ll_org_big)
        showTimeLayout = findViewById(R.id.ll_show_time)
        theaterLayout = findViewById(R.id.ll_theater)

        artistRecycler = findViewById(R.id.rv_show_artist)
        playFlowLayout = findViewById(R.id.tfl_play)

        avatarTitle = findViewById(R.id.tv_avatar_title)
        descText = findViewById(R.id.tv_desc)
        infoTitle = findViewById(R.id.tv_info_title)
        orgNameBig = findViewById(R.id.tv_org_name_big)
        playTitle = findViewById(R.id.tv_play_title)
        showTitle = findViewById(R.id.tv_show_title)

        roundImage = findViewById(R.id.riv)
        dramaInfoTitle = findViewById(R.id.tv_info_title_drama)

        intent.getStringExtra("id")?.let {
            showId = it
        } ?: run {
            showFailureToast()
            finish()
        }

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.show_info)
        // The loading indicator is hidden at the top of loadShow's callback, whatever the outcome
        // of the query.
        showLoading()
        loadShow()
        ecLayout.setOnClickListener {
            showIdErrorDialog(it)
        }

        // Long-pressing the title is the only way into edit mode.
        showTitle.setOnLongClickListener { onTitleLongClick(it) }

        initAds()
        // Every view in this list, including the save button, is visible only while editMode is
        // true. bindShow applies this each time it runs.
        editViews.add(editButton)
        editViews.add(titleEdit)
        editViews.add(orgEdit)
        editViews.add(theaterEdit)
        editViews.add(playEdit)
        editViews.add(artistEdit)
        editViews.add(infoEdit)
        // The save handler can only be reached in edit mode, because the button is one of the
        // editViews.
        editButton.setOnClickListener { saveShowEdits(it) }
    }

    /**
     * Although declared below onCreate, this property initializer runs during construction, so the
     * list already exists and is empty when onCreate adds to it.
     */
    private val editViews = arrayListOf<View>()

    private fun showIdErrorDialog(it: View?) {
        // Passes the fixed code 5 and the current showId to showErrorDialog.
        showErrorDialog(5, showId)
    }

    // Users with level >= 100 can toggle the inline edit fields
    private fun onTitleLongClick(view: View): Boolean {
        val user = BmobUser.getCurrentUser(User::class.java)
        if (user != null && user.level >= 100) {
            editMode = !editMode
            // bindShow runs again so the editViews follow the new flag. This also repeats the
            // counter increment and the follow-up queries that bindShow starts.
            bindShow()
        }
        return true
    }

    // In the edit fields, list items are separated by "1"; they are stored joined by ","
    private fun saveShowEdits(it: View) {
        // Example for the list fields below: "A1B1 " trims to "A1B1", splits on "1" into "A", "B"
        // and "", and the empty piece is dropped, which gives "A,B".
        show.title = titleEdit.text.toString()
        show.plays = playEdit.text.toString()
                .trim()
                .split("1")
                .filter { it != " " && it != "" }
                .joinToString(",")
        show.orgName = orgEdit.text.toString()
        show.artists = artistEdit.text.toString()
                .trim()
                .split("1")
                .filter { it != " " && it != "" }
                .joinToString(",")
        show.theater = theaterEdit.text.toString()
        show.info = infoEdit.text.toString()
        // Only the fields assigned above are changed before the update. On failure the edits stay
        // in the EditTexts and editMode keeps its value.
        show.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null) {
                    showFailureToast()
                    return
                }
                showToast("done")
                // Edit mode is toggled and the show reloaded only when e is null.
                editMode = !editMode
                loadShow()
            }
        })
    }

    /**
     * Called after each successful load and on each edit toggle. It rewrites every view from show,
     * so it can run repeatedly. The organization, artist and drama lookups it starts update their
     * views later, from their callbacks.
     */
    private fun bindShow() {
        // Runs on every bindShow call, so toggling edit mode calls it again.
        show.incrementCounter()
        showTitle.text = show.title.toSimplified()

        orgLayout.setGroupText(show.orgName.toSimplified())
        if (show.orgName.isNotBlank()) {
            loadOrgInfo()
        }

        // Example: city "X" and theater "Y" give "[X]Y". With a blank city, only the theater is
        // shown.
        theaterLayout.setGroupText(if (show.city.isBlank()) show.theater.toSimplified() else "[${show.city.toSimplified()}]${show.theater.toSimplified()}")

        showTimeLayout.setGroupText(show.time)

        if (show.artists.isBlank()) {
            artistRecycler.visibility = View.GONE
            avatarTitle.visibility = View.GONE
        } else {
            artistRecycler.visibility = View.VISIBLE
            avatarTitle.visibility = View.VISIBLE

            parseArtists()
        }

        // A blank plays value is derived from the simplified title and written back into
        // show.plays. It therefore also appears in playEdit below and is saved with the next edit.
        if (show.plays.isBlank()) {
            show.plays = BizUtil.getPlaysFromTitle(show.title.toSimplified())
        }
        if (show.plays.isBlank()) {
            playFlowLayout.visibility = View.GONE
            playTitle.visibility = View.GONE
        } else {
            playFlowLayout.visibility = View.VISIBLE
            playTitle.visibility = View.VISIBLE
            initPlayTags()
        }

        if (show.link.isNotBlank()) {
            linkButton.visibility = View.VISIBLE
            linkButton.setOnClickListener { openShowLink(it) }
        } else {
            linkButton.visibility = View.GONE
        }

        // The ticket button needs a non-blank ticketInfo other than the literal "免费".
        // openTicketLink later opens that value as a URI.
        if (show.ticketInfo.isNotBlank() && show.ticketInfo != "免费") {
            ticketButton.visibility = View.VISIBLE
            ticketButton.setOnClickListener { openTicketLink(it) }
        } else {
            ticketButton.visibility = View.GONE
        }
        // This check comes after the block above, so while isReviewing returns true the button
        // stays hidden whatever ticketInfo holds.
        if (isReviewing(this)) {
            ticketButton.visibility = View.GONE
        }

        if (show.liveCover.isNotBlank()) {
            livePicButton.visibility = View.VISIBLE
            livePicButton.setOnClickListener { openLivePic(it) }
        } else {
            livePicButton.visibility = View.GONE
        }

        showImage.setOnClickListener { openShowPoster(it) }

        // Any exception thrown while starting the image load is swallowed. The poster and the
        // status bar colour then stay as they were.
        try {
            showImage.loadImageWithListener(show.avatar, 0, 0, object : LoadImageListener {
                override fun onResourceReady(resource: Bitmap) {
                    showImage.setImageBitmap(resource)
                    // The palette is generated asynchronously, and its callback recolours the
                    // status bar and toolbar. The dark vibrant colour is tried first with a
                    // default of 0, so a result of 0 means there is no such swatch. In that case
                    // the dark muted colour is used, with colorPrimary as its default.
                    Palette.from(resource)
                            .maximumColorCount(28)
                            .generate { palette ->
                                if (palette != null) {
                                    val vibrantColor = palette.getDarkVibrantColor(0)
                                    if (vibrantColor != 0) {
                                        setStatusBarColor2(vibrantColor)
                                    } else {
                                        val defaultColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
                                        val darkVibrantColor = palette.getDarkMutedColor(defaultColor)
                                        setStatusBarColor2(darkVibrantColor)
                                    }
                                }
                            }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } catch (e: Exception) {
            //ignore
        }

        if (show.info.isNotBlank()) {
            descText.visibility = View.VISIBLE
            infoTitle.visibility = View.VISIBLE
            // Literal backslash-n pairs stored in info become real line breaks. The text gets a
            // four-space indent and is collapsed to 4 lines.
            descText.setDescTextWithMaxLines("    ${show.info.replace("\\n", "\n").toSimplified()}", TextView.BufferType.NORMAL, 4)
        } else {
            descText.visibility = View.GONE
            infoTitle.visibility = View.GONE
        }

        editViews.forEach {
            it.visibility = if (editMode) View.VISIBLE else View.GONE
        }
        titleEdit.setText(show.title)
        theaterEdit.setText(show.theater)
        orgEdit.setText(show.orgName)
        // This is the reverse of saveShowEdits: "A,B" becomes "A1B" for editing, and items that
        // are a single space are dropped.
        artistEdit.setText(show.artists.split(",").filter { it != " " }.joinToString("1"))
        infoEdit.setText(show.info)
        playEdit.setText(show.plays.split(",").filter { it != " " }.joinToString("1"))

        // Runs last, after show.plays may have been filled from the title above.
        loadDramaInfo()
    }

    /**
     * Matches organizations whose name or name2 contains the traditional form of orgName, and
     * shows only the first match. The large organization block stays hidden when nothing matches
     * or the query fails.
     */
    private fun loadOrgInfo() {
        val query = BmobQuery<Organization>()
        val queries = arrayListOf<BmobQuery<Organization>>().apply {
            this.add(BmobQuery<Organization>().addWhereContains("name", show.orgName.toTraditional()))
            this.add(BmobQuery<Organization>().addWhereContains("name2", show.orgName.toTraditional()))
        }
        query.or(queries)
                .findObjects(object : FindListener<Organization>() {
                    override fun done(l: MutableList<Organization>?, e: BmobException?) {
                        if (e == null && l != null && l.isNotEmpty()) {
                            val org = l[0]
                            orgBigLayout.visibility = View.VISIBLE
                            orgBigLayout.setOnClickListener { OrganizationActivity.start(ctx, name = org.name) }
                            orgBgImage.loadImage(org.cover)
                            orgNameBig.text = org.name.toSimplified()
                            roundImage.loadImage(org.logoImg)
                        }
                    }
                })
    }

    // Only a single play name is looked up as a drama
    private fun loadDramaInfo() {
        if (show.plays.contains("1")) return
        // The whole plays string must equal a drama name exactly. On a match, the drama card
        // replaces the play tag list. Otherwise only the card is hidden and the tags stay.
        val bmobQuery = BmobQuery<Drama>().addWhereEqualTo("name", show.plays)
        bmobQuery.findObjects(object : FindListener<Drama>() {
            override fun done(l: MutableList<Drama>?, e: BmobException?) {
                if (e == null && l != null && l.isNotEmpty()) {
                    val drama = l[0] ?: return
                    tvDramaBigLazy.text = "《${drama.name.toSimplified()}》"
                    drama.image?.let { ivDramaBgLazy.loadImage(it) }
                    cardDramaLazy.setOnClickListener { DramaDetailActivity.start(ctx, drama.name.toString()) }
                    cardDramaLazy.visibility = View.VISIBLE
                    playFlowLayout.visibility = View.GONE
                    dramaInfoTitle.visibility = View.VISIBLE
                    dramaInfoTitle.setOnClickListener {
                        showDramaDialog(drama)
                    }
                } else {
                    cardDramaLazy.visibility = View.GONE
                }
            }

        })
    }

    private fun openShowLink(view: View) {
        // The page title is the show_info string, a colon, then the show title. The cover and info
        // are passed along with it.
        openWeb(show.link,
                getString(R.string.show_info) + ":" + show.title,
                show.cover,
                show.info)
    }

    private fun openTicketLink(it: View) {
        // ticketInfo is used directly as the URI. If no app handles it, the
        // ActivityNotFoundException becomes a failure toast and the notice toast is skipped.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(show.ticketInfo))
        try {
            startActivity(intent)
            toast(getString(R.string.ticket_service_from_internet), ctx)
        } catch (e: ActivityNotFoundException) {
            showFailureToast()
        }
    }

    private fun openLivePic(view: View) {
        LivePicActivity.start(ctx, show.objectId, show.liveCover, show.title, show.expireTime)
    }

    private fun openShowPoster(view: View) {
        PicPager2Activity.startWithUrl(ctx, show.avatar)
    }

    private fun initPlayTags() {
        // Tags come from splitting plays on ",". onPlayTagClick splits the same string again, so a
        // tag position indexes the same list as long as show.plays has not changed in between.
        playAdapter = object : TagAdapter<String>(show.plays.split(",")) {
            override fun getView(parent: FlowLayout, position: Int, play: String): View {
                val tv = layoutInflater.inflate(R.layout.layout_search_keyword, playFlowLayout, false) as TextView
                tv.text = "《${play.toSimplified()}》"
                return tv
            }

            override fun isSelected(position: Int, t: String?): Boolean {
                // No tag is ever drawn as selected.
                return false
            }
        }
        playFlowLayout.setAdapter(playAdapter)
        playFlowLayout.setOnTagClickListener { view, position, parent ->
            onPlayTagClick(view, position, parent)
        }
    }

    private fun onPlayTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val playKey = show.plays.split(",")[position]
        SearchResActivity.start(ctx, playKey)
        return true
    }

    private fun showDramaDialog(drama: Drama) {
        val customView = layoutInflater.inflate(R.layout.dialog_drama_info, null)
        val webView = customView.findViewById<WebView>(R.id.webview)
        drama.desc?.let {
            // The description is loaded as HTML with no base URL. When desc is null, the WebView
            // stays empty.
            webView.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null)
        }
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("剧情简介")
                .setView(customView)
                .setPositiveButton("关闭") { di, which -> dismissDialog(di, which) }
                .create()
        dialog.show()
    }

    private fun dismissDialog(di: DialogInterface, b: Int) {
        di.dismiss()
    }

    private fun initArtistList() {
        // A two-column grid bound directly to artists. The adapter keeps this list, which is why
        // fetchArtistInfo sorts it in place and then only notifies the adapter.
        artistAdapter = SimpleBrvahAdapter(R.layout.layout_artist_b, artists)
        artistRecycler.layoutManager = GridLayoutManager(ctx, 2)
        artistRecycler.adapter = artistAdapter
        artistRecycler.setHasFixedSize(true)
        artistAdapter.setOnItemClickListener { adapter, view, position ->
            onArtistItemClick(adapter, view, position)
        }
    }

    private fun onArtistItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only artists whose banner was filled by fetchArtistInfo open an artist page, using the
        // traditional form of the name. Until that query returns, and for unmatched artists, a tap
        // does nothing.
        artists[position].banner.takeIf { !it.isNullOrEmpty() }?.let {
            ArtistActivity.start(ctx, name = artists[position].name.toTraditional())
        }
    }

    private fun parseArtists() {
        // Creates one Artist per comma-separated piece, in order, with nothing filtered out.
        artists = ArrayList(
                show.artists.split(",")
                        .map { name ->
                            Artist(name)
                        }
        )
        initArtistList()
        fetchArtistInfo()
    }

    // Artists without their own banner are ranked lower, unknown artists last
    private fun fetchArtistInfo() {
        val query = BmobQuery<Artist>()
        // Names are sent in traditional form and matched back the same way, so a simplified name
        // still pairs with its traditional record.
        val artistNames = ArrayList(artists.map { it.name.toTraditional() })
        query.addWhereContainedIn("name", artistNames)
                .findObjects(object : FindListener<Artist>() {
                    override fun done(l: MutableList<Artist>?, e: BmobException?) {
                        // On failure, the grid keeps the unsorted list with names as parsed.
                        if (l == null || e != null) {
                            return
                        }
                        // Example: a matched artist with order 5 and its own banner keeps 5. The
                        // same artist with a blank banner, or with a banner equal to the show
                        // poster, gets 5 - 10000 = -9995. An unmatched artist gets -20000.
                        artists.forEach { a ->
                            l.firstOrNull { it.name.toTraditional() == a.name.toTraditional() }
                                    ?.let {
                                        a.banner = it.banner
                                        a.order = it.order
                                        if (a.banner.isNullOrBlank() || a.banner == show.avatar) {
                                            a.order -= 10000
                                        }
                                        // Only matched artists have their display name converted
                                        // to simplified form.
                                        a.name = a.name.toSimplified()
                                    } ?: run {
                                a.order = -20000
                            }
                        }
                        // sortByDescending puts the highest order first in the grid. It
                        // sorts the same list the adapter was built on, so notifying the adapter
                        // shows the new order.
                        artists.sortByDescending { artist -> artist.order }
                        artistAdapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Fetches the record by showId. hideLoading runs first, so the indicator disappears on every
     * outcome. On success, the record replaces show and bindShow redraws the screen.
     */
    private fun loadShow() {
        val query = BmobQuery<HmShow>()
        query.getObject(showId, object : QueryListener<HmShow>() {
            override fun done(result: HmShow?, e: BmobException?) {
                hideLoading()
                if (e != null && result == null) {
                    showFailureToast()
                    finish()
                    return
                }
                show = result!!
                bindShow()
            }
        })
    }

    /**
     * Keeps the status bar and toolbar the same colour. It is called from the Palette callback in
     * bindShow.
     */
    private fun setStatusBarColor2(it: Int) {
        window.statusBarColor = it
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setBackgroundColor(it)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share menu is added only when WeChat is installed.
        if (ctx.isWechatInstalled()) {
            menuInflater.inflate(R.menu.menu_show_detail, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, including the toolbar's up arrow enabled in onCreate, closes the
        // activity. super is still called for every item.
        if (item.itemId == R.id.action_wechat) {
            MinaUtil.shareToMina(ctx, show =  show)
        } else {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The extra key "id" must match the one read in onCreate.
         */
        fun start(ctx: Context, id: String) {
            val i = Intent(ctx, ShowActivity::class.java)
            i.putExtra("id", id)
            ctx.startActivity(i)
        }
    }

}
