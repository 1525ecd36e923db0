/*
 * Loads one page of feed stories for a bucket, maps each story to its domain form and posts the
 * result to mainItemsData. For the first page (position 0) it also refreshes the dots and the
 * selected home tab, may schedule the carousel, waits 500 ms before loading and afterwards starts
 * the background timer. lastPosition holds the page being loaded and goes back to -1 once a load
 * fails or finishes.
 */
package com.rennomex.home.viewmodel

import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.home.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
internal suspend fun ExtraFeedListViewModel.loadEvents(
    position: Int,
    bucket: String,
) {
    if (position == 0) {
        val dots = configRepository.getDots()
        specialsShown = dots.specialBannerDot
        configRepository.getConfig().homeTab?.let { selectedHomeTab = it }
        val lastSeenSpecialDate = preferences.getLongValue("specialFeedSelectionSeen", System.currentTimeMillis())
        val specialFeeds = specialFeedRepository.getSpecialFeeds(lastSeenSpecialDate, true)
        // Load the carousel when one of the special feeds is selected
        val hasUnseenSpecialFeed = specialFeeds.any { it.isSelected }
        if (hasUnseenSpecialFeed) {
            scheduleCarouselLoad(position)
        }
    }
    lastPosition = position
    if (position == 0) {
        delay(500)
    }
    // load stories
    val result = runCatching {
        storyRepository.loadFeedStories(
            bucket,
            position,
            preferences.isHideReadStoriesEnabled,
        ).map { it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled) }
    }
    result.onFailure { error ->
        if (error is CancellationException) throw error
        Timber.e(error, "loadEvents(bucket=$bucket), position=$position)")
        // On failure the list is cleared and the empty view gets the error text and its sub text.
        lastPosition = -1
        emptyTextData.postValue(R.string.something_went_wrong)
        emptySubTextData.postValue(R.string.please_restart_try_later)
        mainItemsData.postValue(emptyList())
    }
    if (result.isSuccess) {
        finishSyncEvents(result.getOrThrow(), bucket, position)
    }
}

private suspend fun ExtraFeedListViewModel.finishSyncEvents(
    events: List<Any?>,
    bucket: String,
    position: Int,
) {
    getEmptyViewModel()
    if (position == 0) {
        // Only the first page starts the background timer, and it runs in the main scope's
        // context.
        withContext(coroutineScopeProvider.main.coroutineContext) {
            startBackgroundTimer(bucket)
        }
    }
    configRepository.modifyDot("homeTabFeedOptsDotDate")
    // Null entries are dropped before the list is posted.
    mainItemsData.postValue(events.filterNotNull())
    lastPosition = -1
}
