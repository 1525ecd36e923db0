/*
 * Shows one Story in a RecyclerView row by hosting a Compose card in the row's ComposeView. bind
 * gives the view a composition that runs bindContent, which applies GroundKmpAppTheme and then
 * calls composeCard. composeCard passes the holder's environment, logger and StoryActions
 * callbacks to StoryCardWithBiasCarousel, so the holder's fields are the only state it reads.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class StoryWithBiasCarouselViewHolder(
    val composeView: ComposeView,
    val environment: MultiplatformEnvironment,
    val storyActions: StoryActions,
    val storyLogger: StoryLogger
) : RecyclerView.ViewHolder(composeView) {

    /**
     * setContent replaces any earlier composition, so a recycled holder shows only the latest
     * story. Inside the lambda, this is the holder, because setContent takes a plain composable
     * lambda with no receiver.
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
            holder: StoryWithBiasCarouselViewHolder,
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
                        holder: StoryWithBiasCarouselViewHolder,
                        section: String,
                        entryPoint: String) {
            // Arguments are positional and must follow the card's parameter order. Here the logger
            // comes after the four callbacks, unlike the blindspot card, and each method reference
            // is bound to holder.storyActions when this composes.
            StoryCardWithBiasCarousel(
                story,
                position,
                holder.environment,
                holder.storyActions::selectStory,
                holder.storyActions::openInterest,
                holder.storyActions::enableGraphics,
                holder.storyActions::showBottomMenuDialog,
                holder.storyLogger,
                section,
                entryPoint
                )
        }
    }
}
