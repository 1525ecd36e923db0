/*
 * Adapts a DiscoverViewModel into a StoryCardV1 callback that passes each story card to
 * showMostWrittenAboutStoryMenu.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class StoryMenuActionReference(
    private val viewModel: DiscoverViewModel,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) = viewModel.showMostWrittenAboutStoryMenu(story)
}
