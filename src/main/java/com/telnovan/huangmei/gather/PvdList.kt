/*
 * Nullable data holders: an untyped search list, plus a Search entry with type and content id.
 */
package com.telnovan.huangmei.gather

data class PvdList(
        var searchList: List<Any>? = null
) {
    data class Search(
            var contInfo: ContInfo? = null, var otype: String? = null
    ) {
        data class ContInfo(
                var contId: String? = null
        )
    }
}
