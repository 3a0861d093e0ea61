/*
 * Query readers for route URIs: a missing key gives "", and a missing or non-integer value gives
 * 0.
 */
package com.telnovan.huangmei.framework

import android.net.Uri

fun Uri.getQueryParam(key: String) = this.getQueryParameter(key) ?: ""

fun Uri.getIntQueryParam(key: String) = this.getQueryParameter(key)?.toIntOrNull() ?: 0
