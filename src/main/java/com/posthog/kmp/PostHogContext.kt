package com.posthog.kmp

import android.app.Application

/**
 * Android-specific context for PostHog initialization.
 *
 * Requires an Application context.
 *
 * Example:
 * ```kotlin
 * class MyApp : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         PostHog.setup(
 *             PostHogConfig(apiKey = "..."),
 *             PostHogContext(this)
 *         )
 *     }
 * }
 * ```
 */
public class PostHogContext constructor(
    /** The application context. */
    public val application: Application
)
