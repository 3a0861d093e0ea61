/*
 * Lists accompaniments in a paged vertical list, with a horizontal row of filter tags above it,
 * backed by an AccListViewModel. A tag click sets the view model's type and refreshes. Scrolling
 * to the end calls loadNextPage, and a local broadcast with action_acc_refresh also refreshes. The
 * view model's loading flag drives the screen: its change callback shows or hides the loading
 * indicator, updates the load-more state and redraws the list. The list adapter shares the view
 * model's accs list directly.
 */
package com.telnovan.huangmei.mvvm.acc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.music.PlayerService
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.SimpleTag
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.wxapi.MinaUtil

class AccListActivity : BaseActivity() {
  /**
   * Wraps viewModel.accs itself, so it only needs notifyDataSetChanged after the view model
   * changes that list.
   */
  lateinit var adapter: SimpleBrvahAdapter
  private val tags = ArrayList<SimpleTag>()
  private lateinit var typeAdapter: SimpleBrvahAdapter
  lateinit var viewModel: AccListViewModel
  private lateinit var rvAcc: RecyclerView
  private lateinit var rvAccTag: RecyclerView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    transparentNavigationbar()
    window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
    setContentView(R.layout.activity_acc_list)
    rvAcc = findViewById(R.id.rv_acc)
    rvAccTag = findViewById(R.id.rv_acc_tag)
    // Index order matters here, because a tag's position, not the number stored in the SimpleTag,
    // becomes viewModel.type. Positions 1 to 3 become vocal-type filters, and position 4 becomes
    // the status 1 wish-list query. Only the first tag starts checked, which matches the view
    // model's initial type 0.
    tags.add(SimpleTag(getString(R.string.all), 0, "", 0, true))
    tags.add(SimpleTag(getString(R.string.male_voice), 1, "", 0, false))
    tags.add(SimpleTag(getString(R.string.female_voice), 2, "", 0, false))
    tags.add(SimpleTag(getString(R.string.duet), 3, "", 0, false))
    tags.add(SimpleTag(getString(R.string.acc_wish_list), 10, "", 0, false))
    setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
    // The up arrow enabled here arrives in onOptionsItemSelected, which finishes the activity.
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    title = getString(R.string.top_accompaniment)
    findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.action_search -> SearchActivity.startWithKeyword(mContext)
        R.id.action_add_acc -> AlertDialog.Builder(mContext)
          .setMessage(getString(R.string.add_acc_tip))
          .setCancelable(true)
          .setNegativeButton(getString(R.string.cancel), null)
          .setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface?, which: Int ->
            showErrorDialog(4)
          }.show()
        R.id.action_wechat -> MinaUtil.openMiniProgram(ctx, MinaUtil.ResType.ACC)
      }
      true
    }
    // Created before the list adapter, because that adapter is built on this view model's accs
    // list.
    viewModel = AccListViewModel()
    typeAdapter = SimpleBrvahAdapter(R.layout.item_simple_tag, tags)
    rvAccTag.adapter = typeAdapter
    typeAdapter.openLoadAnimation(ScaleInAnimation())
    rvAccTag.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
    typeAdapter.setOnItemClickListener { _, _, position ->
      viewModel.type = position
      adapter.setEnableLoadMore(true)
      viewModel.refresh()
      for (tag in tags) {
        tag.isChecked = false
      }
      tags[position].isChecked = true
      typeAdapter.notifyDataSetChanged()
    }
    adapter = SimpleBrvahAdapter(R.layout.item_acc, viewModel.accs)
    rvAcc.adapter = adapter
    adapter.openLoadAnimation(SlideInBottomAnimation())
    rvAcc.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    rvAcc.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows with status 1 are wish-list entries and do not open AccActivity, while every other
        // row opens it with that Acc.
        if (viewModel.accs[position].status == 1) {
          // Wish-list entries (status 1) are not opened
          viewModel.accs[position].sns
        } else {
          AccActivity.startWithAcc(mContext, viewModel.accs[position])
        }
      }
    })
    // Runs on every change of the loading flag. When the flag goes true, the loading view appears
    // only for page 0, so load-more keeps the list visible. When it goes false, this decides
    // whether paging continues: with pageSize 12, a final batch of 12 keeps load-more on, while 5
    // or 0 items turns it off.
    viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (viewModel.loading.get()) {
          if (viewModel.page == 0) {
            showLoading(false)
          }
        } else {
          hideLoading()
          if (!viewModel.hasMore()) {
            adapter.setEnableLoadMore(false)
          } else {
            adapter.loadMoreComplete()
          }
          adapter.notifyDataSetChanged()
        }
      }
    })
    findViewById<View>(R.id.fab).setOnClickListener { v : View ->
      PlayerService.openPage(mContext)
    }
    // Starts the initial load of the All category, and the loading callback above takes over when
    // it finishes.
    showLoading(false)
    viewModel.refresh()
    // Registered after the first refresh, and each trigger advances page by one and appends the
    // next batch.
    adapter.setOnLoadMoreListener({ viewModel.loadNextPage() }, rvAcc)
    val intentFilter = IntentFilter()
    // Other screens can send this local action to force a reload from page 0, and the receiver is
    // unregistered in onDestroy.
    intentFilter.addAction("action_acc_refresh")
    LocalBroadcastManager.getInstance(mContext)
      .registerReceiver(refreshReceiver, intentFilter)
    val toolbarRoller = ToolbarRoller()
    val view = findViewById<View>(R.id.ll_top)
    toolbarRoller.attach(view, rvAcc)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_acc_list, menu)
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(mContext)
      .unregisterReceiver(refreshReceiver)
  }

  /**
   * A property initializer, so it exists as soon as the activity is constructed, before onCreate
   * registers it. Like a tag click, it re-enables load-more before refreshing.
   */
  private val refreshReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if ("action_acc_refresh" == intent.action) {
        adapter.setEnableLoadMore(true)
        viewModel.refresh()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Any item routed here, such as the up arrow, closes the screen.
    finish()
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // Re-checked on every resume, so the button shows pause while PlayerService is playing and
    // play otherwise, even if playback changed on another screen.
    if (PlayerService.playing) {
      findViewById<FloatingActionButton>(R.id.fab).setImageResource(R.drawable.ic_pause_white)
    } else {
      findViewById<FloatingActionButton>(R.id.fab).setImageResource(R.drawable.ic_play_white)
    }
  }

  companion object {
    /**
     * Starts this screen from any Context without extras.
     */
    fun start(ctx: Context) {
      val starter = Intent(ctx, AccListActivity::class.java)
      ctx.startActivity(starter)
    }
  }
}
