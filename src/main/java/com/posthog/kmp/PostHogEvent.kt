package com.posthog.kmp

/**
 * A captured PostHog event, as seen/modified by a hook in a [PostHogConfig.beforeSend] chain.
 */
public data class PostHogEvent(
    val event: String,
    val distinctId: String,
    val properties: Map<String, Any>,
)
