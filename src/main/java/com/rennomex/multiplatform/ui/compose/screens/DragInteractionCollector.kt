package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/**
 * Long-lived side effect that watches [pagerState]'s interactions and sets [dragging] to true
 * as soon as the viewer starts dragging the pager.
 */
internal class DragInteractionCollector(
  private val pagerState: PagerState,
  private val dragging: MutableState<Boolean>
) {
  /**
   * Suspends for as long as the collecting coroutine lives, since the interaction flow does not
   * complete on its own.
   */
  suspend fun collectDrags() {
    pagerState.interactionSource.interactions.collect(DragInteractionEmitter(state = this.dragging))
  }
}
