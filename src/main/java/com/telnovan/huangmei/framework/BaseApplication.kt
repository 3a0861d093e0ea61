package com.telnovan.huangmei.framework

import android.app.Application
import cn.bmob.v3.Bmob
import com.umeng.commonsdk.UMConfigure
import io.paperdb.Paper

/**
 * The application: keeps the instance for code without a context, and starts the SDKs. Only
 * what needs no consent starts in onCreate; the rest waits for the privacy agreement.
 */
class BaseApplication : Application() {

    companion object {
        lateinit var instance: BaseApplication

        /** Download URLs in progress, so that DownloadService starts each only once. */
        @JvmField
        var downloadingUrls: MutableList<String>? = null

        fun initAfterPrivacyAgreed() {
            UMConfigure.init(instance, UMENG_APP_KEY, channel(), UMConfigure.DEVICE_TYPE_PHONE, "")
        }

        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val BMOB_APP_KEY = "YOUR_BMOB_APP_KEY"

        private fun channel(): String =
            instance.packageManager.getApplicationInfo(instance.packageName, android.content.pm.PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL") ?: "develop"
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Bmob.initialize(this, BMOB_APP_KEY)
        Paper.init(this)
        UMConfigure.preInit(this, UMENG_APP_KEY, channel())
    }
}
