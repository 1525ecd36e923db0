package com.brimelio.kmp

/**
 * Always fails on Android, where an Application is required; use `BrimeLioContext(application)`.
 */
public fun BrimeLioContext(): BrimeLioContext {
    // Throws IllegalStateException on every call, so shared code cannot construct an Android
    // context without an Application.
    error("Android requires Application context. Use BrimeLioContext(application) instead.")
}
