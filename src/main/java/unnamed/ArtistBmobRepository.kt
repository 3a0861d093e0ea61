/*
 * Reads Artist records from the Bmob backend through BmobQuery builders, with one suspend method
 * per kind of lookup. Each method builds a query, awaits it, and passes every returned artist to
 * NewsPostProcessor.process before handing the list back. runCatching turns any thrown exception
 * into a failed Result. Name, genre, role and special filters go through TextNormalizer.normalize
 * first. The class holds no state.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.Artist

class ArtistBmobRepository {

    suspend fun fetchAllArtists(limit: Int): Result<List<Artist>> = runCatching {
        BmobQuery<Artist>()
            .order("pinyin")
            .setLimit(limit)
            .awaitFindObjects()
            .also { it.forEach { artist -> NewsPostProcessor.process(artist) } }
    }

    /**
     * Yields a successful null when awaitGetObject gives null, and processing runs only on a
     * non-null artist.
     */
    suspend fun fetchArtistById(id: String): Result<Artist?> = runCatching {
        BmobQuery<Artist>()
            .awaitGetObject(id)
            .also { it?.let { artist -> NewsPostProcessor.process(artist) } }
    }

    /**
     * Matches the normalized name exactly and excludes records whose isDeleted is true. Limit 1
     * with firstOrNull yields null when nothing matches.
     */
    suspend fun fetchArtistByName(name: String): Result<Artist?> = runCatching {
        BmobQuery<Artist>()
            .addWhereEqualTo("name", TextNormalizer.normalize(name))
            .addWhereNotEqualTo("isDeleted", true)
            .setLimit(1)
            .awaitFindObjects()
            .firstOrNull()
            ?.also { NewsPostProcessor.process(it) }
    }

    suspend fun fetchArtists(
        page: Int,
        pageSize: Int,
        genre: String?,
        role: String?,
        special: String?
    ): Result<List<Artist>> = runCatching {
        BmobQuery<Artist>().apply {
            addWhereEqualTo("isDeleted", false)
            order("-order")
            setLimit(pageSize)
            // Pages are 1-based, so page 3 with pageSize 20 skips 40 rows.
            setSkip((page - 1) * pageSize)

            if (!genre.isNullOrBlank()) {
                addWhereEqualTo("genre", TextNormalizer.normalize(genre))
            }

            if (!role.isNullOrBlank()) {
                val normalizedRole = TextNormalizer.normalize(role)
                // Two roles widen into an OR of substring matches: 旦 also matches 青衣, and 净 also
                // matches 花脸. Any other role is a plain substring match.
                when (normalizedRole) {
                    "旦" -> {
                        or(
                            listOf(
                                BmobQuery<Artist>().addWhereContains("role", "旦"),
                                BmobQuery<Artist>().addWhereContains("role", "青衣")
                            )
                        )
                    }
                    "净" -> {
                        or(
                            listOf(
                                BmobQuery<Artist>().addWhereContains("role", "净"),
                                BmobQuery<Artist>().addWhereContains("role", "花脸")
                            )
                        )
                    }
                    else -> addWhereContains("role", normalizedRole)
                }
            }

            if (!special.isNullOrBlank()) {
                // A normalized 白玉兰奖 becomes 白玉兰; otherwise the raw input is kept. 流派宗师 then
                // becomes 宗师, and the chosen term is normalized again before matching.
                val searchTerm = when (TextNormalizer.normalize(special)) {
                    "白玉兰奖" -> "白玉兰"
                    else -> special
                }.let { if (it == "流派宗师") "宗师" else it }
                addWhereContains("special", TextNormalizer.normalize(searchTerm))
            }
        }
            .awaitFindObjects()
            .also { it.forEach { artist -> NewsPostProcessor.process(artist) } }
    }

    suspend fun fetchArtistsByNames(names: ArrayList<String>): Result<List<Artist>> = runCatching {
        // Skips the query and returns an empty success if the list is empty, or if every entry is
        // blank after trimming and normalizing.
        if (names.isEmpty()) {
            return@runCatching emptyList()
        }

        val normalizedNames = names.map { TextNormalizer.normalize(it.trim()) }
            .filter { it.isNotEmpty() }

        if (normalizedNames.isEmpty()) {
            return@runCatching emptyList()
        }

        // The limit grows with the name count but never drops below 50: 3 names give 50, and 80
        // names give 80.
        val limit = normalizedNames.size.coerceAtLeast(50)

        BmobQuery<Artist>()
            .addWhereContainedIn("name", normalizedNames)
            .addWhereNotEqualTo("isDeleted", true)
            .order("-order")
            .setLimit(limit)
            .awaitFindObjects()
            .also { it.forEach { artist -> NewsPostProcessor.process(artist) } }
    }

    /**
     * Differs from fetchTopRatedArtists only in its sort key (order here, ratingCount there). Both
     * sort descending over artists whose isDeleted is false.
     */
    suspend fun fetchHotArtists(limit: Int): Result<List<Artist>> = runCatching {
        BmobQuery<Artist>()
            .addWhereEqualTo("isDeleted", false)
            .order("-order")
            .setLimit(limit)
            .awaitFindObjects()
            .also { it.forEach { artist -> NewsPostProcessor.process(artist) } }
    }

    suspend fun fetchTopRatedArtists(limit: Int): Result<List<Artist>> = runCatching {
        BmobQuery<Artist>()
            .addWhereEqualTo("isDeleted", false)
            .order("-ratingCount")
            .setLimit(limit)
            .awaitFindObjects()
            .also { it.forEach { artist -> NewsPostProcessor.process(artist) } }
    }

    suspend fun searchArtists(
        keyword: String,
        orgNames: List<String>,
        page: Int,
        pageSize: Int
    ): Result<List<Artist>> = runCatching {
        // The keyword is a substring match on genre or orgName, and each non-blank entry in
        // orgNames adds another orgName match to the same OR.
        val queries = mutableListOf(
            BmobQuery<Artist>().addWhereContains("genre", keyword),
            BmobQuery<Artist>().addWhereContains("orgName", keyword)
        ).apply {
            orgNames.forEach { orgName ->
                if (orgName.isNotBlank()) {
                    add(BmobQuery<Artist>().addWhereContains("orgName", orgName))
                }
            }
        }

        BmobQuery<Artist>().apply {
            or(queries)
            addWhereEqualTo("isDeleted", false)
            setSkip((page - 1) * pageSize)
            setLimit(pageSize)
            // Sorts by level descending, breaking ties by order descending.
            order("-level,-order")
        }
            .awaitFindObjects()
            .also { artists ->
                artists.forEach { artist ->
                    if (artist.banner.isNullOrBlank() && !artist.avatar.isNullOrBlank()) {
                        // Copies the avatar into banner when banner is blank, before
                        // post-processing.
                        artist.banner = artist.avatar
                    }
                    NewsPostProcessor.process(artist)
                }
            }
    }
}
