package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.exception.NewsFeedLoadException
import com.rennomex.multiplatform.ui.domain.extensions.toUnifiedFeed
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unified_feed_for_you
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.PaginatedUnifiedFeed

internal suspend fun UnifiedFeedViewModel.loadFeed(
    scope: CoroutineScope,
    replace: Boolean,
    refreshBriefing: Boolean,
    requestToken: Long,
) {
    // The widget is fetched in parallel only on a full replace; an append keeps the current
    // widget.
    val widgetAsync = if (replace && shouldDisplayLast24()) {
        scope.async {
            loadLast24Widget(refreshBriefing)
        }
    } else {
        null
    }
    var attempts = 0
    // A section reload left pending by an earlier recovery forces this call to fetch the briefing
    // even for a load-more.
    var replaceFeed = replace || sectionLoadPending

    suspend fun loadBriefing(): FeedV7DataDTO = loadBriefingWithRetry {
        attempts += 1
        feedRemoteRepository.getBriefing()
    }

    val result = runCatching {
        val newFeed = when {
            replaceFeed -> loadBriefing()
            else -> try {
                attempts += 1
                feedRemoteRepository.getForYou(30, feedData.continuationToken)
            } catch (error: Throwable) {
                // Cancellation is rethrown before any other check so it is never mistaken for a
                // feed error.
                if (error is CancellationException) throw error
                // A failure that lands after a newer refresh has started is turned into
                // cancellation, so the recovery below never mutates state that the newer request
                // owns.
                if (requestToken != refreshGeneration) {
                    throw CancellationException("Superseded feed request")
                }
                if (!isInvalidFeedContinuation(error)) throw error
                // An invalid continuation falls back to reloading the briefing, but only once in a row
                val alreadyRecovered = loadMoreBlocked
                loadMoreBlocked = true
                sectionLoadPending = true
                replaceFeed = true
                feedData = removeForYouSections(feedData)
                val contentState = uiStateFlow.value as? UiStateUnifiedFeed.Content
                if (contentState != null) {
                    uiStateFlow.value = contentState.copy(
                        feed = feedData.toUnifiedFeed(appPreferences.isHideReadStoriesEnabled()),
                        appendState = UnifiedFeedAppendState.Refreshing,
                        appendError = null,
                    )
                }
                // On a second invalid continuation in a row, the For You sections are still
                // stripped but the error is rethrown instead of retrying, so the briefing is
                // reloaded at most once per streak.
                if (alreadyRecovered) throw error
                loadBriefing()
            }
        }
        val pagination = paginateUnifiedFeed(
            currentFeed = feedData,
            newFeed = newFeed,
            pageIndex = pageIndex,
            replaceFeed = replaceFeed,
            forYouTitle = stringProvider.getString(Res.string.unified_feed_for_you),
        )
        PaginatedUnifiedFeed(
            pagination,
            pagination.data.toUnifiedFeed(appPreferences.isHideReadStoriesEnabled()),
        )
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        if (error is CancellationException) throw error
        // Errors from a request that a newer refresh has superseded are dropped silently, so a
        // stale failure never overwrites the newer request's state or logs noise.
        if (requestToken == refreshGeneration) {
            widgetAsync?.cancel()
            val endpoint = if (replaceFeed) "/api/v7/sections/briefing" else "/api/v7/feeds/for-you"
            logger.logError(
                NewsFeedLoadException(if (replaceFeed) "briefing" else "for-you", error),
                "News feed: endpoint=$endpoint, attempts=$attempts, replace=$replaceFeed, limit=30, " +
                    "http_status=${(error as? GroundApiException)?.responseStatus}",
            )
            val contentState = uiStateFlow.value as? UiStateUnifiedFeed.Content
            if (contentState == null) {
                uiStateFlow.value = UiStateUnifiedFeed.Error(
                    title = stringProvider.getString(Res.string.something_went_wrong),
                    text = stringProvider.getString(Res.string.please_restart_try_later),
                )
            } else {
                uiStateFlow.value = afterPageFailure(
                    currentState = contentState,
                    replaceFeed = replace,
                )
            }
        }
    }

    // On failure the error was handled above, so nothing else is applied.
    val loaded = result.getOrElse { return }
    val widget = when {
        !replace -> last24Widget

        widgetAsync == null -> null
        else -> widgetAsync.await()
    }
    // The check is repeated after awaiting the widget, because a newer refresh may have started
    // while this one was suspended.
    if (requestToken != refreshGeneration) return

    last24Widget = widget
    feedData = loaded.pagination.data
    sectionLoadPending = false
    // The block is only lifted by a successful For You page, so a briefing reload that came from
    // recovery keeps the next invalid continuation from retrying again.
    if (!replaceFeed) loadMoreBlocked = false
    pageIndex = loaded.pagination.nextOffset
    uiStateFlow.value = UiStateUnifiedFeed.Content(
        feed = loaded.feed,
        last24Widget = last24Widget,
        hasMore = loaded.pagination.hasMore,
        nextOffset = pageIndex,
        appendState = UnifiedFeedAppendState.Idle,
    )
}
