/*
 * Maps each of five tab-to-source action ids to the same tab's publisher action. Any other value,
 * including -1, gives null, and the caller treats null as having no in-graph route.
 */
package com.rennomex.source.fragment

import com.rennomex.source.R

fun publisherNavigationAction(sourceNavigationAction: Int): Int? =
    when (sourceNavigationAction) {
        R.id.action_home_to_source -> R.id.action_home_to_publisher
        R.id.action_explore_to_source -> R.id.action_explore_to_publisher
        R.id.action_discover_to_source -> R.id.action_discover_to_publisher
        R.id.action_alerts_to_source -> R.id.action_alerts_to_publisher
        R.id.action_profile_to_source -> R.id.action_profile_to_publisher
        else -> null
    }
