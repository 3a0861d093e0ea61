/*
 * Contract for paged drama list loading, optionally filtered by category.
 */
package com.telnovan.huangmei.bmob

import com.telnovan.huangmei.entity.Drama

interface DramaRepository {
    suspend fun fetchDramaList(page: Int, pageSize: Int, category: Int?): List<Drama>
}
