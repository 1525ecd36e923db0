/*
 * A navigation client that lets the WebView load only http and https links itself and ignores
 * resource load errors.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.multiplatform.webview.web.AccompanistWebViewClient

internal class SourceWebViewClient : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString().orEmpty()
        // Returning true stops this WebView from loading the URL, so schemes like mailto: or
        // intent:, or a missing request (empty string), are not loaded here.
        return !url.startsWith("http://") && !url.startsWith("https://")
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Resource errors are ignored.
    }
}
