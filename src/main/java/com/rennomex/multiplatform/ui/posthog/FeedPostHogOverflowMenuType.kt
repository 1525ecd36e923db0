/*
 * Fixed values for the overflow menu type property of feed overflow menu click events.
 */
package com.rennomex.multiplatform.ui.posthog

/**
 * PostHog overflow menu type values.
 */
object FeedPostHogOverflowMenuType {
    const val SAVE = "save"
    const val UNSAVE = "unsave"
    const val SHARE = "share"
    const val COPY = "copy"
    const val CHANGE_ENTITIES_VISIBILITY = "change_entities_visibility"
    const val FEEDBACK = "feedback"
    const val DELETE = "delete"
    const val OVERFLOW_MENU = "overflow_menu"
}
