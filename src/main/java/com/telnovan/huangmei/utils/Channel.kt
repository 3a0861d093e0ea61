package com.telnovan.huangmei.utils

/**
 * Distribution channels, matched by name against the build's UMENG_CHANNEL meta-data.
 */
enum class Channel {
    /**
     * Renaming a value breaks the match for builds that carry the old channel name.
     */
    GOOGLE, OPPO, REVIEW, UPDATE
}
