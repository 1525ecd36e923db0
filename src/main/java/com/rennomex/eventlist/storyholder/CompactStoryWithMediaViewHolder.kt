/*
 * Shows a Story as a compact media card in a RecyclerView row through Compose. The ComposeView
 * passed in is the holder's item view. Each bind replaces its composition with a themed card that
 * receives the list position and forwards story, source-id and menu clicks to StoryActions.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class CompactStoryWithMediaViewHolder(
  private val composeView: ComposeView,
  private val environment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(composeView) {
  fun bind(item: Story, position: Int, section: String, entryPoint: String) {
    // Calling setContent replaces the earlier composition, so a recycled holder shows only the
    // item from its latest bind.
    composeView.setContent {
      GroundKmpAppTheme {
        CompactStoryCardWithMedia(
          story = item,
          index = position,
          environment = environment,
          onStoryClick = storyActions::selectStory,
          onSourceIdClick = storyActions::enableGraphics,
          onMenuClick = storyActions::showBottomMenuDialog,
          feedId = section,
          feedName = entryPoint,
        )
      }
    }
  }
}
