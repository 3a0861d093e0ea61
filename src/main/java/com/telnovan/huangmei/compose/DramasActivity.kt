package com.telnovan.huangmei.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.telnovan.huangmei.bmob.DramaBmobRepository
import com.telnovan.huangmei.compose.ui.theme.HuangmeiTheme
import com.telnovan.huangmei.entity.Drama
import kotlinx.coroutines.launch

/**
 * The drama catalogue in Compose: the first page of dramas in a row (DramaList). Its Hilt base
 * injects it, so it needs the Hilt application component.
 */
class DramasActivity : Hilt_DramasActivity() {
    private var dramas by mutableStateOf(ArrayList<Drama>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HuangmeiTheme {
                DramaList(dramas)
            }
        }
        lifecycleScope.launch {
            dramas = ArrayList(DramaBmobRepository().fetchDramaList(0, 20, null))
        }
    }
}
