/*
 * Behaves like StoryMenuActionReference: each story card goes to showMostWrittenAboutStoryMenu on
 * the bound view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class StoryMenuReference(
    private val viewModel: DiscoverViewModel,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) = viewModel.showMostWrittenAboutStoryMenu(story)
}
