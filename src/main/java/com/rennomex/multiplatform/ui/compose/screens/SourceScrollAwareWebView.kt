/*
 * A WebView that reports through its callback whether vertical scroll is past a small threshold,
 * and calls it only when that state flips. It also applies fixed zoom, content-access and popup
 * settings. It builds a user agent for each source URL, keeping the default for listed hosts.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.rennomex.core.ui.device.getDeviceName
import java.net.URI
import kotlin.math.roundToInt

internal class SourceScrollAwareWebView(
    context: Context,
    private val onScrolledAwayFromTop: (Boolean) -> Unit
) : WebView(context) {
    /**
     * This is 8 dp converted to pixels, so a density of 2.5 gives 20 px.
     */
    private val scrollThresholdPx = (8 * resources.displayMetrics.density).roundToInt()
    private var scrolledAway = false

    fun configureLegacySourceSettings() {
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.allowContentAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        requestFocus(View.FOCUS_DOWN)
    }

    override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        val nextScrolledAway = scrollY > scrollThresholdPx
        // The callback fires only on transitions. With a 20 px threshold, scrollY 21 and then 30
        // reports true once. Since the state starts false, a page at the top never reports.
        if (nextScrolledAway != scrolledAway) {
            scrolledAway = nextScrolledAway
            onScrolledAwayFromTop(nextScrolledAway)
        }
    }

    fun sourceUserAgent(sourceUrl: String): String {
        val defaultUserAgent = settings.userAgentString
        val sourceHost = runCatching { URI(sourceUrl).host?.removePrefix("www.") }.getOrNull()
        if (sourceHost in ANDROID_WEBVIEW_DEFAULT_USER_AGENT_SOURCES) {
            return defaultUserAgent
        }

        return "$defaultUserAgent Sample Reader (Linux; ${getDeviceName()}; wv) Mobile"
    }
}
