/*
 * Lists the downloaded arias that AudioCacheViewModel loads, and a tap opens the aria's page. The
 * adapter is built on viewModel.operas after that list is filled. A row's delete button reaches
 * showDeleteDialog through the adapter's extra. Confirming the dialog deletes the file through
 * ScopedStorageUtils on Android Q and later, removes the aria from BizUtil's cache and from the
 * shared list, and then redraws.
 */
package com.telnovan.huangmei.mvvm.opera

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ActivityAudioCacheBinding
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.audiocache.AudioCacheViewModel
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.ScopedStorageUtils

/**
 * 已下载的唱段：点一项打开唱段，点删除按钮删掉下载的文件。
 */
class CachedOperasActivity : BaseActivity() {
    private lateinit var binding: ActivityAudioCacheBinding
    /**
     * Created with the activity, so it exists before onCreate binds it to the layout.
     */
    private val viewModel = AudioCacheViewModel()
    private lateinit var adapter: SimpleBrvahAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_cache)
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.downloaded)

        viewModel.loadCachedOperas()
        adapter = SimpleBrvahAdapter(R.layout.item_opera_cached, viewModel.operas)
        // The rows' delete button calls showDeleteDialog on this activity.
        adapter.extra = this
        binding.rvAudioCache.layoutManager = LinearLayoutManager(this)
        binding.rvAudioCache.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            OperaActivity.startWithOpera(this, viewModel.operas[position], view)
        }
    }

    fun showDeleteDialog(opera: Opera?) {
        // A null aria from a row opens no dialog.
        if (opera == null) return
        AlertDialog.Builder(this)
            .setMessage(R.string.confirm_delete_downloaded)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                // From Android Q on the file is in the media store, as the aria page deletes it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ScopedStorageUtils.deleteOperaFile(opera, this)
                BizUtil.removeOperaCache(opera)
                // The adapter shows this same list, so removing the aria here drops its row once
                // notified.
                viewModel.operas.remove(opera)
                adapter.notifyDataSetChanged()
            }
            .show()
    }

    companion object {
        fun start(ctx: Activity) {
            ctx.startActivity(Intent(ctx, CachedOperasActivity::class.java))
        }
    }
}
