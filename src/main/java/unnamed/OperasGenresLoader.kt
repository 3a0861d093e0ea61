/*
 * Loads genres and, while the activity is alive and the list is non-empty, replaces its genre
 * items. It then runs a GenresRequest with them on the IO dispatcher.
 */
package unnamed

import com.telnovan.huangmei.ui.opera.OperasActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OperasGenresLoader(private val activity: OperasActivity) {
    suspend fun load() {
        val result = activity.showRepository.loadGenres(false)
        // A failed load is ignored and leaves the current items untouched.
        if (result.isSuccess) {
            val genres = result.getOrThrow()
            if (!activity.isFinishing && !activity.isDestroyed && genres.isNotEmpty()) {
                activity.genresState().items.clear()
                activity.genresState().items.addAll(genres)
                val allGenres = activity.genresState().items
                withContext(Dispatchers.IO, GenresRequest("genres", allGenres, null))
            }
        }
    }
}
