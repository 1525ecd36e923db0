package com.rennomex.multiplatform.ui.posthog

/**
 * Surface values for card/widget interaction and impression PostHog events.
 * surface is the feed location (where the user sees the card).
 */
object FeedPostHogSurface {
    /**
     * Values are sent verbatim as the surface property and are part of impression dedupe keys, so
     * renaming one makes earlier views count again.
     */
    const val COLLECTION = "collection"
    const val TOP = "top"
    const val EXPLORE = "explore"
    const val FOLLOWING = "following"
    const val LOCAL = "local"
    const val BRIEFING = "briefing"
    const val TOPIC = "topic"
    const val ENTITY = "entity"
    const val PUBLISHER = "publisher"
    const val NOTIFICATIONS = "notifications"
    const val SEARCH = "search"
}
