package com.rennomex.multiplatform.ui.posthog

/**
 * Logical tab names used in story-related PostHog event properties.
 * Not the same string constants as UI navigation.
 */
object StoryAnalyticsTab {
    const val BRIEFING = "Briefing"
    const val EXPLORE = "Explore"
    const val ALERTS = "Alerts"
    const val YOU = "You"
    /**
     * The empty string stands for an unknown tab and is sent like any other value.
     */
    const val UNKNOWN = ""
}
