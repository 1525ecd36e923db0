package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

private suspend fun ProfileViewModel.loadProfile(requestId: Int, pageSize: Int) {
  try {
    val (collections, interests, topicSections) = coroutineScope {
      fetchProfileV1(pageSize)
    }
    // Stops here if cancelled while fetching, before any profile fields are replaced.
    currentCoroutineContext().ensureActive()
    // A newer refresh has started; its results win.
    if (requestId != refreshId) return

    this.collections = collections
    this.topics = interests.map { it.toProfileV1Topic() }
    this.interests = interests
    this.loadedTopicCount = topicSections.size
    this.topicSections = topicSections.map { it.section }
    // Cleared so stories from the previous load do not mix with the new sections.
    this.menuStories = emptyMap()
    this.storyFeeds = emptyMap()
    mergeSectionStories(topicSections = topicSections)
    refreshUiState()
  } catch (e: CancellationException) {
    // Rethrown so a cancelled refresh is not reported as a load failure or shown as an error
    // state.
    throw e
  } catch (e: Exception) {
    // Only the latest refresh may log and show retry; a stale request fails silently.
    if (requestId == refreshId) {
      multiplatformLogger.logError(e, "loadProfileV1() failed")
      showRetryErrorState()
    }
  } finally {
    // A stale request must not clear the newer refresh's job or overwrite its loading flag.
    if (requestId == refreshId) {
      refreshJob = null
      uiState.update { state ->
        (state as? UiStateProfile.ContentV1)?.copy(isLoadingMoreTopicSections = isPaginationActive) ?: state
      }
    }
  }
}
