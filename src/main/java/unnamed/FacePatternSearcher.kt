/*
 * Queries Bmob for face patterns, either as a paged, filtered search or as a list related to a
 * play or character. Both paths exclude rows flagged isDeleted, sort by level descending then
 * colorType, pass every found pattern to NewsPostProcessor.process and wrap any thrown error in a
 * failed Result.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.FacePattern
import com.telnovan.huangmei.data.repository.awaitFindObjects

class FacePatternSearcher {

    suspend fun searchFacePatterns(page: Int, pageSize: Int, query: String, colorType: Int?, category: String): Result<List<FacePattern>> {
        return runCatching {

            val q = BmobQuery<FacePattern>()
                .addWhereNotEqualTo("isDeleted", true)
                .addWhereExists("image")
                .order("-level,colorType")
                .setLimit(pageSize)
                .setSkip((page - 1) * pageSize)

            // A colorType filter takes precedence; the text query is then ignored entirely.
            if (colorType != null) {
                q.addWhereEqualTo("colorType", colorType)
            } else if (!query.isBlank()) {
                // Matches the text in any of tags, character or playName.
                q.or(
                    listOf(
                        BmobQuery<FacePattern>().addWhereContains("tags", query),
                        BmobQuery<FacePattern>().addWhereContains("character", query),
                        BmobQuery<FacePattern>().addWhereContains("playName", query)
                    )
                )
            }

            // This category filter is applied on top of the colorType or text condition.
            if (category != "全部") {
                if (category == "其他") {
                    q.addWhereDoesNotExists("tags")
                } else {
                    q.addWhereContains("tags", category)
                }
            }

            val patterns = q.awaitFindObjects()
            for (pattern in patterns) {
                NewsPostProcessor.process(pattern)
            }
            patterns
        }
    }

    suspend fun fetchRelatedFacePatterns(playName: String, character: String, excludeId: String): Result<List<FacePattern>> {
        return runCatching {
            val typeQueries = mutableListOf<BmobQuery<FacePattern>>()
            if (!playName.isBlank()) {
                typeQueries.add(BmobQuery<FacePattern>().addWhereContains("playName", playName))
            }
            // character is added unconditionally, so the or-query always has at least one branch.
            typeQueries.add(BmobQuery<FacePattern>().addWhereContains("character", character))

            val list = BmobQuery<FacePattern>()
                .or(typeQueries)
                .addWhereNotEqualTo("isDeleted", true)
                .order("-level,colorType")
                .awaitFindObjects()

            for (pattern in list) {
                NewsPostProcessor.process(pattern)
            }

            // Drops the source pattern itself from its related list; a blank excludeId keeps
            // everything.
            if (excludeId.isBlank()) list else list.filter { it.objectId != excludeId }
        }
    }
}
