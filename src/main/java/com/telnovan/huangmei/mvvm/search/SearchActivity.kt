/*
 * Starts a search from typed text, from a hot keyword in the tag cloud, or from a recent keyword.
 * Each search is added to the recent list, recorded through SearchViewModel and handed to
 * BizUtil.handleSearchKeyword, which opens the matching page. Hot keywords load once in onCreate
 * behind a spinner. Recent keywords are reloaded and redrawn in onResume, so a search made here is
 * listed when the user comes back. The start extras can prefill the input, or focus it and raise
 * the keyboard.
 */
package com.telnovan.huangmei.mvvm.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.moxun.tagcloudlib.view.TagsAdapter
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.databinding.ActivitySearchBinding
import com.telnovan.huangmei.mvvm.image.SearchKeyword
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.views.flowlayout.FlowLayout
import com.telnovan.huangmei.views.flowlayout.TagAdapter

/**
 * 搜索入口：输入关键词，或点热门关键词、最近搜索过的关键词。关键词交给 BizUtil.handleSearchKeyword，
 * 由它打开对应的页面（名家、流派、演出……），其余的打开 SearchResActivity。
 */
class SearchActivity : BaseAdActivity() {
    private lateinit var binding: ActivitySearchBinding
    private val viewModel = SearchViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.search)

        // A prefilled keyword puts the cursor at its end.
        intent.getStringExtra(KEY_KEYWORD)?.let {
            binding.etKw.setText(it)
            binding.etKw.setSelection(it.length)
        }
        // Only the keyboard's search action is consumed; other actions keep their default
        // handling.
        binding.etKw.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInput()
                true
            } else false
        }
        binding.ivSearch.setOnClickListener { searchInput() }
        binding.ivSearchClear.setOnClickListener { binding.etKw.setText("") }
        if (intent.getBooleanExtra(KEY_FOCUS_INPUT, false)) {
            binding.etKw.requestFocus()
            // The keyboard request is posted so that it runs after the focus request has been
            // handled.
            binding.etKw.post {
                getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(binding.etKw, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        binding.aviHot.show()
        viewModel.loadHotKeywords { showHotKeywords() }
        binding.tflRecent.setOnTagClickListener { _, position, _ ->
            search(SearchKeyword(viewModel.recentKeywords[position]))
            true
        }
        initAds()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadRecentKeywords()
        showRecentKeywords()
    }

    private fun searchInput() {
        val text = binding.etKw.text.toString().trim()
        // Input that is empty or only spaces starts no search.
        if (text.isBlank()) return
        search(SearchKeyword(text))
    }

    private fun search(keyword: SearchKeyword) {
        // The recent list is updated before the next page opens, so it is current when this screen
        // resumes.
        viewModel.addRecentKeyword(keyword.text)
        viewModel.recordKeyword(keyword.text)
        BizUtil.handleSearchKeyword(this, keyword)
    }

    private fun showHotKeywords() {
        // The hot keywords arrive through a callback that may run after the screen closed.
        if (isFinishing || isDestroyed) return
        binding.aviHot.hide()
        // With no hot keywords the section is hidden, but an empty adapter is still set.
        binding.rlHot.visibility = if (viewModel.hotKeywords.isEmpty()) View.GONE else View.VISIBLE
        binding.tc.setAdapter(object : TagsAdapter() {
            override fun getCount() = viewModel.hotKeywords.size

            override fun getView(context: Context, position: Int, parent: ViewGroup): View {
                val keyword = viewModel.hotKeywords[position]
                return keywordView(parent, keyword.text).apply {
                    // Hot keywords keep their type, so e.g. a genre keyword opens the genre page.
                    setOnClickListener { search(SearchKeyword(keyword.text).also { it.type = keyword.type }) }
                }
            }
        })
    }

    private fun showRecentKeywords() {
        // A fresh adapter is set on each resume, built from the list that loadRecentKeywords has
        // just filled.
        binding.tflRecent.setAdapter(object : TagAdapter<String>(viewModel.recentKeywords) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View =
                keywordView(parent, t)
        })
    }

    private fun keywordView(parent: ViewGroup, text: String): TextView =
        (LayoutInflater.from(this).inflate(R.layout.layout_search_keyword, parent, false) as TextView)
            .apply { this.text = text }

    companion object {
        private const val KEY_KEYWORD = "keyword"
        private const val KEY_FOCUS_INPUT = "focus_input"

        @JvmStatic
        @JvmOverloads
        fun start(ctx: Context, keyword: String? = null) {
            // A null keyword leaves the input empty.
            ctx.startActivity(Intent(ctx, SearchActivity::class.java).putExtra(KEY_KEYWORD, keyword))
        }

        fun launch(ctx: Context) = start(ctx)

        /** Opens the search with the keyword input focused and the keyboard up. */
        fun startWithKeyword(ctx: Context) {
            ctx.startActivity(Intent(ctx, SearchActivity::class.java).putExtra(KEY_FOCUS_INPUT, true))
        }
    }
}
