/*
 * Adapts the view model's showStoryMenu into a callback that takes a StoryCardV1 and passes it on
 * unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes a story card's overflow action into [InterestViewModel.showStoryMenu].
 */
internal class ShowStoryCardMenuRef(private val viewModel: InterestViewModel) : (StoryCardV1) -> Unit {
  override fun invoke(story: StoryCardV1) = viewModel.showStoryMenu(story)
}
