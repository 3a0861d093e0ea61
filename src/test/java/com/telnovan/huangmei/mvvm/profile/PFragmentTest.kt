/*
 * Drives the profile tab of HomeActivity under Robolectric and checks what its controls store or
 * start. Each test calls openProfile first, which builds a fresh HomeActivity, sets home, taps the
 * tab by its label and returns the tab fragment's view. The dialog helpers read whichever
 * AlertDialog ShadowDialog recorded last, so they belong right after the tap that shows one. The
 * youth helpers run in a fixed order: confirm, then the PswActivity built from the intent home
 * started, then enter.
 */
package com.telnovan.huangmei.mvvm.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.telnovan.huangmei.R
import com.telnovan.huangmei.clickText
import com.telnovan.huangmei.entity.Feedback
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.config.AppVersion
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.mvvm.youth.PswActivity
import com.telnovan.huangmei.save
import com.telnovan.huangmei.stored
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile tab (我的): content language and app update, youth PIN, feedback. */
@RunWith(RobolectricTestRunner::class)
class PFragmentTest {

    /**
     * Set by openProfile. The intent reads in pinScreen and in the update test depend on it, so
     * openProfile must run first.
     */
    private lateinit var home: HomeActivity

    private fun openProfile(): View {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleMain()
        assertTrue(clickText(home.window.decorView, home.getString(R.string.profile)))
        idleMain()
        // requireView throws if the tab fragment has no view, so a tab that was never shown fails
        // here rather than at a later findViewById.
        return home.profileTab.value.requireView()
    }

    /**
     * The cast fails if no dialog was shown or if the latest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
    }

    /**
     * apply returns the PswActivity itself, so callers can check isFinishing after the button tap.
     */
    private fun enter(psw: PswActivity, pin: String) = psw.apply {
        findViewById<EditText>(R.id.et_pin).setText(pin)
        findViewById<View>(R.id.btn_action).performClick()
    }

    /** Confirms the youth dialog and enters [pin] on the PIN screen it opens. */
    private fun pinScreen(pin: String): PswActivity {
        confirm()
        return enter(Robolectric.buildActivity(PswActivity::class.java, shadowOf(home).nextStartedActivity).setup().get(), pin)
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private fun editText(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun traditionalContentShowsAsStored() {
        save(HmNews().apply { title = "黃梅戲進校園"; url = "https://news.example/1" })
        save(HmNews().apply { title = "天仙配"; url = "https://news.example/2" })
        // This item has an empty title, and the list checked below expects only the two titled
        // items.
        save(HmNews().apply { title = ""; url = "https://news.example/3" })

        openProfile().findViewById<View>(R.id.sp_lan).performClick()
        // Picks the spinner's second entry (position 1). The stored value expected next is 3, so
        // position and stored value differ.
        shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!.performItemClick(null, 1, 1)
        assertEquals(3, SharedPreferencesUtil.getInt("content_language"))

        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleMain()
        // Titles are sorted before comparing, so the order in which the fresh HomeActivity loads
        // them does not matter.
        assertEquals(listOf("天仙配", "黃梅戲進校園"), again.homeTab.value.newsAdapter.data.map { (it as HmNews).title }.sorted())
    }

    @Test
    fun updateHandsTheNewApkToTheBrowser() {
        SharedPreferencesUtil.putInt("latest_version_code", 240)
        save(AppVersion().apply { versionCode = 230; versionName = "1.5.0"; status = 1; apkDownloadUrl = "https://dl.example/hm-1.5.0.apk" })
        save(AppVersion().apply { versionCode = 240; versionName = "1.6.0"; status = 1; apkDownloadUrl = "https://dl.example/hm-1.6.0.apk" })
        // This entry has the highest code but status 0. The expected download is the 240 entry,
        // which matches latest_version_code.
        save(AppVersion().apply { versionCode = 250; versionName = "草稿"; status = 0; apkDownloadUrl = "https://dl.example/draft.apk" })

        val profile = openProfile()
        // Kept to compare by identity, so waitFor ends only when a new dialog has appeared.
        val before = ShadowDialog.getLatestDialog()
        profile.findViewById<View>(R.id.ll_check_update).performClick()
        // The version is looked up off the main thread; the dialog comes back on it.
        waitFor { ShadowDialog.getLatestDialog() !== before }
        confirm()

        val chooser = shadowOf(home).nextStartedActivity
        // The started activity is a chooser, and the VIEW intent it wraps sits in EXTRA_INTENT.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_VIEW, "https://dl.example/hm-1.6.0.apk"), listOf(view.action, view.dataString))
    }

    @Test
    fun theYouthPinTurnsYouthModeOnAndOnlyItTurnsItOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "OPPO")
        val youth = openProfile().findViewById<View>(R.id.switch_youth)

        youth.performClick()
        // With the first PIN, the PIN screen finishes and youth mode is stored as on.
        assertTrue(pinScreen("2468").isFinishing)
        assertTrue(SharedPreferencesUtil.getBoolean("youth"))

        youth.performClick()
        val verify = pinScreen("1357")
        // A PIN other than the one set keeps the screen open. Only the set PIN closes it and turns
        // youth mode off.
        assertFalse(verify.isFinishing)
        assertTrue(enter(verify, "2468").isFinishing)
        assertFalse(SharedPreferencesUtil.getBoolean("youth"))
    }

    @Test
    fun feedbackIsStored() {
        openProfile().findViewById<View>(R.id.fl_feedback).performClick()
        editText(dialog().window!!.decorView)!!.setText("第三段唱词有错字")
        confirm()

        val feedback = stored<Feedback>().single()
        assertEquals(listOf("第三段唱词有错字", 0), listOf(feedback.content, feedback.resType))
    }
}
