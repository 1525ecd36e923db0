package com.rennomex.home

import android.os.Bundle
import androidx.navigation.NavController
import com.rennomex.core.ui.navigation.navigateSafe

/**
 * Navigation from the home graph to the screens that NewsFragment opens.
 */

/**
 * The collection screen reads its id and the three action ids it navigates on with.
 */
internal fun NavController.navigateToHomeCollection(collectionId: String): Boolean =
    navigateSafe(
        R.id.action_home_to_collection,
        Bundle().apply {
            putString("collection_id", collectionId)
            putInt("event_navigation_id", R.id.action_home_to_event)
            putInt("interest_navigation_id", R.id.action_home_to_interest)
            putInt("source_navigation_id", R.id.action_home_to_source)
        }
    )

internal fun NavController.navigateToHomeLast24(): Boolean =
    navigateSafe(R.id.action_home_to_last24)

internal fun NavController.navigateToHomeTopFeedDetails(): Boolean =
    navigateSafe(R.id.action_home_to_top_feed_details)
