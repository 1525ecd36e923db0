/*
 * Adapts a DiscoverViewModel into a two-string callback that passes a story id and an action to
 * trackFeedOverflowMenuAction.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class FeedOverflowActionReference(
    private val viewModel: DiscoverViewModel,
) : (String, String) -> Unit {
    override fun invoke(storyId: String, action: String) =
        viewModel.trackFeedOverflowMenuAction(storyId, action)
}
