/*
 * Turns tab selections into the string names used for PostHog tab-bar tracking. A click event is
 * sent only when the tab actually changes from a known previous tab.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.posthog.NavigationTabBarClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackNavigationTabBarClickPostHog

internal fun notificationsPageSourceForTabSelection(
    fromTab: TopLevelDestination?,
    toTab: TopLevelDestination,
): String? =
    when (toTab) {
        // Uses the previous tab's name as the source, or "notifications" when there was no
        // previous tab; any other target tab gives null.
        ScreenRoutes.HomeNav.Alerts -> fromTab?.postHogTabName() ?: "notifications"
        else -> null
    }

internal fun TopLevelDestination.postHogTabName(): String =
    when (this) {
        ScreenRoutes.HomeNav.News -> "briefing"
        ScreenRoutes.HomeNav.Discover -> "explore"
        ScreenRoutes.HomeNav.Alerts -> "notifications"
        ScreenRoutes.HomeNav.Profile -> "you"
    }

internal fun MultiplatformLogger.trackMainTabClick(
    fromTab: TopLevelDestination?,
    toTab: TopLevelDestination,
) {
    // Skips logging when there is no previous tab or when the same tab is tapped again.
    if (fromTab == null || fromTab == toTab) return

    trackNavigationTabBarClickPostHog(
        NavigationTabBarClickPostHogProperties(
            fromTab = fromTab.postHogTabName(),
            toTab = toTab.postHogTabName(),
        ),
    )
}
