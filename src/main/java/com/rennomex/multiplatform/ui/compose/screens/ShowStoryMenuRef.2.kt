package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Reference class for showStoryMenu callback
 */
private data class ShowStoryMenuRef(
    private val viewModel: UnifiedFeedViewModel,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) {
        viewModel.showStoryMenu(story)
    }
}
