/*
 * Wraps a MapStoryMenuViewModel as a (Story) -> Unit function whose each call passes the story to
 * showStoryMenu.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.MapStoryMenuViewModel

class StoryMenuShower(val viewModel: MapStoryMenuViewModel) : (Story) -> Unit {
  override fun invoke(story: Story) = viewModel.showStoryMenu(story)
}
