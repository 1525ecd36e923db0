/*
 * Bundles a titled module's location choices, selected location id and story cards into one value
 * built on immutable lists.
 */
package com.rennomex.multiplatform.ui.domain.discover

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.ImmutableList

/**
 * selectedLocationId may be null, and isLoading and hasMoreStories default to false when they are
 * omitted.
 */
data class LocalNewsModule(
    val title: String,
    val description: String,
    val actionLabel: String,
    val locations: ImmutableList<LocalNewsLocation>,
    val selectedLocationId: String?,
    val stories: ImmutableList<StoryCardV1>,
    val isConfigured: Boolean,
    val isLoading: Boolean = false,
    val hasMoreStories: Boolean = false,
)
