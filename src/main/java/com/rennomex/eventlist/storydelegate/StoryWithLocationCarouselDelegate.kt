/*
 * Does the blindspot carousel delegate's job for stories of type EVENT_LOCATION_CAROUSEL. Those
 * items get a holder built on a fresh ComposeView, using the environment, actions and logger
 * passed in here. Each bind forwards the story, its position and the fixed section and screen
 * strings.
 */
package com.rennomex.eventlist.storydelegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.storyholder.StoryWithLocationCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class StoryWithLocationCarouselDelegate(
  val viewType: Int,
  val environment: MultiplatformEnvironment,
  val storyActions: StoryActions,
  val storyLogger: StoryLogger,
  val screen: String,
  val section: String,
) : AdapterDelegate<Story> {

  /**
   * Matching is on the type field alone.
   */
  override fun handlesItem(item: Story): Boolean = item.type == ItemType.EVENT_LOCATION_CAROUSEL

  /**
   * A holder not built by onCreateViewHolder fails this cast. Section goes before screen, as bind
   * expects.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Story, position: Int, count: Int) {
    (holder as StoryWithLocationCarouselViewHolder).bind(item, position, section, screen)
  }

  override fun supportedItemType(): Class<Story> = Story::class.java

  /**
   * This holder takes actions before the logger, the reverse of the blindspot holder's order, so
   * the arguments follow that order.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    StoryWithLocationCarouselViewHolder(
      ComposeView(parent.context),
      environment,
      storyActions,
      storyLogger)

  /**
   * Every story this delegate handles maps to the one viewType given at construction.
   */
  override fun getItemViewType(item: Story): Int = viewType
}
