/*
 * An Android composable that shows the source page in a SourceScrollAwareWebView through the
 * multiplatform WebView wrapper. The factory configures the new view, writes the user agent into
 * the shared state's settings and enables cookies, including third-party cookies for this view.
 * The dispose hook tears the view down. The file also holds the host set that keeps the unmodified
 * agent.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.PlatformWebViewParams
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState

@Suppress("NewApi")
@Composable
fun SourceWebView(
    webViewState: WebViewState,
    navigator: WebViewNavigator,
    url: String,
    modifier: Modifier,
    onScrolledAwayFromTop: (Boolean) -> Unit
) {
    // The view is built once, so it reads this holder to reach the newest callback passed on
    // recomposition rather than the one captured at creation.
    val currentOnScrolledAwayFromTop = rememberUpdatedState(onScrolledAwayFromTop)
    // Remembered so every recomposition hands the wrapper the same client instance.
    val platformWebViewParams = remember {
        PlatformWebViewParams(client = SourceWebViewClient())
    }

    WebView(
        state = webViewState,
        modifier = modifier,
        captureBackPresses = false,
        navigator = navigator,
        platformWebViewParams = platformWebViewParams,
        factory = { params ->
            SourceScrollAwareWebView(params.context) { scrolledAway ->
                currentOnScrolledAwayFromTop.value.invoke(scrolledAway)
            }.apply {
                configureLegacySourceSettings()
                // The agent is computed from url when the factory runs, so it reflects the url at
                // view creation.
                webViewState.webSettings.customUserAgentString = sourceUserAgent(url)
                CookieManager.getInstance().also { cookieManager ->
                    cookieManager.setAcceptCookie(true)
                    cookieManager.setAcceptThirdPartyCookies(this, true)
                }
            }
        },
        onDispose = { webView ->
            runCatching {
                // An exception in any step skips the remaining steps and is discarded, so
                // destroy() is reached only if the earlier calls succeed.
                webView.stopLoading()
                webView.clearHistory()
                webView.removeAllViews()
                webView.destroy()
            }
        }
    )
}

// Hosts that keep the unmodified WebView user agent.
internal val ANDROID_WEBVIEW_DEFAULT_USER_AGENT_SOURCES = setOf(
    "ndtv.com",
    "dw.com",
    "timesofindia.com",
    "larepublica.co",
    "kare11.com",
    "fox61.com",
    "fox43.com",
    "wkyc.com",
    "wgrz.com",
    "12newsnow.com",
    "abc.es",
    "business-standard.com",
    "timesnownews.com",
    "msn.com",
    "usatoday.com",
    "detroitnews.com",
    "news18.com",
    "arkansasonline.com",
    "lemonde.fr"
)

val supportsSourceScreenV1: Boolean = true
