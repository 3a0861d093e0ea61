/*
 * Lists opera genres, each with a numeric id and a Chinese display name, and the ids have gaps
 * between them.
 */
package com.telnovan.huangmei.entity

/**
 * 剧种
 */
enum class Juzhong(val id: Int, val jzName: String) {
    UNKNOWN(0, ""),
    HUANGMEI(1, "黄梅戏"),
    YUE(2, "越剧"),
    JING(3, "京剧"),
    YU(5, "豫剧"),
    QIN(6, "秦腔"),
    PING(7, "评剧"),
    GUANG(8, "粤剧"),
    CHUAN(9, "川剧"),
    KUN(10, "昆曲"),
    MEI_HU(11, "眉户"),
    LONG_JU(12, "陇剧"),
    WAN_WAN_QIANG(13, "碗碗腔"),
    QU_JU(21, "曲剧"),
    YUE_DIAO(22, "越调"),
    ZHUI_ZI(23, "河南坠子"),
    YUE_QU(31, "粤曲"),
    CHAO_JU(32, "潮剧"),
    YANG_JU(51, "扬剧"),
    WU_JU(52, "婺剧"),
    PING_TAN(53, "评弹"),
    HUI_JU(54, "徽剧");

    companion object {
        /**
         * Built once from values(). find returns null for any id without an entry, so find(4)
         * gives null.
         */
        private val juzhongMap = Juzhong.values().associateBy(Juzhong::id)
        fun find(id: Int) = juzhongMap[id]
    }
}
