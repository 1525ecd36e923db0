/*
 * Keeps the story selection in step with the carousel: each change in scrolling state or settled
 * page goes to StorySelectionCollector.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMap
import kotlin.jvm.internal.Ref

private class StorySelectionTracker(
  private val pagerState: PagerState,
  private val uiState: UiStateMap,
  private val viewModel: MapViewModel,
  private val logger: MultiplatformLogger?,
  private val swipeFlag: MutableState<Boolean>,
  private val selectedStoryId: State<String?>
) {
  suspend fun track() {
    // Seeded from the current settled page, so a first settle without moving logs no swipe
    // direction.
    var lastPage = this.pagerState.settledPage
    // The collector acts only when scrolling is false; for example, with 10 stories, settling on
    // page 7 (lastIndex 9 minus 2) requests more.
    snapshotFlow { this.pagerState.isScrollInProgress to this.pagerState.settledPage }
      .collect(
        StorySelectionCollector(
          uiState = this.uiState,
          viewModel = this.viewModel,
          lastPage = Ref.IntRef().also { it.element = lastPage },
          logger = this.logger,
          swipeFlag = this.swipeFlag,
          selectedStoryId = this.selectedStoryId
        )
      )
  }
}
