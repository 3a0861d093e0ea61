package com.telnovan.huangmei.gather

/**
 * 采集到的视频。
 */
class Pvd {
    /** 视频的一项内容：url 为图片地址，des 为标题。 */
    class PvdContent {
        /**
         * Both start empty rather than null, so an unset field still reads as text.
         */
        var url = ""
        var des = ""
    }
}
