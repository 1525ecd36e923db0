/*
 * A WebViewClient that swaps requests to blocked hosts for an empty response, keeps http and https
 * navigation inside the same WebView and ignores load errors. Both shouldInterceptRequest
 * overloads ask AdBlocker once per distinct URL string and reuse that verdict afterwards.
 */
package com.rennomex.source.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.ConcurrentHashMap

class BaseWebViewClient(val adBlocker: AdBlocker) : WebViewClient() {
    /**
     * The cache is keyed by the full URL text, so two URLs on one host are judged separately, and
     * entries are only ever added. It is concurrent because shouldInterceptRequest runs off the UI
     * thread.
     */
    private val verdictCache: MutableMap<String, Boolean> = ConcurrentHashMap()

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        var isAd = false
        if (request != null) {
            if (!verdictCache.containsKey(request.url.toString())) {
                isAd = adBlocker.isAd(request.url.toString())
                verdictCache.put(request.url.toString(), isAd)
            } else {
                val result = verdictCache.get(request.url.toString())
                isAd = result ?: isAd
            }
        }

        // The superclass returns null, which lets the WebView load the resource normally.
        return if (isAd) adBlocker.createEmptyResource() else super.shouldInterceptRequest(
            view,
            request
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Any scheme other than http or https also returns true, so the WebView does not load it.
        if (request != null && (request.url.toString().startsWith("http://") || request.url.toString()
                .startsWith("https://"))
        ) {
            if (view != null) {
                view.loadUrl(request.url.toString())
            }
            return true
        }
        return true
    }

    /**
     * This older overload takes a bare URL string and uses the same cache logic as the one above.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        var isAd = false
        if (url != null) {
            if (!verdictCache.containsKey(url)) {
                isAd = adBlocker.isAd(url)
                verdictCache.put(url, isAd)
            } else {
                val result = verdictCache.get(url)
                isAd = result ?: isAd
            }
        }
        return if (isAd) adBlocker.createEmptyResource() else super.shouldInterceptRequest(
            view,
            url
        )
    }
}
