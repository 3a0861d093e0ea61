/*
 * Turns song search results into HmVideo items and hands them to a ResFragment through applyData;
 * fragment must be assigned before a response arrives. The built videos have no objectId, so
 * applyData also batch-inserts them to the backend. A failure or a missing song list stops the
 * spinner and shows a no-data toast.
 */
package com.telnovan.huangmei.mvvm.search

import com.telnovan.huangmei.R
import com.telnovan.huangmei.mvvm.sgApi.KgSongSearchResponse
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchKgVideosCallback : Callback<KgSongSearchResponse> {
    lateinit var fragment: ResFragment

    override fun onFailure(call: Call<KgSongSearchResponse>, t: Throwable) {
        fragment.swipe.isRefreshing = false
        showToast(fragment.getString(R.string.no_data))
    }

    override fun onResponse(call: Call<KgSongSearchResponse>, response: Response<KgSongSearchResponse>) {
        val body = response.body()
        val songs = body?.data?.songs
        if (songs != null) {
            val vs =
                songs.map { item ->
                    HmVideo().apply {
                        url = item.songId.toString()
                        sType = "kg"
                        // The cover URL is built from the first 8 characters of imgKey plus the
                        // full key. Keys of 8 characters or fewer get no cover.
                        coverImage =
                            if (item.imgKey.length > 8) {
                                "http://imge.kugou.com/mvhdpic/${item.imgKey.substring(0, 8)}/${item.imgKey}"
                            } else {
                                ""
                            }
                        // A fixed 800x480 size gives a display height of 480*screenWidth/800, for
                        // example 648 on a 1080-pixel screen.
                        width = 800
                        height = 480
                        sKey = item.songId.toString()
                        isDeleted = false
                        vType = 10
                        order = -100
                        // Highlight tags around the matched text are stripped.
                        title = item.songName.replace("<em>", "").replace("</em>", "")
                        playedCount = 10
                    }
                }
            fragment.applyData(vs, null)
        } else {
            fragment.swipe.isRefreshing = false
            showToast(fragment.getString(R.string.no_data))
        }
    }
}
