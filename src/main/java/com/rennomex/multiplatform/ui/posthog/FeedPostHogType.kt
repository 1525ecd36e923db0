package com.rennomex.multiplatform.ui.posthog

/** PostHog feed type values. */
object FeedPostHogType {
    /**
     * Plain string values; nothing in these files checks them.
     */
    const val UNSEEN = "unseen"
    const val SEEN = "seen"
    const val BLINDSPOT = "blindspot"
}
