/*
 * Immutable display data for one story, keeping media and tags in persistent lists.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

/**
 * Place and updated label may be null, and the start time defaults to null when it is not given.
 */
data class StoryScreenV1StoryUi(
    val id: String,
    val headline: String,
    val description: String,
    val place: StoryScreenV1PlaceUi?,
    val updatedLabel: String?,
    val shareUrl: String,
    val media: PersistentList<StoryScreenV1MediaUi>,
    val tags: PersistentList<StoryScreenV1TagUi>,
    val totalSources: Long,
    val startEpochMilliseconds: Long? = null,
)
