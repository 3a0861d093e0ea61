package com.telnovan.huangmei.ui

import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.telnovan.huangmei.bmob.OnlineConfigBmobRepository
import com.telnovan.huangmei.framework.HomeBaseFragment
import com.telnovan.huangmei.utils.applyOnlineConfig
import kotlinx.coroutines.launch

/** Shows the home tabs: the selected fragment above a bottom bar with each tab's icon and title. */
fun HomeActivity.setHomeContent(fragments: List<HomeBaseFragment>) {
    setContent { HomeTabs(this, fragments) }
}

@Composable
private fun HomeTabs(activity: HomeActivity, fragments: List<HomeBaseFragment>) {
    // The first tab shown is the activity's stored tabIndex, and showTab writes each later choice
    // back to it.
    var selected by remember { mutableIntStateOf(activity.tabIndex) }
    Column(Modifier.fillMaxSize()) {
        // factory runs once, so the container keeps one generated id. update runs again whenever
        // selected changes and swaps the fragment shown.
        AndroidView(
            factory = { ctx -> FragmentContainerView(ctx).apply { id = View.generateViewId() } },
            modifier = Modifier.weight(1f).fillMaxWidth(),
            update = { container -> activity.showTab(container.id, fragments, selected) },
        )
        NavigationBar {
            fragments.forEachIndexed { index, fragment ->
                NavigationBarItem(
                    selected = index == selected,
                    onClick = { selected = index },
                    icon = { TabIcon(fragment.tabIcon, index == selected) },
                    label = { Text(fragment.title ?: "") },
                )
            }
        }
    }
}

/** The tab's selector drawable in its selected or normal state. */
@Composable
private fun TabIcon(icon: Int, selected: Boolean) {
    // mutate() gives this drawable its own state, so selecting it does not change other users of
    // the same resource. !! throws if the id has no drawable.
    val drawable = ContextCompat.getDrawable(LocalContext.current, icon)!!.mutate()
    drawable.state = if (selected) intArrayOf(android.R.attr.state_selected) else intArrayOf()
    // The drawable is drawn into a 72x72 bitmap and shown at 24dp.
    Image(drawable.toBitmap(72, 72).asImageBitmap(), null, Modifier.size(24.dp))
}

/** Adds every tab fragment to the container once, then shows only the selected one. */
private fun HomeActivity.showTab(containerId: Int, fragments: List<HomeBaseFragment>, index: Int) {
    tabIndex = index
    val fm = supportFragmentManager
    val transaction = fm.beginTransaction()
    fragments.forEachIndexed { i, fragment ->
        if (!fragment.isAdded) transaction.add(containerId, fragment)
        if (i == index) transaction.show(fragment) else transaction.hide(fragment)
    }
    // commitNow applies the change before returning, so the chosen fragment is visible within this
    // update.
    transaction.commitNow()
}

/** Applies the remote configuration once the home screen starts. */
fun HomeActivity.launchStartup() {
    lifecycleScope.launch {
        // A failed fetch gives null, and the configuration already in use stays in place.
        val config = runCatching { OnlineConfigBmobRepository().fetchOnlineConfig() }.getOrNull()
        if (config != null) applyOnlineConfig(config, this@launchStartup)
        // A home tab already shown rebuilds its entrances, videos and ad from the applied config.
        if (config != null && homeTab.value.view != null) homeTab.value.refreshEntrances()
    }
}

/** Back leaves the app the way the exit action does. */
fun HomeActivity.addBackCallback() {
    // The callback is tied to this activity's lifecycle and is removed when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this) { HomeActivity.exitApp(this@addBackCallback) }
}
