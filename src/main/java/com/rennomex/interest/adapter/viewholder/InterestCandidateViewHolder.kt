/*
 * Renders a candidates carousel inside a ComposeView row. bind sets CandidatesCarouselCompose,
 * wrapped in GroundKmpAppTheme, as the view's content, passes section and entryPoint through as
 * navigation context, and sends item clicks to the injected selector's selectCandidate.
 */
package com.rennomex.interest.adapter.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.feeditems.CandidatesCarouselCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.listener.CandidateSelector

class InterestCandidateViewHolder(
        private val composeView: ComposeView,
        val environment: MultiplatformEnvironment,
        private val selector: CandidateSelector
) : RecyclerView.ViewHolder(composeView) {
    fun bind(item: CandidatesCarousel, position: Int, section: String, entryPoint: String) {
        // setContent replaces whatever content an earlier bind set, so a recycled holder shows
        // only the latest item.
        composeView.setContent {
            GroundKmpAppTheme {
                CandidatesCarouselCompose(
                    interests = item,
                    pushedNavigationSection = section,
                    pushedNavigationTab = entryPoint,
                    multiplatformEnvironment = environment,
                    onInterestClick = selector::selectCandidate,
                )
            }
        }
    }
}
