package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import unnamed.TopFeedRefreshResult

private suspend fun loadTopFeed(
    topNewsSection: Boolean,
    model: TopFeedDetailsViewModel,
    page: Int,
    selection: String,
): FeedV7DataDTO {
    return if (topNewsSection) {
        model.feedRepository.getTopNewsSection(pageSize = 15)
    } else {
        model.feedRepository.getTopNews(
            page = page,
            pageSize = 15,
            selection = selection,
            filterParams = topFeedFilterParams(model.topFeedSection?.filters.orEmpty(), selection),
        )
    }
}

private suspend fun refreshTopFeedGroups(
    model: TopFeedDetailsViewModel,
    groupSelection: String,
): TopFeedRefreshResult {
    // The page size of 15 matches loadTopFeed, so a refresh returns the same amount as the first
    // load.
    val data = model.feedRepository.getTopNewsSection(pageSize = 15)
    // A single section takes priority; otherwise the first listed one is used, and null yields
    // empty filters.
    val section = data.section ?: data.sections.firstOrNull()
    val filters = section?.filters.orEmpty()
    // Keeps the group selection only if it still exists among the refreshed filter groups; null
    // means no group applies and the section data is used as is.
    val selectedFilterId = topFeedSelectionAfterGroupsRefresh(groupSelection, topFeedFilterGroups(filters))
    // A surviving selection triggers a second request for its first page, so a refresh can cost
    // two network calls.
    val dataForGroup = selectedFilterId?.let { selectedId ->
        model.feedRepository.getTopNews(
            page = 0,
            pageSize = 15,
            selection = selectedId,
            filterParams = topFeedFilterParams(filters, selectedId),
        )
    } ?: data
    return TopFeedRefreshResult(dataForGroup, section, selectedFilterId)
}

/**
 * Clears the dialog only if it still holds this exact removal, so a newer dialog opened meanwhile
 * is not closed.
 */
private suspend fun clearInterestRemoval(
    model: TopFeedDetailsViewModel,
    removal: FeedStoryMenuDialogState.InterestRemoval,
): Boolean = model.interestRemoval.compareAndSet(removal, null)

/**
 * Replaces the dialog only if it is unchanged, resetting isSaving so the dialog becomes usable
 * again.
 */
private suspend fun setInterestRemoval(
    model: TopFeedDetailsViewModel,
    removal: FeedStoryMenuDialogState.InterestRemoval,
    state: InterestRemovalDialogState,
): Boolean = model.interestRemoval.compareAndSet(
    removal,
    FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = false)),
)

private suspend fun saveUnifiedFeedStoryAction(
    story: String,
    shouldFollow: Boolean,
    model: TopFeedDetailsViewModel,
) {
    saveUnifiedFeedStory(
        story = story,
        saveFollow = shouldFollow,
        followEvent = { uid, appId, deviceId, isFollow ->
            model.storyRepository.followEvent(uid, appId, deviceId, isFollow)
        },
        updateCache = model.storyRepository::updateCache,
    )
}

private suspend fun buildInterestRemovalState(
    requestId: Long,
    model: TopFeedDetailsViewModel,
    model2: String,
    position: Int?,
    storyProperties: StoryPropertiesObject,
) {
    // A newer request has superseded this one.
    if (requestId != model.latestRequestId) return
    val context = TopicVisibilityContext(
        storyUid = model2,
        sourceSection = "briefing",
        position = position,
    )
    val state = InterestRemovalDialogState(
        interests = storyProperties.interests
            .filterNot { it.type == "source" }
            .map { model.toInterestItem(it.toInterest()) },
        visibilityContext = context,
    )
    model.interestRemoval.value = FeedStoryMenuDialogState.InterestRemoval(state)
}
