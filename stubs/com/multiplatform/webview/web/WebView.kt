// Stand-in for compose-webview-multiplatform (io.github.kevinnzou), whose Android build no
// registry serves: a Compose WebView that hosts android.webkit.WebView, loads the state's URL,
// applies the state's settings and tracks loading. Only the members the app calls.
package com.multiplatform.webview.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.setting.WebSettings

/** The page a WebView shows and what it knows about the load. */
class WebViewState internal constructor(val url: String, val additionalHttpHeaders: Map<String, String>) {
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var isLoading: Boolean by mutableStateOf(false)
        internal set
    val webSettings: WebSettings = WebSettings()
    internal var webView: android.webkit.WebView? by mutableStateOf(null)
}

@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
    onWebSettings: (WebSettings) -> Unit = {},
): WebViewState = remember(url) { WebViewState(url, additionalHttpHeaders).also { onWebSettings(it.webSettings) } }

/** Drives a WebView from outside; bound to the view while it is shown. */
class WebViewNavigator internal constructor() {
    internal var webView: android.webkit.WebView? = null
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }

/** The clients that the Android WebView gets; the WebView composable adds the state's tracking. */
class PlatformWebViewParams(
    val client: AccompanistWebViewClient? = null,
    val chromeClient: WebChromeClient? = null,
)

/** What a factory gets to build the Android WebView with. */
class WebViewFactoryParam internal constructor(val context: Context)

/** A WebViewClient that keeps the WebView state's loading flags up to date. */
open class AccompanistWebViewClient : WebViewClient() {
    internal var state: WebViewState? = null

    override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state?.isLoading = true
    }

    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
        super.onPageFinished(view, url)
        state?.isLoading = false
        state?.lastLoadedUrl = url
    }
}

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    platformWebViewParams: PlatformWebViewParams? = null,
    factory: ((WebViewFactoryParam) -> android.webkit.WebView)? = null,
    onDispose: (android.webkit.WebView) -> Unit = {},
) {
    val webView = state.webView
    BackHandler(enabled = captureBackPresses && webView?.canGoBack() == true) { webView?.goBack() }
    AndroidView(
        factory = { context ->
            (factory?.invoke(WebViewFactoryParam(context)) ?: android.webkit.WebView(context)).apply {
                val settings = state.webSettings
                this.settings.apply {
                    javaScriptEnabled = true
                    setSupportZoom(settings.supportZoom)
                    useWideViewPort = settings.androidWebSettings.useWideViewPort
                    domStorageEnabled = settings.androidWebSettings.domStorageEnabled
                    safeBrowsingEnabled = settings.androidWebSettings.safeBrowsingEnabled
                    settings.customUserAgentString?.let { userAgentString = it }
                }
                setBackgroundColor(settings.backgroundColor.toArgb())
                val client = platformWebViewParams?.client ?: AccompanistWebViewClient()
                client.state = state
                webViewClient = client
                platformWebViewParams?.chromeClient?.let { webChromeClient = it }
                state.webView = this
                navigator.webView = this
                loadUrl(state.url, state.additionalHttpHeaders)
            }
        },
        modifier = modifier,
        onRelease = { view ->
            if (state.webView === view) state.webView = null
            if (navigator.webView === view) navigator.webView = null
            onDispose(view)
        },
    )
}
