package com.rennomex.multiplatform.ui.brimelio

/** Event property values for [NavigationTabBarClickBrimeLioProperties.fromTab]. */
object NavigationBrimeLioTab {
    /**
     * These lowercase values are sent as-is, so they must differ from the capitalised
     * StoryAnalyticsTab names.
     */
    const val BRIEFING = "briefing"
    const val EXPLORE = "explore"
    const val NOTIFICATIONS = "notifications"
    const val YOU = "you"
}
