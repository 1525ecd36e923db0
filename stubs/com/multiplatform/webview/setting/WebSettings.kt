// Stand-in for the settings of compose-webview-multiplatform (io.github.kevinnzou), whose Android
// build no registry serves. Only the settings that the app sets; WebView.kt applies them to the
// Android WebView.
package com.multiplatform.webview.setting

import androidx.compose.ui.graphics.Color

class WebSettings {
    var supportZoom: Boolean = true
    var backgroundColor: Color = Color.Transparent
    var customUserAgentString: String? = null
    val androidWebSettings: AndroidWebSettings = AndroidWebSettings()
}

class AndroidWebSettings {
    var useWideViewPort: Boolean = false
    var domStorageEnabled: Boolean = false
    var safeBrowsingEnabled: Boolean = true
}
