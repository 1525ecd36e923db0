/*
 * Binds a Story to a map-style media card inside a list row, setting the row's width before it
 * composes. bind first sets the item width to cardWidthPx, then sets Compose content on the child
 * ComposeView. Inside the theme it builds a plural coverage label from the story's source count
 * and sends click, graphic-reveal and menu callbacks to StoryActions.
 */
package com.rennomex.eventlist.storyholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.StoryOnMapCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import vc.ucic.helper.ScreenHelper

// Hosts the story card in the item's ComposeView (R.id.eventComposeView) and sizes the item
// to the screen width minus 32dp.
open class StoryOnMapViewHolder(
  view: View,
  private val environment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(view) {

  /**
   * This is computed once per holder. For example, a 360dp-wide screen gives 328dp, converted to
   * pixels.
   */
  private val cardWidthPx = (ScreenHelper.getScreenWidthDpNoContext() - 32).dpToPx()

  fun bind(item: Story, position: Int, section: String, entryPoint: String) {
    applyCardWidth(itemView)
    // The !! throws if the inflated layout has no view with R.id.eventComposeView.
    itemView.findViewById<ComposeView>(R.id.eventComposeView)!!.setContent {
      GroundKmpAppTheme {
        val env = environment
        val coverageLabel =
          pluralStringResource(R.plurals.coverage_sources, item.sourceCount, item.sourceCount)
        StoryOnMapCardWithMedia(
          story = item,
          environment = env,
          sourceId = section,
          eventTitle = entryPoint,
          postCountLabel = coverageLabel,
          onStoryClick = { storyActions.selectStory(it) },
          onGraphicRevealed = { storyActions.enableGraphics(it) },
          onMenuClick = { storyActions.showBottomMenuDialog(it) },
        )
      }
    }
  }

  fun applyCardWidth(itemView: View) {
    // Rebinding a recycled row whose width already matches leaves its layout params as they are.
    if (itemView.layoutParams.width != cardWidthPx) {
      itemView.layoutParams.width = cardWidthPx
    }
  }
}
