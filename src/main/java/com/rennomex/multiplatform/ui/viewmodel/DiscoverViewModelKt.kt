package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import kotlinx.collections.immutable.toImmutableList

/**
 * Returns a copy of this module in loading state for the given location.
 *
 * @param locationId id of the location being loaded
 */
fun LocalNewsModule.withLoadingLocation(locationId: String): LocalNewsModule = copy(isLoading = true, selectedLocationId = locationId, stories = emptyList<Nothing>().toImmutableList())

/**
 * Removes the top banner from the current discovery content when present.
 */
internal fun UiStateDiscovery.withoutTopBanner(): UiStateDiscovery = when (this) {
    is UiStateDiscovery.Content -> {
        // Only a leading DiscoverText counts as the banner; one appearing later in the list is
        // kept.
        if (items.firstOrNull() is DiscoverText) {
            copy(items = items.drop(1))
        } else {
            this
        }
    }
    else -> this
}
