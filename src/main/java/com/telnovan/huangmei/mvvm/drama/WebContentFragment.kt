/*
 * Shows an HTML string from the "content" argument in a WebView, after converting its text to
 * traditional characters. onCreate reads the argument and onViewCreated loads it, so content is
 * ready before the view exists.
 */
package com.telnovan.huangmei.mvvm.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseFragment
import com.telnovan.huangmei.utils.toTraditional

open class WebContentFragment : BaseFragment() {

    companion object

    var content = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, getString gives null, and toString() turns it into the text
            // "null" rather than an empty string.
            content = toTraditional(it.getString("content").toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_webcontent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webview = view.findViewById<WebView>(R.id.webview)
        // The base URL and history URL are null, so relative links in the HTML have nothing to
        // resolve against.
        webview.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "UTF-8", null)
    }
}
