package com.telnovan.huangmei.bmob

import com.telnovan.huangmei.mvvm.config.OnlineConfig

/** Source of the remote configuration that gates the app's features. */
interface OnlineConfigRepository {
    /**
     * May return null, so callers need a fallback for the features it gates.
     */
    suspend fun fetchOnlineConfig(): OnlineConfig?
}
