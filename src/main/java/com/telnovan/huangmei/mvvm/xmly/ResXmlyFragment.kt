/*
 * Searches tracks by keyword and shows them through the inherited result list and adapter.
 * refreshRes queries HxmlyApi only when the xmly_search_switch preference is "api", maps the
 * returned tracks to Track holders and passes them to applyData. Tapping a row opens
 * XmlyAlbumActivity with an Album built from that track's album fields. submitXmlyTrackToRawOpera
 * separately saves a track to Bmob as an Opera record.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.gson.HxmlySearchEntity
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.retrofit.AlbumTrackQuery
import com.telnovan.huangmei.retrofit.HxmlyApi
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResXmlyFragment : ResFragment() {
    companion object {
        @JvmStatic
        fun newInstance(keyword: String, res: String, keywordType: String = "")
                = ResXmlyFragment().apply {
            // The Bundle must be assigned first because requireArguments throws while arguments is
            // null; keyword and keyword type are trimmed, but the resource type is stored as
            // given.
            arguments = Bundle()
            requireArguments().putString("keyword", keyword.trim())
            requireArguments().putString("keyword_type", keywordType.trim())
            requireArguments().putString("resType", res)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and sets the base fragment's type tag and the row layout
        // resource.
        type = "xmly"
        item = R.layout.item_xmlytrack_res
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter.setOnItemClickListener { _, _, position ->
            val item = list[position] as? Track ?: return@setOnItemClickListener
            XmlyAlbumActivity.intoActivity(this@ResXmlyFragment.mContext, Album().apply {
                this.id = item.album?.albumId ?: 0
                this.coverUrlLarge = item.album?.validCover
                this.albumTitle = item.album?.albumTitle.toString()
            })
        }
    }

    override fun refreshRes() {
        searchXmlyTracks()
    }

    private fun searchXmlyTracks() {
        when (SharedPreferencesUtil.getString("xmly_search_switch")) {
            "api" -> searchXmlyApi()
        }
    }

    private fun searchXmlyApi() {
        HxmlyApi.getInstance().service.run {
            AlbumTrackQuery.search(this, keyword, "track")
                .enqueue(object : Callback<HxmlySearchEntity> {
                    override fun onFailure(call: Call<HxmlySearchEntity>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<HxmlySearchEntity>, response: Response<HxmlySearchEntity>) {
                        // A null body, or a null at any step down to tracks, skips applyData
                        // entirely; an empty track list is still applied.
                        response.body()?.data?.trackViews?.tracks?.let {
                            applyData(it.map { resTrack ->
                                Track().apply {
                                    this.trackTitle = resTrack.trackInfo.title
                                    // Fully qualified so that it uses the holder package's
                                    // SubordinatedAlbum rather than the data class of the same
                                    // name in this package.
                                    this.album = com.telnovan.huangmei.mvvm.xmly.holder.SubordinatedAlbum().apply {
                                        this.albumId = resTrack.trackInfo.album_id
                                        this.albumTitle = resTrack.trackInfo.album_title
                                        this.coverUrlLarge = resTrack.trackInfo.album_cover_path
                                    }
                                    this.coverUrlMiddle = resTrack.trackInfo.cover_path
                                    // The 64 URL is set empty, so submitting such a track falls
                                    // through to the next non-empty URL.
                                    this.playUrl64 = ""
                                }
                            }, null)
                        }
                    }
                })
        }
    }

    fun submitXmlyTrackToRawOpera(track: Track) {
        Opera().apply {
            this.isDeleted = true
            this.title = track.trackTitle
            // Takes the first non-empty candidate in this order. For example, an empty playUrl64
            // and a non-empty playUrl32 give playUrl32, and if all are empty, url stays null.
            this.url = arrayOf(track.playUrl64, track.playUrl32, track.playUrl64M4a, track.playUrl24M4a, track.downloadUrl)
                .firstOrNull { url -> url.isNotEmpty() }
            this.avatar = track.coverUrlSmall
            this.headerPic = track.coverUrlLarge
            save(object : SaveListener<String>() {
                override fun done(objectId: String?, exception: BmobException?) {

                }
            })
        }
    }
}
