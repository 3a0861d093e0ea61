package com.telnovan.huangmei.utils

import com.github.houbb.opencc4j.util.ZhConverterUtil

/**
 * Traditional and simplified Chinese script (OpenCC's tables): a null text converts to "".
 * toSimplified leaves the text as stored when the reader chose traditional script.
 */
fun String?.toSimplified(): String = if (isNullOrEmpty()) "" else if (isTraditionalLanguage()) this else ZhConverterUtil.toSimple(this)

fun String?.toTraditional(): String = if (isNullOrEmpty()) "" else ZhConverterUtil.toTraditional(this)

@JvmName("simplifiedOf")
fun toSimplified(text: String?): String = text.toSimplified()

@JvmName("traditionalOf")
fun toTraditional(text: String?): String = text.toTraditional()

/**
 * Whether content shows in traditional script: chosen in the profile (3) or taken from a
 * traditional system language (2).
 */
fun isTraditionalLanguage(): Boolean = SharedPreferencesUtil.getInt("content_language", 0) >= 2
