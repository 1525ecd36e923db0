/*
 * Wraps a ComposeView as a RecyclerView row. Each bind replaces its composition with
 * BreakingNewsCarousel inside GroundAppTheme, passing the title, items and nullable handlers
 * through unchanged.
 */
package com.rennomex.topbanner.compose.legacyrecycler

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.GroundAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.topbanner.compose.BreakingNewsCarousel
import com.rennomex.topbanner.listener.TopBannerActions
import vc.ucic.adapters.environment.Environment

class HomeTopNewsCarouselViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        title: String,
        items: List<Any>,
        environment: Environment?,
        storyActions: StoryActions?,
        bannerActions: TopBannerActions?
    ) {
        // setContent replaces any earlier composition, so a recycled holder shows only the most
        // recently bound item.
        composeView.setContent {
            GroundAppTheme {
                BreakingNewsCarousel(
                    title,
                    items,
                    environment,
                    storyActions,
                    bannerActions
                )
            }
        }
    }
}
