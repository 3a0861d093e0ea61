package com.telnovan.huangmei.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset

object HtmlUtils {

    /**
     * Downloads the page's HTML (network I/O: call it off the main thread). A page that cannot be
     * read gives an empty text; only a malformed url throws.
     */
    @Throws(MalformedURLException::class)
    fun getHtmlByUrl(url: String): String {
        val u = URL(url)
        return try {
            val conn = u.openConnection() as HttpURLConnection
            // The limits are 10 s to connect and 15 s per read. A timeout is an IOException, so
            // the result is "".
            conn.connectTimeout = 10000
            conn.readTimeout = 15000
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10) Mobile")
            // For example, `text/html; charset="GBK"` gives GBK, while an unknown or absent
            // charset gives UTF-8.
            try {
                // The charset named in the Content-Type header, else UTF-8.
                val charset = conn.contentType?.substringAfter("charset=", "")?.substringBefore(';')?.trim()?.trim('"')
                    ?.takeIf { it.isNotEmpty() && runCatching { Charset.isSupported(it) }.getOrDefault(false) } ?: "UTF-8"
                // The whole body is read into memory at once.
                conn.inputStream.use { String(it.readBytes(), Charset.forName(charset)) }
            } finally {
                conn.disconnect()
            }
        } catch (e: MalformedURLException) {
            // MalformedURLException is an IOException, so it is rethrown here before the
            // IOException handler below can swallow it.
            throw e
        } catch (e: IOException) {
            LogUtil.logError(e.message)
            ""
        }
    }
}
