// Stand-in for the PostHog SDK's Android setup (com.posthog, not served); see PostHog.kt.
package com.posthog.android

import android.content.Context
import com.posthog.PostHog

class PostHogAndroidConfig(val apiKey: String, val host: String) {
    val errorTrackingConfig: ErrorTrackingConfig = ErrorTrackingConfig()
    var preloadFeatureFlags: Boolean = true
    var onFeatureFlags: (() -> Unit)? = null

    class ErrorTrackingConfig {
        var autoCapture: Boolean = false
    }
}

object PostHogAndroid {
    /** Keeps the config for the SDK's calls; loads flags at once when the config asks for it. */
    fun setup(context: Context, config: PostHogAndroidConfig) {
        PostHog.config = config
        if (config.preloadFeatureFlags) PostHog.reloadFeatureFlags()
    }
}
