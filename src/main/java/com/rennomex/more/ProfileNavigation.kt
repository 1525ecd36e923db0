package com.rennomex.more

import android.os.Bundle
import androidx.navigation.NavController
import com.rennomex.core.ui.navigation.navigateSafe

/**
 * Helper functions for consistent profile navigation across the app
 */

/**
 * Creates common navigation args for profile fragment destinations
 */
internal fun createNavigationArgs(): Bundle = Bundle().apply {
    // Every profile destination receives the same three action ids, so the opened fragment can
    // navigate on to events, interests or sources from the profile graph.
    putInt("event_navigation_id", R.id.action_profile_to_event)
    putInt("interest_navigation_id", R.id.action_profile_to_interest)
    putInt("source_navigation_id", R.id.action_profile_to_source)
}

/**
 * Navigate to a publisher details from profile fragments
 */
internal fun NavController.navigateToProfilePublisher(publisherId: String): Boolean =
    navigateSafe(
        R.id.action_profile_to_publisher,
        createNavigationArgs().apply {
            // The publisher screen is the source destination, so the id travels under the
            // source_id key.
            putString("source_id", publisherId)
        }
    )

/**
 * Navigate to a topic details from profile fragments
 */
internal fun NavController.navigateToProfileTopic(topicId: String): Boolean =
    navigateSafe(
        R.id.action_profile_to_interest,
        createNavigationArgs().apply {
            // Callers get false from navigateSafe when navigation did not happen, for example when
            // the action is not reachable from the current destination.
            putString("interest_id", topicId)
        }
    )
