/*
 * Holds one related collection together with its story cards and a share URL string.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.PersistentList

/**
 * The stories list is kept apart from the collection object and is not derived from it here.
 */
data class StoryScreenV1RelatedCollectionUi(
    val collection: GroundCollection,
    val stories: PersistentList<StoryCardV1>,
    val shareUrl: String,
)
