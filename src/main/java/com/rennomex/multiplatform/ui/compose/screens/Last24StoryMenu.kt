/*
 * Forwards a story card to the view model's showStoryMenu, so the call can be passed as a
 * (StoryCardV1) -> Unit callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel

class Last24StoryMenu(
    private val viewModel: Last24ViewModel
) : (StoryCardV1) -> Unit {
    override operator fun invoke(story: StoryCardV1) {
        viewModel.showStoryMenu(story)
    }
}
