/*
 * Models the profile feed screen as Loading, an Error with two display strings, or Content.
 * Content carries the profile, the story cards and the paging flags hasMore and loadingMore. Its
 * publisher analysis defaults to null, and its PostHog parameters default to an empty map.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

sealed class UiStateProfileFeedV1 {
  data object Loading : UiStateProfileFeedV1()

  data class Error(val text: String, val subtext: String) : UiStateProfileFeedV1()

  data class Content(
    val profile: ProfileFeedV1Profile,
    val stories: ImmutableList<StoryCardV1>,
    val hasMore: Boolean,
    val loadingMore: Boolean,
    val publisherAnalysis: PublisherAnalysisModule? = null,
    val postHogParameters: ImmutableMap<String, Any> = persistentMapOf(),
  ) : UiStateProfileFeedV1()
}
