package com.rennomex.multiplatform.ui.posthog

/**
 * PostHog source values for card/widget events.
 */
object FeedPostHogSource {
    /**
     * Sent as the source of card events; DEEP_LINK is camel case, unlike the other values.
     */
    const val BRIEFING = "briefing"
    const val DEEP_LINK = "deepLink"
}
