/*
 * Maps an in-app route URI to a screen or an action. open switches on the URI path alone, so the
 * scheme and host do not affect which branch runs. Most routes start an activity and pass query
 * values read through getQueryParam and getIntQueryParam, which turn absent values into "" or 0. A
 * few routes open an external browser, rate the app, open a mini program or show a toast instead.
 * A path that matches no branch does nothing.
 */
package com.telnovan.huangmei.framework

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.telnovan.huangmei.mvvm.acc.AccListActivity
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.artist.ArtistListActivity
import com.telnovan.huangmei.mvvm.artist.ArtistRatingActivity
import com.telnovan.huangmei.mvvm.board.BoardListActivity
import com.telnovan.huangmei.mvvm.drama.DramaDetailActivity
import com.telnovan.huangmei.mvvm.drama.DramasActivity
import com.telnovan.huangmei.mvvm.faceany.FaceAnyActivity
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.mvvm.focus.FocusListActivity
import com.telnovan.huangmei.mvvm.focus.FocusSpecialActivity
import com.telnovan.huangmei.mvvm.focus.FocusSpecialYfyActivity
import com.telnovan.huangmei.mvvm.fp.FacePatternListActivity
import com.telnovan.huangmei.mvvm.genre.GenreActivity
import com.telnovan.huangmei.mvvm.genre.GenreListActivity
import com.telnovan.huangmei.mvvm.image.ImageSliderActivity
import com.telnovan.huangmei.mvvm.mscore.MScoreListActivity
import com.telnovan.huangmei.mvvm.nlg.NlgListActivity
import com.telnovan.huangmei.mvvm.opera.OperasActivity
import com.telnovan.huangmei.mvvm.organization.OrganizationActivity
import com.telnovan.huangmei.mvvm.organization.OrgsActivity
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.mvvm.show.ShowActivity
import com.telnovan.huangmei.mvvm.show.ShowForecastActivity
import com.telnovan.huangmei.mvvm.video.VideoListActivity
import com.telnovan.huangmei.mvvm.video.VideoListSingleActivity
import com.telnovan.huangmei.mvvm.xmly.XMLYAlbumListActivity
import com.telnovan.huangmei.utils.rateApp
import com.telnovan.huangmei.wxapi.openMiniProgram

object RoutePageOpener {
    /**
     * Every branch starts something from, or shows UI on, the given activity, so it must still be
     * alive when this is called.
     */
    fun open(activity: Activity, uri: Uri) {
        // The path is compared exactly, so a trailing slash or a difference in letter case matches
        // no route and the URI is ignored.
        when (uri.path) {
            "/artist/list" -> {
                ArtistListActivity.start(activity)
            }
            "/artist/rating" -> {
                ArtistRatingActivity.start(activity)
            }
            "/artist/artist" -> {
                // A missing name reaches ArtistActivity as "" rather than null.
                ArtistActivity.start(activity, name = uri.getQueryParam("name"))
            }
            "/drama/list" -> {
                DramasActivity.start(activity)
            }
            "/drama/detail" -> {
                DramaDetailActivity.start(activity, uri.getQueryParam("dramaName"))
            }
            "/genre/list" -> {
                GenreListActivity.start(activity)
            }
            "/genre/detail" -> {
                GenreActivity.start(activity, uri.getQueryParam("name"))
            }
            "/facemerge/facemerge" -> {
                FaceOffActivity.launch(activity)
            }
            "/facemerge/faceAny" -> {
                FaceAnyActivity.start(activity, uri.getQueryParam("url"))
            }
            "/facepattern/list" -> {
                FacePatternListActivity.start(activity)
            }
            "/opera/operaCollections" -> {
                OperasActivity.start(activity)
            }
            "/focus/list" -> {
                // A style that is missing or not an integer, for example style=abc, is passed as
                // 0.
                FocusListActivity.start(
                    activity,
                    uri.getQueryParam("keyword"),
                    uri.getIntQueryParam("style")
                )
            }
            "/flist/cqyfy" -> {
                FocusSpecialYfyActivity.start(activity)
            }
            "/qqxls/list" -> {
                FocusSpecialActivity.start(activity)
            }
            "/video/list" -> {
                VideoListActivity.start(activity)
            }
            "/app/store" -> {
                val id = uri.getQueryParam("id")
                rateApp(activity, id)
            }
            "/video/videoListTopic" -> {
                // vType falls back to 0 in the same way when it is absent or not a number.
                val vType = uri.getIntQueryParam("vType")
                VideoListSingleActivity.start(activity, uri.getQueryParam("title"), vType)
            }
            "/web/web" -> {
                val url = uri.getQueryParam("url")
                // Every web parameter is optional in the URI. Absent text values become "" and a
                // missing or non-numeric type becomes 0.
                WebActivity.launch(
                    activity,
                    url,
                    uri.getQueryParam("title"),
                    uri.getQueryParam("cover"),
                    uri.getQueryParam("abs"),
                    uri.getIntQueryParam("type"),
                    uri.getQueryParam("extra")
                )
            }
            "/web/browser" -> {
                // Read with the plain call so that a missing url stays null and skips the route
                // entirely.
                var url = uri.getQueryParameter("url")
                if (url != null) {
                    url = if (!url.startsWith("http")) {
                        "http://$url"
                    } else {
                        url
                    }
                    // If no viewer can be started, for example because nothing handles the link,
                    // the exception is swallowed and the route does nothing.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
            "/wechat/mina" -> {
                activity.openMiniProgram(
                    id = uri.getQueryParam("id"),
                    page = uri.getQueryParam("page")
                )
            }
            "/nlg/list" -> {
                NlgListActivity.start(activity)
            }
            "/image/tinder" -> {
                ImageSliderActivity.start(activity)
            }
            "/show/showList" -> {
                ShowForecastActivity.start(activity)
            }
            "/show/show" -> {
                ShowActivity.start(activity, uri.getQueryParam("id"))
            }
            "/mscore/list" -> {
                MScoreListActivity.start(activity)
            }
            "/acc/accList" -> {
                AccListActivity.start(activity)
            }
            "/xmly/albumList" -> {
                XMLYAlbumListActivity.intoActivity(activity, uri.getQueryParam("keyword"))
            }
            "/board/boardList" -> {
                BoardListActivity.start(activity)
            }
            "/org/orgList" -> {
                OrgsActivity.start(activity)
            }
            "/org/detail" -> {
                OrganizationActivity.start(activity, name = uri.getQueryParam("name"))
            }
            "/search/search" -> {
                // Opens search without passing any value from the URI.
                SearchActivity.startWithKeyword(activity)
            }
            "/search/searchResult" -> {
                SearchResActivity.start(activity, uri.getQueryParam("keyword"))
            }
            "/toast/text" -> {
                // The text is read with the plain call, so null, empty or whitespace-only text
                // shows no toast.
                val text = uri.getQueryParameter("text")
                if (text != null && !text.isBlank()) {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
}
