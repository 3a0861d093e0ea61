/*
 * Calls host.accRepository.fetch with the host's keyword, page and 20, then hands a copy of the
 * list, or the error, to host.deliver.
 */
package unnamed

import cn.bmob.v3.exception.BmobException

class AccListLoadCoroutine(
    private val host: VideoListHost,
) {
    suspend operator fun invoke() {
        val result = host.accRepository.fetch(
            host.keyword,
            host.page,
            20
        )

        result.onSuccess { data ->
            host.deliver(ArrayList(data), null)
        }.onFailure { throwable ->
            host.deliver(null, throwable as? BmobException ?: BmobException(throwable))
        }
    }
}
