package com.telnovan.huangmei.framework

/**
 * The in-app route paths ("arouter://…/path" links) that RoutePageOpener can open.
 */
object RoutePage {
    private val paths = listOf(
        "/artist/list", "/artist/rating", "/artist/artist", "/drama/list", "/drama/detail",
        "/genre/list", "/genre/detail", "/facemerge/facemerge", "/facemerge/faceAny",
        "/facepattern/list", "/opera/operaCollections", "/focus/list", "/flist/cqyfy",
        "/qqxls/list", "/video/list", "/app/store", "/video/videoListTopic", "/web/web",
        "/web/browser", "/wechat/mina", "/nlg/list", "/image/tinder", "/show/showList",
        "/show/show", "/mscore/list", "/acc/accList", "/xmly/albumList", "/board/boardList",
        "/org/orgList", "/org/detail", "/search/search", "/search/searchResult", "/toast/text"
    )

    fun allPaths(): List<String> = paths
}
