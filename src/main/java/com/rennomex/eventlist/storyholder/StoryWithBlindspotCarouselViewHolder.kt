/*
 * Renders one Story as a blindspot card with a carousel inside a RecyclerView row's ComposeView.
 * bind sets the composition, bindContent wraps it in GroundKmpAppTheme, and composeCard passes the
 * holder's environment, logger and StoryActions method references to
 * BlindspotStoryCardWithCarousel.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

/**
 * The constructor takes storyLogger before storyActions, the reverse of the bias holder, so
 * positional construction must follow this order.
 */
class StoryWithBlindspotCarouselViewHolder(
    val composeView: ComposeView,
    val environment: MultiplatformEnvironment,
    val storyLogger: StoryLogger,
    val storyActions: StoryActions
) : RecyclerView.ViewHolder(composeView) {

    /**
     * Each call discards this view's old composition, so a recycled row never keeps the previous
     * story's card.
     */
    fun bind(item: Story, position: Int, section: String, entryPoint: String) {
        composeView.setContent {
            bindContent(item, position,this, section, entryPoint)
        }
    }

    companion object {

        @Composable
        fun bindContent(
            story: Story,
            position: Int,
            holder: StoryWithBlindspotCarouselViewHolder,
            section: String,
            entryPoint: String
        ) {
            GroundKmpAppTheme {
                composeCard(story, position, holder, section, entryPoint)
            }
        }

        @Composable
        fun composeCard(story: Story,
                        position: Int,
                        holder: StoryWithBlindspotCarouselViewHolder,
                        section: String,
                        entryPoint: String) {
            // This is a positional call. Here the logger comes right after environment and before
            // the callbacks, and each method reference is bound to holder.storyActions when this
            // composes.
            BlindspotStoryCardWithCarousel(
                story,
                position,
                holder.environment,
                holder.storyLogger,
                holder.storyActions::selectStory,
                holder.storyActions::openInterest,
                holder.storyActions::enableGraphics,
                holder.storyActions::showBottomMenuDialog,
                section,
                entryPoint
            )
        }
    }
}
