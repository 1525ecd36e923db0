package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import kotlinx.collections.immutable.persistentMapOf

// Top-level helpers of the news screen: optional callbacks, list-state and
// flag readers, the content list builder, item keys, and a few view-model
// forwarding actions.
private fun loadMore(model: NewsFragmentViewModel) {
    // This forwards directly to the view model, which owns any paging state.
    model.loadMoreEvents()
}

private fun trackBriefingImpression(content: UiStateNewsFeed.Content?, model: NewsFragmentViewModel) {
    // No impression is tracked while there is no Content state.
    content?.let { model.trackBriefingPageImpression(it.section) }
}

private fun resumeViewModel(model: NewsFragmentViewModel) {
    model.resume()
}

private fun invokeOptionalAction(action: (() -> Unit)?) {
    // A null action does nothing.
    action?.invoke()
}

private fun invokeOptionalCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * A null listener leaves the list state unread.
 */
private fun invokeWithListState(listener: ((LazyListState) -> Unit)?, state: LazyListState) {
    listener?.invoke(state)
}

private fun readFlagState(state: State<Boolean>): Boolean = state.value

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

private fun readUiState(state: State<UiStateNewsFeed?>): UiStateNewsFeed? = state.value

private fun onBrowseTopBarClick(
    logger: com.rennomex.multiplatform.repository.logger.MultiplatformLogger,
    model: NewsFragmentViewModel,
    mainSection: String,
    subsection: String,
    item: String,
) {
    // The Section property is always "News" here, whichever mainSection is requested.
    logger.logAmplitudeEvent(
        eventTitle = "Browse-TopBar",
        properties =
            persistentMapOf(
                "Section" to "News",
                "Item" to item,
            ),
    )
    // The news request is made after the event is logged, so the click is recorded even if loading
    // fails.
    model.getNews(mainSection, subsection)
}

private fun LazyListScope.addContentItems(
    content: UiStateNewsFeed.Content,
    environment: MultiplatformEnvironment,
    onStoryClick: (String) -> Unit,
    onStoryMenu: (Story) -> Unit,
    onBreakingNewsClick: () -> Unit,
    onInterestClick: (String) -> Unit,
    onLocationBannerClick: () -> Unit,
    model: NewsFragmentViewModel,
    onRetryFollowInterests: () -> Unit,
    onDismissFollowInterestsBanner: () -> Unit,
    onShowMoreInterests: () -> Unit,
    onFollowInterestClick: (String) -> Unit,
    onUnfollowInterestClick: (InterestCarousel) -> Unit,
    onFollowInterestImpression: (InterestCarousel) -> Unit,
    onSectionClick: (String) -> Unit,
    onEventImpression: (String) -> Unit,
    onEventClick: (String) -> Unit,
    logger: StoryLogger,
) {
    // The item count, the keys and the item content all read this same list, so each index maps to
    // one item. Reading content.items afresh inside a lambda could mix two different lists if
    // content changed.
    val items = content.items
    items(
        count = items.size,
        key = { index -> contentItemKey(index, items[index]) },
    ) { index ->
        when (val item = items[index]) {
            is Story -> {
                StoryCardWithVariant(
                    story = item,
                    environment = environment,
                    onClick = { onStoryClick(item.id) },
                    onMenuClick = { onStoryMenu(item) },
                    showCategoryChip = content.category == "All",
                    onImpression = { logger.onStoryImpression(item, content.category, content.items.size) },
                )
            }

            is InsetsAttachment -> {
                InsetBanner(
                    insetsAttachment = item,
                    isLoggedIn = environment.isUserLoggedIn(),
                    onClick = onBreakingNewsClick,
                )
            }

            is InterestCarousel -> {
                InterestSection(
                    carousel = item,
                    onInterestClick = onInterestClick,
                )
            }

            is CandidatesCarousel -> {
                EventSection(
                    carousel = item,
                    model = model,
                    onFollowInterestsRetry = onRetryFollowInterests,
                    onFollowInterestsDismiss = onDismissFollowInterestsBanner,
                    onShowMoreInterests = onShowMoreInterests,
                    onFollowInterestClick = onFollowInterestClick,
                    onUnfollowInterestClick = onUnfollowInterestClick,
                    onLocationBannerClick = onLocationBannerClick,
                    onFollowInterestImpression = onFollowInterestImpression,
                )
            }

            is InsetsCarousel -> {
                DiscussionSection(
                    model = model,
                    section = content.section,
                    onSectionClick = onSectionClick,
                    onEventImpression = onEventImpression,
                    onEventClick = onEventClick,
                )
            }

            is DailyBriefingInsert -> {
                DailyBriefingCarouselSection(item, logger)
            }
        }
    }
}

/**
 * The index parameter is never read; keys come only from the item. LazyColumn requires keys to be
 * unique within the list, so two Story items with the same id, or two carousels sharing a
 * carouselId, would clash. Items of any other type fall back to hashCode(), which does not
 * guarantee uniqueness.
 */
@Suppress("UNUSED_PARAMETER")
private fun contentItemKey(
    index: Int,
    item: Any,
): Any =
    when (item) {
        is Story -> item.id
        is InterestCarousel -> item.carouselId
        is CandidatesCarousel -> item.carouselId
        is InsetsCarousel -> item.carouselId
        is DailyBriefingInsert -> item.carouselId
        else -> item.hashCode()
    }
