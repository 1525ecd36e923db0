package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Selection follows the carousel: once the pager settles we tell the ViewModel about the new
 * selection, log the swipe direction if the move came from a drag ([swipeFlag]), and load more
 * stories once we're within 2 of the end.
 */
internal class StorySelectionCollector(
  private val uiState: UiStateMap,
  private val viewModel: MapViewModel,
  private val lastPage: Ref.IntRef,
  private val logger: MultiplatformLogger?,
  private val swipeFlag: MutableState<Boolean>,
  private val selectedStoryId: State<String?>
) : FlowCollector<Pair<Boolean, Int>> {
  override suspend fun emit(value: Pair<Boolean, Int>) = onPageSettled(value)

  private suspend fun onPageSettled(value: Pair<Boolean, Int>) {
    val (inProgress, currentPage) = value
    // Ignores every emission while a scroll is still running.
    if (inProgress != false) return
    // Throws ClassCastException unless the state is Content.
    val content = this.uiState as UiStateMap.Content
    // A page index past the loaded stories is ignored.
    val story = content.stories.getOrNull(currentPage) ?: return
    settledMapStorySelection(this.swipeFlag.value, story.id, this.selectedStoryId.value)
      ?.let { this.viewModel.selectStory(it) }
    // Logs only drag-driven moves that changed the page; a lower page counts as Left.
    if (this.swipeFlag.value && currentPage != this.lastPage.element && this.logger != null) {
      this.logger.logAmplitudeEvent(
        "MapView-BrowseCarouselSwipe",
        persistentMapOf("Direction" to if (currentPage < this.lastPage.element) "Left" else "Right")
      )
    }
    // Cleared after each settle, so the next programmatic scroll isn't logged as a swipe.
    this.swipeFlag.value = false
    // Example: with 10 stories, lastIndex 9, pages 7 and up load more.
    if (currentPage >= content.stories.lastIndex - 2 && content.hasMore) this.viewModel.loadMore()
    this.lastPage.element = currentPage
  }
}
