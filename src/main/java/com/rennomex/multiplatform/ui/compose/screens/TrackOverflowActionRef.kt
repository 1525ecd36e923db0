/*
 * Adapts the view model's overflow tracking into a two-String callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes an overflow menu action into [InterestViewModel.trackFeedOverflowMenuAction].
 */
internal class TrackOverflowActionRef(private val viewModel: InterestViewModel) : (String, String) -> Unit {
  /**
   * Event id comes first and item id second; both are String, so a swapped call site still
   * compiles.
   */
  override fun invoke(
      eventId: String,
      itemId: String,
  ) = viewModel.trackFeedOverflowMenuAction(eventId, itemId)
}
