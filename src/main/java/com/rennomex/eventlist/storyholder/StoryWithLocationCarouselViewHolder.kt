/*
 * Shows one story card with a location carousel in a RecyclerView row by drawing Compose content
 * into the row's ComposeView. Each call to bind replaces that content, so a recycled holder shows
 * only the latest story. The companion functions wrap the card in the app theme. They then pass it
 * the holder's environment, its logger and four StoryActions callbacks as bound method references.
 */
package com.rennomex.eventlist.storyholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

class StoryWithLocationCarouselViewHolder(
    private val composeView: ComposeView,
    private val environment: MultiplatformEnvironment,
    private val storyActions: StoryActions,
    private val storyLogger: StoryLogger
) : RecyclerView.ViewHolder(composeView) {

    /**
     * Call this on every adapter bind. The position, section and entryPoint values go to the card
     * unchanged.
     */
    fun bind(item: Story, position: Int, section: String, entryPoint: String) {
        composeView.setContent {
            bindContent(item, position, this@StoryWithLocationCarouselViewHolder, section, entryPoint)
        }
    }

    companion object {
        @Composable
        fun bindContent(
            story: Story,
            position: Int,
            holder: StoryWithLocationCarouselViewHolder,
            section: String,
            entryPoint: String
        ) {
            GroundKmpAppTheme {
                renderCarousel(story, position, holder, section, entryPoint)
            }
        }

        @Composable
        private fun renderCarousel(
            story: Story,
            position: Int,
            holder: StoryWithLocationCarouselViewHolder,
            section: String,
            entryPoint: String
        ) {
            // The callbacks are bound references to the holder's own storyActions instance, so any
            // selection, interest, graphics or menu request from the card reaches that object
            // directly.
            StoryCardWithLocationCarousel(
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
