/*
 * Maps a generic to-source navigation action id onto the to-primary-source action for the same
 * starting screen, returning null for any other id; for example action_explore_to_source becomes
 * action_explore_to_primary_source.
 */
package com.rennomex.event

import androidx.annotation.IdRes

@IdRes
fun storyRoomPrimarySourceNavigationAction(
    @IdRes sourceNavigationAction: Int,
): Int? = when (sourceNavigationAction) {
    R.id.action_home_to_source -> R.id.action_home_to_primary_source
    R.id.action_explore_to_source -> R.id.action_explore_to_primary_source
    R.id.action_discover_to_source -> R.id.action_discover_to_primary_source
    R.id.action_alerts_to_source -> R.id.action_alerts_to_primary_source
    R.id.action_profile_to_source -> R.id.action_profile_to_primary_source
    else -> null
}
