/*
 * Copies the given list into a mutable items list and loads news by running NewsLoadBlock on the
 * dispatcher's context through withContext.
 */
package unnamed

class NewsListLoader(
    val repository: NewsSource,
    list: List<Any?>,
    val dispatcher: CoroutineContextHolder
) : AbstractLoader() {

    var items: MutableList<Any?> = ListUtils.toMutableList(list)

    override suspend fun loadNews() {
        // The block is started without a resolved request.
        val request: NewsRequest? = null
        val block = NewsLoadBlock(repository, request, this, null)
        Builders.withContext(dispatcher, block)
    }
}
