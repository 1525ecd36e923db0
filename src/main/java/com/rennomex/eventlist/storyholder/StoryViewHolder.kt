/*
 * Shows a Story as a full media card in a RecyclerView row through Compose. The ComposeView is the
 * holder's item view. Each bind gives the card the position, section and entry point, and forwards
 * story selection, interest opening, graphics enabling and menu clicks to StoryActions.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class StoryViewHolder(
  private val composeView: ComposeView,
  private val environment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(composeView) {
  fun bind(item: Story, position: Int, section: String, entryPoint: String) {
    // Each call discards the previous item's composition, which keeps recycled holders from
    // showing stale content.
    composeView.setContent {
      GroundKmpAppTheme {
        StoryCardWithMedia(
          story = item,
          index = position,
          environment = environment,
          onSelectStory = storyActions::selectStory,
          openInterest = storyActions::openInterest,
          onEnableGraphics = storyActions::enableGraphics,
          onMenuClick = storyActions::showBottomMenuDialog,
          section = section,
          entryPoint = entryPoint,
        )
      }
    }
  }
}
