/*
 * Public (StoryCardV1) -> Unit that forwards each story to UnifiedFeedViewModel.showStoryMenu;
 * instances wrapping one view model compare equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

data class ShowStoryMenuRefAlt(
    private val viewModel: UnifiedFeedViewModel,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) {
        viewModel.showStoryMenu(story)
    }
}
