/*
 * Creates the remembered WebViewState for a source URL. Its settings turn off zoom and Safe
 * Browsing, set a white background, and enable a wide viewport and DOM storage.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.multiplatform.webview.setting.WebSettings
import com.multiplatform.webview.web.WebViewState
import com.multiplatform.webview.web.rememberWebViewState

/**
 * This is the same settings object the Android factory later writes its custom user agent into.
 */
private fun configureSourceWebSettings(settings: WebSettings) {
    settings.supportZoom = false
    settings.backgroundColor = Color.White
    settings.androidWebSettings.useWideViewPort = true
    settings.androidWebSettings.domStorageEnabled = true
    settings.androidWebSettings.safeBrowsingEnabled = false
}

// SourceWebView and supportsSourceScreenV1 are declared once, in SourceWebView.android.kt (one
// module has no expect/actual).

@Composable
fun rememberSourceWebViewState(
    url: String
): WebViewState = rememberWebViewState(
    url = url,
    onWebSettings = { configureSourceWebSettings(it) }
)
