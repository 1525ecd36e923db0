package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

/**
 * Holds paid-feature access and optional saved state; the saved state handle defaults to null, so
 * code using it must handle its absence.
 */
class ProfileFeedV1ViewModel(
    val paidFeatureStorage: PaidFeatureStorage,
    val savedStateHandle: SavedStateHandle? = null
) : ViewModel() {

    // One page of profile feed stories, with whether more pages exist and whether the feed is locked.
    data class ProfileStoriesPage(
        val stories: List<StoryCardV1>,
        val hasMore: Boolean,
        val isLocked: Boolean
    )

}
