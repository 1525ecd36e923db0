/*
 * Loads a story, publishes it as Content UI state, and then starts the dependent loads. Blank ids
 * and any non-cancellation failure are routed to handleRootLoadError.
 */
package com.rennomex.multiplatform.ui.viewmodel

import java.util.concurrent.CancellationException

internal suspend fun loadStoryLambda(story: String, model: StoryScreenV1ViewModel, l: Long) {
    if (story.isBlank()) {
        model.handleRootLoadError(story, l, IllegalArgumentException("Blank story id"))
        return
    }

    try {
        val storyData = model.storyRoomRepository.getStory(story)
        // Returns early if a newer root request has replaced this one, keyed by story and l, so a
        // stale response does not overwrite the state.
        if (!model.isCurrentRootRequest(story, l)) return

        val storyUi = storyData.toStoryUi(model.stringProvider)
        model.uiStateFlow.value = StoryScreenV1UiState.Content(
            story = storyUi
        )
        model.loadStoryProperties(storyUi)
        model.refreshStoryData(storyUi.id)
        model.loadCoverageSummary(storyUi.id)
        model.loadRelatedStories(storyUi.id)
        model.loadMostWrittenAbout()
        model.loadGroundCollections()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        model.handleRootLoadError(story, l, e)
    }
}
