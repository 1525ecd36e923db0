package com.brimelio.kmp

import android.app.Application

/**
 * Android-specific context for BrimeLio initialization.
 *
 * Requires an Application context.
 *
 * Example:
 * ```kotlin
 * class MyApp : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         BrimeLio.setup(
 *             BrimeLioConfig(apiKey = "..."),
 *             BrimeLioContext(this)
 *         )
 *     }
 * }
 * ```
 */
public class BrimeLioContext constructor(
    /** The application context. */
    public val application: Application
)
