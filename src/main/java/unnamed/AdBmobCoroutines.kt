/*
 * Bridges Bmob ad queries into suspending calls that return Result, so any failure becomes
 * Result.failure instead of throwing. Each query hands its continuation to a listener, and
 * cancelling the coroutine disposes the pending request.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.HmAd
import com.telnovan.huangmei.data.repository.FetchAdsListener
import com.telnovan.huangmei.data.repository.PublishHomeAdListener
import kotlinx.coroutines.suspendCancellableCoroutine

class AdBmobCoroutines {
    suspend fun fetchAds(limit: Int): Result<List<HmAd>> = runCatching {
        val query = BmobQuery<HmAd>().apply {
            order("-order")
            addWhereNotEqualTo("isDeleted", true)
            setLimit(limit)
        }
        val ads = suspendCancellableCoroutine<List<HmAd>> { cont ->
            val disposable = query.findObjects(FetchAdsListener(cont))
            cont.invokeOnCancellation { disposable.dispose() }
        }
        ads.forEach { NewsPostProcessor.process(it) }
        ads
    }

    suspend fun publishHomeAd(ad: HmAd): Result<String> = runCatching {
        val query = BmobQuery<HmAd>().apply {
            setLimit(1)
            addWhereEqualTo("location", "home")
            order("-order")
        }
        val ads = suspendCancellableCoroutine<List<HmAd>> { cont ->
            val disposable = query.findObjects(PublishHomeAdListener(cont))
            cont.invokeOnCancellation { disposable.dispose() }
        }
        // With no home ad the new order is 2; if the top ad has order 7, it gets 9 and sorts first
        // under "-order".
        val maxOrder = ads.firstOrNull()?.order ?: 0
        ad.order = maxOrder + 2
        BmobAwait.save(ad)
    }
}
