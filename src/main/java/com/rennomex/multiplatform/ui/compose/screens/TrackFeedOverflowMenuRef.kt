package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/**
 * Routes an overflow menu action into [InterestViewModel.trackFeedOverflowMenuAction].
 */
internal class TrackFeedOverflowMenuRef private constructor(
    private val trackFeedOverflowMenuAction: (String, String) -> Unit,
) : (String, String) -> Unit {
  constructor(viewModel: InterestViewModel) : this(viewModel::trackFeedOverflowMenuAction)

  /** Named implementation for tracking a feed overflow menu action. */
  constructor(receiver: NewsFragmentViewModel) : this(receiver::trackFeedOverflowMenuAction)

  /**
   * Same target and argument order as `TrackOverflowActionRef`, with event id before item id.
   * Arguments keep their order: eventId then itemId go to trackFeedOverflowMenuAction unchanged.
   */
  override fun invoke(eventId: String, itemId: String) = trackFeedOverflowMenuAction(eventId, itemId)
}
