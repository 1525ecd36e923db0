package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for tracking a feed overflow menu action. */
class TrackFeedOverflowMenuRef(
    private val receiver: NewsFragmentViewModel
) : (String, String) -> Unit {
    /**
     * Arguments keep their order: p1 then p2 go to trackFeedOverflowMenuAction unchanged.
     */
    override fun invoke(p1: String, p2: String) = receiver.trackFeedOverflowMenuAction(p1, p2)
}
