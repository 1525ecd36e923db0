/*
 * Loads the first page of one user's recent stories and turns the result into a UiStateNewsFeed
 * value on the view model. Any exception from clearing or loading is caught and becomes an Error
 * state. A successful load becomes Content or Empty, depending on whether stories came back.
 * refreshing is reset on both paths.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.saved_stories_empty_text
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.withContext

suspend fun loadRecentStories(forceReload: Boolean, model: RecentEventsViewModel, userId: String) {
    runCatching {
        if (forceReload) {
            // Clear the recent stream cache so paging starts fresh.
            model.repository.clear("recent" + userId)
            // The refreshing flag is set only when the screen isn't already in its Loading state.
            if (model.uiState.value !is UiStateNewsFeed.Loading) model.refreshing.value = true
        }
        val url = model.storyPrefix + userId
        // Offset 0 requests the first page, under the same "recent" plus userId key that was
        // cleared above and is later checked by hasMore.
        model.repository.loadStories("recent", userId, url, 0, false)
    }
        .onSuccess { stories ->

            model.refreshing.value = false

            // Only reloadFeed is switched to the main context; the state writes after it run in
            // the caller's context.
            withContext(model.dispatchers.mainContext) {
                model.reloadFeed("recent", userId)
            }

            // An empty list produces the Empty state with a placeholder image, not Content with no
            // items.
            if (stories.isNotEmpty()) {
                model.uiState.value =
                    UiStateNewsFeed.Content(
                        section = "Saved",
                        items = model.toItems(stories),
                        hasMore = model.repository.hasMore("recent" + userId),
                    )
            } else {
                model.uiState.value =
                    UiStateNewsFeed.Empty(
                        imageRes = Res.drawable.ic_m_empty_placeholder,
                        message = model.stringProvider.getString(Res.string.saved_stories_empty_text),
                    )
            }
        }
        .onFailure { throwable ->

            model.refreshing.value = false

            // The message comes from fixed string resources, so the throwable's details are not
            // shown.
            model.uiState.value =
                UiStateNewsFeed.Error(
                    imageRes = Res.drawable.ic_m_empty_placeholder,
                    text =
                        model.stringProvider.getString(Res.string.something_went_wrong),
                    subtext =
                        model.stringProvider.getString(Res.string.please_restart_try_later),
                    config = model.getConfig(),
                )
        }
}
