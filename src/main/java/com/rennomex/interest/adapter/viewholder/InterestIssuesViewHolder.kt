/*
 * Shows an insets carousel as Compose content: bind takes the carousel's title and insets and
 * hands them to IssuesCarouselCompose inside GroundKmpAppTheme, forwarding issue clicks to the
 * injected InterestActions' openProfile.
 */
package com.rennomex.interest.adapter.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.compose.feeditems.IssuesCarouselCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InsetsCarousel

/**
 * ViewHolder for insets carousel.
 */
class InterestIssuesViewHolder(
        private val composeView: ComposeView,
        val environment: MultiplatformEnvironment,
        private val selector: InterestActions,
        ) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: InsetsCarousel, position: Int, section: String, entryPoint: String) {
        // Each bind replaces the content set by the previous one, so a recycled view shows only
        // the current item.
        composeView.setContent {
            GroundKmpAppTheme {
                // These are read inside the composable lambda from the item passed to this bind
                // call.
                val title = item.title
                val insets = item.insets

                IssuesCarouselCompose(
                    title = title,
                    insets = insets,
                    onIssueClick = selector::openProfile,
                    environment = environment,
                )
            }
        }
    }
}
