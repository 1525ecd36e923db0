/*
 * Two-string callback forwarding a story ID and a context string, in that order, to the view
 * model's trackFeedOverflowMenuAction; invoke just delegates to the named method.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class TrackFeedOverflowMenuAction(private val viewModel: ProfileViewModel) :
    (String, String) -> Unit {
    fun trackFeedOverflowMenuAction(storyId: String, context: String) {
        this.viewModel.trackFeedOverflowMenuAction(storyId, context)
    }

    override fun invoke(storyId: String, context: String): Unit {
        this.trackFeedOverflowMenuAction(storyId, context)
    }
}
