/*
 * Loads the "more like" feed for one story into the view model's shared state and publishes it as
 * UI content. It fills in order, properties, sort and filter settings, then replaces the cached
 * items and rebuilds the content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.getFilterOderFromSting
import com.rennomex.multiplatform.ui.extensions.getSortOderFromString
import com.rennomex.multiplatform.ui.extensions.toStoryProperties
import kotlinx.coroutines.flow.update

internal class MoreLikeStoriesLoader(private val viewModel: StoryViewModel) {
    suspend fun load(content: StoryContent) {
        // Keeps an order that is already set, so only the first load takes the breakdown.
        if (viewModel.newsRoomOrder.isEmpty()) {
            viewModel.newsRoomOrder = content.breakdown
        }
        // A null conversion leaves storyProperties null and skips the state update.
        viewModel.storyProperties = viewModel.storyRepository
            .getStoryProperties(content.id)
            .toStoryProperties(content)
            ?.also { viewModel.storyPropertiesState.value = it }

        // The elvis keeps a sort order that is already chosen across loads.
        viewModel.sortOrder =
            viewModel.sortOrder ?: getSortOderFromString(content.sortOder)
        if (viewModel.filterOrders == null) {
            viewModel.filterOrders = getFilterOderFromSting(content.sortOder)
            viewModel.filteringOptions = emptyList()
        }
        // Always loads offset 0, so cachedItems is replaced, not appended; stories that convert to
        // null are dropped.
        viewModel.cachedItems = viewModel.storyRepository
            .loadStories(
                "moreLike",
                content.id,
                "/v06/story/feed/moreLike/" + content.id,
                0,
                viewModel.appPreferences.isHideReadStoriesEnabled(),
            )
            .mapNotNull { storyFeed ->
                storyFeed.toDomainStory(viewModel.appPreferences.isTablet(), false)
            }
        // Built after cachedItems is assigned so the content reflects the new feed.
        viewModel.uiState.update {
            val pair = viewModel.buildStoryContent()
            UiStateEventContent.Content(pair.first, pair.second)
        }
    }
}
