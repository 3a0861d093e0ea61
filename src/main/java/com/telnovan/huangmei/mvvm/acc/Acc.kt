/*
 * Describes one accompaniment as a stored object; two instances count as equal whenever their
 * objectIds match.
 */
package com.telnovan.huangmei.mvvm.acc

import cn.bmob.v3.BmobObject
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.SnsInfo
import com.telnovan.huangmei.entity.User
import java.io.Serializable
import java.util.Objects

/**
 * 伴奏。status 为 1 时是用户求的伴奏（心愿单），还没有音频。
 */
class Acc : BmobObject(), Serializable {
    var title = ""
    var avatar = ""
    var url = ""
    var status = 0

    // 时长，如 "03:25"
    var duration = ""

    // 男声、女声、对唱
    var vocal = ""
    var order = 0
    var desc = ""
    var lyrics: ArrayList<String>? = null
    var lyricString: String? = null
    var scoreId = ""

    // 原唱段
    var opera: Opera? = null
    var user: User? = null
    var provider = ""

    // 求伴奏的帖子
    var sns: SnsInfo? = null

    val vocalString: String
        get() = vocal

    /**
     * Equality rests only on objectId, so an edited copy still matches its stored row; two unsaved
     * ones whose ids are both null also compare equal.
     */
    override fun equals(other: Any?) = this === other || other is Acc && objectId == other.objectId

    /**
     * Hashes the same objectId that equals compares, so sets and maps stay consistent.
     */
    override fun hashCode() = Objects.hash(objectId)
}
