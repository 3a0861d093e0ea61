/*
 * Queries the Bmob backend for organizations, wraps every failure in a Result and passes each
 * returned record through NewsPostProcessor. findOrganization filters by id and by a normalized
 * name matched against either name column. listOrganizations returns records not flagged as
 * deleted, ordered by sortNum and capped at the given limit.
 */
package unnamed

import cn.bmob.v3.BmobQuery
import com.telnovan.huangmei.data.model.Organization

class OrganizationFetcher {
    suspend fun findOrganization(id: String, name: String): Result<Organization?> {
        return runCatching {
            val query = BmobQuery<Organization>()
            if (!id.isBlank()) {
                query.addWhereEqualTo("id", id)
            }
            if (!name.isBlank()) {
                // Match either name column, ignoring the title suffixes
                val key = TextNormalizer.normalize(name.replace("(前)", "").replace("(院长)", ""))
                val subQueries = arrayOf(
                    BmobQuery<Organization>().addWhereContains("name", key),
                    BmobQuery<Organization>().addWhereContains("name2", key)
                )
                query.or(subQueries.toList())
            }
            // Only the first match is kept, and null comes back when nothing matches. A blank id
            // and a blank name leave the query with no filters.
            query.awaitFindObjects().firstOrNull()?.apply {
                NewsPostProcessor.process(this)
            }
        }
    }

    suspend fun listOrganizations(limit: Int): Result<List<Organization>> {
        return runCatching {
            val query = BmobQuery<Organization>().apply {
                order("sortNum")
                addWhereNotEqualTo("isDeleted", true)
                setLimit(limit)
            }
            query.awaitFindObjects().onEach { NewsPostProcessor.process(it) }
        }
    }
}
