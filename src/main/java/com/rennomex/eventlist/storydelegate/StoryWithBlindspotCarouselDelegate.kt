/*
 * Lets a recycler list render blindspot-carousel stories. handlesItem picks those stories out.
 * onCreateViewHolder builds a Compose-backed holder that shares the environment, logger and
 * actions given here. onBindViewHolder then hands each story to that holder, together with the
 * fixed section and screen strings.
 */
package com.rennomex.eventlist.storydelegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.storyholder.StoryWithBlindspotCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class StoryWithBlindspotCarouselDelegate(
  val viewType: Int,
  val environment: MultiplatformEnvironment,
  val logger: StoryLogger,
  val storyActions: StoryActions,
  val screen: String,
  val section: String
) : AdapterDelegate<Story> {

  /**
   * Only the type field decides the match; nothing else on the story is checked.
   */
  override fun handlesItem(item: Story): Boolean = item.type == ItemType.EVENT_BLINDSPOT_CAROUSEL

  /**
   * The holder must be one made by onCreateViewHolder, or the cast throws. Section is passed
   * before screen, which is the order bind takes.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Story, position: Int, count: Int) {
    (holder as StoryWithBlindspotCarouselViewHolder).bind(item, position, section, screen)
  }

  override fun supportedItemType(): Class<Story> = Story::class.java

  /**
   * Each call makes a new ComposeView on the parent's context; bind sets its content later.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    StoryWithBlindspotCarouselViewHolder(ComposeView(parent.context), environment, logger, storyActions)

  /**
   * Every handled story maps to the single viewType given at construction.
   */
  override fun getItemViewType(item: Story): Int = viewType
}
