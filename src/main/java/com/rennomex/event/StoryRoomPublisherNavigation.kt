/*
 * Maps a generic to-source navigation action id onto the to-publisher action for the same starting
 * screen, returning null for any other id; for example action_alerts_to_source becomes
 * action_alerts_to_publisher.
 */
package com.rennomex.event

import androidx.annotation.IdRes

@IdRes
fun storyRoomPublisherNavigationAction(
    @IdRes sourceNavigationAction: Int,
): Int? = when (sourceNavigationAction) {
    R.id.action_home_to_source -> R.id.action_home_to_publisher
    R.id.action_explore_to_source -> R.id.action_explore_to_publisher
    R.id.action_discover_to_source -> R.id.action_discover_to_publisher
    R.id.action_alerts_to_source -> R.id.action_alerts_to_publisher
    R.id.action_profile_to_source -> R.id.action_profile_to_publisher
    else -> null
}
