/*
 * Same adapter shape as ShowStoryCardMenuRef, but the callback takes a storylist Story rather than
 * a feed card.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes a story's overflow action into [InterestViewModel.showStoryMenu].
 */
internal class ShowStoryMenuRef(private val viewModel: InterestViewModel) : (Story) -> Unit {
  override fun invoke(story: Story) = viewModel.showStoryMenu(story)
}
