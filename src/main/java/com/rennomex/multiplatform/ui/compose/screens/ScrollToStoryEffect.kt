package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.pager.PagerState
import com.rennomex.multiplatform.ui.viewmodel.UiStateMap

/**
 * Scrolls the pager to the page of the story with [storyId], then moves that page onto its snap
 * position. Does nothing if the story isn't loaded or its page is already settled.
 */
internal class ScrollToStoryEffect(
  private val uiState: UiStateMap,
  private val pagerState: PagerState,
  private val storyId: String
) {
  suspend fun scrollToStory() {
    // Throws ClassCastException unless the state is Content.
    val content = this.uiState as UiStateMap.Content
    val targetPage = content.stories.indexOfFirst { it.id == this.storyId }
    if (targetPage < 0) return
    // Already settled on the target, so neither the page scroll nor the snap correction runs.
    if (targetPage == this.pagerState.settledPage) return
    this.pagerState.animateScrollToPage(targetPage)
    val layoutInfo = this.pagerState.layoutInfo
    // The page can be off screen after the scroll; then the snap correction is skipped.
    val pageInfo = layoutInfo.visiblePagesInfo.firstOrNull { it.index == targetPage } ?: return
    val snapPosition =
      MapCarouselSnapPosition.position(
        layoutInfo.viewportSize.width,
        layoutInfo.pageSize,
        layoutInfo.beforeContentPadding,
        layoutInfo.afterContentPadding,
        targetPage,
        this.pagerState.pageCount
      )
    // Remaining distance between the page and where it should snap.
    val delta = pageInfo.offset - snapPosition
    // Example: offset 40 against snap 16 gives a scroll of 24 pixels.
    if (delta != 0) this.pagerState.animateScrollBy(delta.toFloat())
  }
}
