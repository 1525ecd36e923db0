/*
 * Picks the Publisher route for the tab that a Story, Coverage or Perspective screen belongs to,
 * so opening a publisher from a Story Room stays within that tab's back stack. For example, a
 * DiscoverNav.Coverage parent with publisherId "p1" gives DiscoverNav.Publisher("p1").
 */
package com.rennomex.multiplatform.ui.compose.navigation

import unnamed.Diagnostics

/**
 * Maps a Story Room parent route to the matching tab-scoped Publisher route.
 */
internal fun storyRoomPublisherRoute(
    parentRoute: ScreenRoutes,
    publisherId: String,
): ScreenRoutes? =
    when (parentRoute) {
        is ScreenRoutes.NewsNav.Story,
        is ScreenRoutes.NewsNav.Coverage,
        is ScreenRoutes.NewsNav.Perspective,
        -> ScreenRoutes.NewsNav.Publisher(publisherId)

        is ScreenRoutes.DiscoverNav.Story,
        is ScreenRoutes.DiscoverNav.Coverage,
        is ScreenRoutes.DiscoverNav.Perspective,
        -> ScreenRoutes.DiscoverNav.Publisher(publisherId)

        is ScreenRoutes.AlertsNav.Story,
        is ScreenRoutes.AlertsNav.Coverage,
        is ScreenRoutes.AlertsNav.Perspective,
        -> ScreenRoutes.AlertsNav.Publisher(publisherId)

        is ScreenRoutes.ProfileNav.Story,
        is ScreenRoutes.ProfileNav.Coverage,
        is ScreenRoutes.ProfileNav.Perspective,
        -> ScreenRoutes.ProfileNav.Publisher(publisherId)

        else -> {
            // Any other parent route is reported and mapped to null rather than thrown, so callers
            // must handle a null route.
            Diagnostics.report("Unsupported Story Room parent route: ", parentRoute)
            null
        }
    }
