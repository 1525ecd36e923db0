/*
 * Values for the tab properties of navigation tab bar click events.
 */
package com.rennomex.multiplatform.ui.posthog

/** Event property values for [NavigationTabBarClickPostHogProperties.fromTab]. */
object NavigationPostHogTab {
    const val BRIEFING = "briefing"
    const val EXPLORE = "explore"
    const val NOTIFICATIONS = "notifications"
    const val YOU = "you"
}
