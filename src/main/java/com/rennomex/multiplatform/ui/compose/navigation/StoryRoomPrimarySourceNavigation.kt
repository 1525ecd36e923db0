/*
 * Builds the primary-source route in the same tab section as the story-room screen that raised the
 * request. For a Story, Coverage or Perspective route under NewsNav, DiscoverNav, AlertsNav or
 * ProfileNav, it copies every request field unchanged into that section's PrimarySource route. Any
 * other parent is reported as an error and yields null.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import unnamed.ErrorLog

/**
 * Example: a parent of DiscoverNav.Coverage gives a DiscoverNav.PrimarySource with the same
 * storyId, url, title and other fields. A parent of any route type not listed below falls to the
 * else branch.
 */
internal fun storyRoomPrimarySourceRoute(
    parentRoute: ScreenRoutes,
    request: PrimarySourceRequest,
): ScreenRoutes.PrimarySourceRoute? =
    when (parentRoute) {
        is ScreenRoutes.NewsNav.Story,
        is ScreenRoutes.NewsNav.Coverage,
        is ScreenRoutes.NewsNav.Perspective,
        ->
            ScreenRoutes.NewsNav.PrimarySource(
                storyId = request.storyId,
                primarySourceId = request.primarySourceId,
                url = request.url,
                title = request.title,
                sourceName = request.sourceName,
                sourceIcon = request.sourceIcon,
                publisherId = request.publisherId,
                language = request.language,
            )

        is ScreenRoutes.DiscoverNav.Story,
        is ScreenRoutes.DiscoverNav.Coverage,
        is ScreenRoutes.DiscoverNav.Perspective,
        ->
            ScreenRoutes.DiscoverNav.PrimarySource(
                storyId = request.storyId,
                primarySourceId = request.primarySourceId,
                url = request.url,
                title = request.title,
                sourceName = request.sourceName,
                sourceIcon = request.sourceIcon,
                publisherId = request.publisherId,
                language = request.language,
            )

        is ScreenRoutes.AlertsNav.Story,
        is ScreenRoutes.AlertsNav.Coverage,
        is ScreenRoutes.AlertsNav.Perspective,
        ->
            ScreenRoutes.AlertsNav.PrimarySource(
                storyId = request.storyId,
                primarySourceId = request.primarySourceId,
                url = request.url,
                title = request.title,
                sourceName = request.sourceName,
                sourceIcon = request.sourceIcon,
                publisherId = request.publisherId,
                language = request.language,
            )

        is ScreenRoutes.ProfileNav.Story,
        is ScreenRoutes.ProfileNav.Coverage,
        is ScreenRoutes.ProfileNav.Perspective,
        ->
            ScreenRoutes.ProfileNav.PrimarySource(
                storyId = request.storyId,
                primarySourceId = request.primarySourceId,
                url = request.url,
                title = request.title,
                sourceName = request.sourceName,
                sourceIcon = request.sourceIcon,
                publisherId = request.publisherId,
                language = request.language,
            )

        else -> {
            // The message and the offending parentRoute are reported together, so the log shows
            // which route was unsupported.
            ErrorLog.report(
                "Unsupported Story Room parent route: ",
                parentRoute,
            )
            // Null tells the caller that no primary-source route exists for this parent, and it
            // must handle that case itself.
            null
        }
    }
