package com.posthog.kmp

import kotlin.reflect.KClass

/**
 * Error tracking configuration for KMP clients.
 */
public data class ErrorTrackingConfig(
    /** Whether exceptions are captured automatically; defaults to `false`. */
    val autoCapture: Boolean = false,
    val inAppIncludes: List<String> = emptyList(),
    val ignoredExceptionTypes: List<KClass<out Throwable>> = emptyList(),
    val inAppExcludes: List<String> = emptyList(),
    val inAppByDefault: Boolean = true,
)
