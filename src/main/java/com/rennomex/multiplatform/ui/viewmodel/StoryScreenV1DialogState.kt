/*
 * Names which dialog the story screen shows: a feed story menu or a ground collection.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.GroundCollection

sealed interface StoryScreenV1DialogState {
    data class Feed(val state: FeedStoryMenuDialogState) : StoryScreenV1DialogState
    data class Collection(val collection: GroundCollection) : StoryScreenV1DialogState
}
