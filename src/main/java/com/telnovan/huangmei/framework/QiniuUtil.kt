/*
 * Adds resize parameters to image URLs, but only for URLs that isQiniuUrl accepts. The
 * toXxxImageUrl functions return a new string. The resizeXxx functions rewrite a URL field on each
 * element of a model list in place. Every function leaves any other URL unchanged.
 */
package com.telnovan.huangmei.framework

import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.mvvm.artist.Artist
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel
import com.telnovan.huangmei.data.model.HmShow

class QiniuUtil() {
    companion object {
        @JvmStatic
        fun toSmallImageUrl(url: String?): String {
            return if (isQiniuUrl(url)) "$url?imageView2/0/w/300/h/300" else url ?: ""
        }

        @JvmStatic
        fun toBannerImageUrl(url: String?): String {
            return if (isQiniuUrl(url)) "$url?imageView2/1/w/600/h/270" else url ?: ""
        }

        @JvmStatic
        fun toLargeImageUrl(url: String?): String {
            return if (isQiniuUrl(url)) "$url?imageView2/1/w/1080/h/600" else url ?: ""
        }

        // Only image host URLs that carry no processing parameters yet
        fun isQiniuUrl(url: String?): Boolean {
            return url?.run {
                contains("http://image.cdn.example/") && !contains("?imageView2")
            } ?: false
        }

        /**
         * Changes the list's objects in place. isQiniuUrl rejects URLs that already hold
         * ?imageView2, so a second call on the same list appends nothing.
         */
        fun resizeArtistAvatars(artists: List<Artist>?) {
            artists?.forEach {
                if (isQiniuUrl(it.avatar)) {
                    it.avatar = it.avatar + "?imageView2/1/w/250/h/600"
                }
            }
        }

        fun resizeOperaAvatars(operas: List<Opera>?) {
            operas?.forEach {
                if (isQiniuUrl(it.avatar)) {
                    it.avatar = it.avatar + "?imageView2/0/w/160/h/160"
                }
            }
        }

        fun resizeFaceMergeModels(models: List<FaceMergeModel>?) {
            models?.forEach {
                if (isQiniuUrl(it.modelUrl)) {
                    it.modelUrl = it.modelUrl + "?imageView2/0/w/300/h/300"
                }
            }
        }

        /**
         * Writes the same avatar field as resizeOperaAvatars, so on one list only whichever of the
         * two runs first has an effect.
         */
        fun resizeOperaBanners(operas: List<Opera>?) {
            operas?.forEach {
                if (isQiniuUrl(it.avatar)) {
                    it.avatar = it.avatar + "?imageView2/1/w/280/h/350"
                }
            }
        }

        fun resizeShowAvatars(shows: List<HmShow>?) {
            shows?.forEach {
                if (isQiniuUrl(it.avatar)) {
                    it.avatar = it.avatar + "?imageView2/1/w/400/h/600"
                }
            }
        }
    }

}
