/*
 * Shows one story as a compact card in a recycler holder's ComposeView, taking the same
 * theme-then-card path as the blindspot holder. bind sets the view's content. The companion
 * composables take the holder as a parameter so they can reach its private environment and
 * actions.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class CompactStoryViewHolder(
  private val composeView: ComposeView,
  private val environment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(composeView) {

  companion object {
    @Composable
    private fun composeTheme(
      story: Story,
      position: Int,
      holder: CompactStoryViewHolder,
      section: String,
      entryPoint: String,
    ) = GroundKmpAppTheme {
      // The card is composed inside GroundKmpAppTheme, so it picks up that theme.
      composeCard(story, position, holder, section, entryPoint)
    }

    @Composable
    private fun composeCard(
      story: Story,
      position: Int,
      holder: CompactStoryViewHolder,
      section: String,
      entryPoint: String,
    ) {
      // Only selection and the bottom menu are wired from storyActions here; the references bind
      // to that instance through with.
      with(holder.storyActions) {
        CompactStoryCard(
          story,
          position,
          holder.environment,
          ::selectStory,
          ::showBottomMenuDialog,
          section,
          entryPoint,
        )
      }
    }
  }

  fun bind(item: Story, position: Int, section: String, entryPoint: String) {
    // Calling bind again on a reused holder replaces the earlier story's composition rather than
    // adding to it.
    composeView.setContent { composeTheme(item, position, this, section, entryPoint) }
  }
}
