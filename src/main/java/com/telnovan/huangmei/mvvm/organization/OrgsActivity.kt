/*
 * Lists organizations fetched from a Bmob table and opens the detail screen for a tapped row.
 * onCreate builds the toolbar and a RecyclerView whose adapter is backed by the same orgs list,
 * shows the loading view and then calls loadOrgs. The query callback replaces the list's contents
 * with the converted rows and starts WeatherService with a copy. Whatever the result, even an
 * error or an empty list, it then notifies the adapter and hides loading. The options menu, whose
 * map action opens a mini program, is inflated only when isReviewing returns false.
 */
package com.telnovan.huangmei.mvvm.organization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.wxapi.openMiniProgram

class OrgsActivity : BaseActivity() {
    /**
     * Shared with the adapter and only mutated in place, never reassigned, so notifyDataSetChanged
     * picks up the new rows.
     */
    private val orgs = ArrayList<Organization>()
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SimpleBrvahAdapter

    companion object {
        fun start(ctx: Activity) {
            val intent = Intent(ctx, OrgsActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    /**
     * Asks for rows sorted ascending by sortNum whose isDeleted is not true, capped at 100, and
     * the result arrives later in done.
     */
    private fun loadOrgs() {
        val query: BmobQuery<Organization> = BmobQuery()
        query.order("sortNum")
        query.addWhereNotEqualTo("isDeleted", true)
        query.setLimit(100)
        query.findObjects(object : FindListener<Organization>() {
            override fun done(list: MutableList<Organization>?, e: BmobException?) {
                // On an error, a null list or an empty list the old rows stay, but the adapter
                // refresh and hideLoading below still run.
                if (e == null && list != null && !list.isEmpty()) {
                    orgs.clear()
                    // apply returns the list itself, so each element's name and city are rewritten
                    // in place before the rows are added to orgs.
                    orgs.addAll(list.apply {
                        map { org ->
                            org.name = org.name.toSimplified()
                            org.city = org.city.toSimplified()
                        }
                    })
                    // The troupes' weather is refreshed in the background, at most once an hour each.
                    startService(Intent(ctx, WeatherService::class.java).putExtra(WeatherService.ORG_LIST, ArrayList(orgs)))
                }
                adapter.notifyDataSetChanged()
                hideLoading()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        transparentNavigationbar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orgs)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.org_recommend)
        recyclerView = findViewById(R.id.rv)
        // Assigned before loadOrgs runs, since the query callback uses the lateinit adapter.
        adapter = SimpleBrvahAdapter(R.layout.item_org, orgs)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // Position i indexes orgs directly because the adapter shows that same list.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            OrganizationActivity.start(ctx, name = orgs[i].name, organization = orgs[i])
        }
        showLoading()
        loadOrgs()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isReviewing(this))
            menuInflater.inflate(R.menu.menu_orgs, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_map -> {
                openMiniProgram()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }
}
