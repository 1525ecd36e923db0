/*
 * Shows one story as a compact blindspot card inside a ComposeView that a recycler holder owns.
 * bind replaces the view's composition with the themed card. The companion's composable helpers
 * receive the holder explicitly, so they can read its private environment and actions and hand the
 * action methods to the card as callbacks.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class CompactStoryBlindspotViewHolder(
  private val composeView: ComposeView,
  private val environment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(composeView) {

  companion object {
    /**
     * Wraps the card in GroundKmpAppTheme so it draws under that theme.
     */
    @Composable
    private fun composeTheme(
      story: Story,
      position: Int,
      holder: CompactStoryBlindspotViewHolder,
      section: String,
      entryPoint: String,
    ) = GroundKmpAppTheme {
      composeCard(story, position, holder, section, entryPoint)
    }

    @Composable
    private fun composeCard(
      story: Story,
      position: Int,
      holder: CompactStoryBlindspotViewHolder,
      section: String,
      entryPoint: String,
    ) {
      // Inside with, the references ::selectStory, ::enableGraphics and ::showBottomMenuDialog
      // bind to holder.storyActions, so the card calls back into that instance.
      with(holder.storyActions) {
        BlindspotCompactCard(
          story,
          position,
          holder.environment,
          ::selectStory,
          ::enableGraphics,
          ::showBottomMenuDialog,
          section,
          entryPoint,
        )
      }
    }
  }

  fun bind(item: Story, position: Int, section: String, entryPoint: String) {
    // Each call swaps out the previous content, so a recycled holder shows only the latest story.
    composeView.setContent { composeTheme(item, position, this, section, entryPoint) }
  }
}
