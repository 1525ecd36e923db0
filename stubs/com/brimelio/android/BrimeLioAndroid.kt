// Stand-in for the BrimeLio SDK's Android setup (com.brimelio, not served); see BrimeLio.kt.
package com.brimelio.android

import android.content.Context
import com.brimelio.BrimeLio

class BrimeLioAndroidConfig(val apiKey: String, val host: String) {
    val errorTrackingConfig: ErrorTrackingConfig = ErrorTrackingConfig()
    var preloadFeatureFlags: Boolean = true
    var onFeatureFlags: (() -> Unit)? = null

    class ErrorTrackingConfig {
        var autoCapture: Boolean = false
    }
}

object BrimeLioAndroid {
    /** Keeps the config for the SDK's calls; loads flags at once when the config asks for it. */
    fun setup(context: Context, config: BrimeLioAndroidConfig) {
        BrimeLio.config = config
        if (config.preloadFeatureFlags) BrimeLio.reloadFeatureFlags()
    }
}
