package com.rennomex.multiplatform.ui.brimelio

/**
 * BrimeLio source values for card/widget events.
 */
object FeedBrimeLioSource {
    /**
     * Sent as the source of card events; DEEP_LINK is camel case, unlike the other values.
     */
    const val BRIEFING = "briefing"
    const val DEEP_LINK = "deepLink"
}
