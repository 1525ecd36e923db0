/*
 * Loads this feed's saved stories from offset 0 and turns the result into the UI state. A failure
 * ends in an Error state. A success clears the refreshing flag, starts the feed timer on the main
 * context and then picks Empty or Content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.saved_stories_empty_text
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SavedEventsViewModel.loadSavedStories(refresh: Boolean) {
    val storiesResult = runCatching {
        if (refresh) {
            // A refresh drops the cached stories under the key feedType + feedId, which is the key
            // hasMore reads below, and raises the refreshing flag only when the screen is not
            // already Loading.
            storyRepository.clear(feedType + feedId)
            if (uiState.value !is UiStateNewsFeed.Loading) {
                refreshing.update { true }
            }
        }
        storyRepository.loadStories(feedType, feedId, feedPath, 0, false)
    }

    // Any exception from clearing or loading lowers refreshing and returns before the timer
    // starts.
    val stories = storiesResult.getOrElse {
        refreshing.update { false }
        uiState.update {
            UiStateNewsFeed.Error(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = stringProvider.getString(Res.string.something_went_wrong),
                subtext = stringProvider.getString(Res.string.please_restart_try_later),
                configuration = getConfig()
            )
        }
        return
    }

    refreshing.update { false }
    withContext(coroutineProvider.mainContext) {
        startFeedTimer(feedType, feedId)
    }

    // An empty result shows the empty placeholder instead of a Content list.
    if (stories.isEmpty()) {
        uiState.value = UiStateNewsFeed.Empty(
            placeholder = Res.drawable.ic_m_empty_placeholder,
            text = stringProvider.getString(Res.string.saved_stories_empty_text)
        )
    } else {
        uiState.value = UiStateNewsFeed.Content(
            section = "Saved",
            items = toUiStories(stories),
            hasMore = storyRepository.hasMore(feedType + feedId),
        )
    }
}
