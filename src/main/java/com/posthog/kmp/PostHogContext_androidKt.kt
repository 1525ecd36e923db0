package com.posthog.kmp

/**
 * Always fails on Android, where an Application is required; use `PostHogContext(application)`.
 */
public fun PostHogContext(): PostHogContext {
    // Throws IllegalStateException on every call, so shared code cannot construct an Android
    // context without an Application.
    error("Android requires Application context. Use PostHogContext(application) instead.")
}
