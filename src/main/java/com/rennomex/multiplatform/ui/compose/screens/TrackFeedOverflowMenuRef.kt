package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes an overflow menu action into [InterestViewModel.trackFeedOverflowMenuAction].
 */
internal class TrackFeedOverflowMenuRef(private val viewModel: InterestViewModel) : (String, String) -> Unit {
  /**
   * Same target and argument order as `TrackOverflowActionRef`, with event id before item id.
   */
  override fun invoke(eventId: String, itemId: String) = viewModel.trackFeedOverflowMenuAction(eventId, itemId)
}
