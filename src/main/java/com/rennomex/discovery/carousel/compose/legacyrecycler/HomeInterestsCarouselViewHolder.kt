/*
 * Draws an interests carousel inside a RecyclerView row by setting Compose content, wrapped in
 * GroundKmpAppTheme, on the holder's ComposeView. Profile, bottom-dialog and follow taps from
 * InterestsCarouselItem go to the optional InterestActions.
 */
package com.rennomex.discovery.carousel.compose.legacyrecycler

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest

class HomeInterestsCarouselViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(title: String, items: List<Any>, interestActions: InterestActions?, multiplatformEnvironment: MultiplatformEnvironment?) {
        // Each bind replaces the earlier content, so a recycled holder shows only the latest
        // carousel.
        composeView.setContent {
            GroundKmpAppTheme {
                InterestsCarouselItem(title, items, { interest -> onProfileClick(interestActions, interest) }, { interest -> onBottomDialogClick(interestActions, interest) }, { interest -> onFollowClick(interestActions, interest) }, multiplatformEnvironment)
            }
        }
    }

    /**
     * The helpers use safe calls, so null actions make every tap do nothing instead of crashing.
     */
    private companion object {
        fun onProfileClick(actions: InterestActions?, interest: Interest) {
            actions?.openProfile(interest)
        }

        fun onBottomDialogClick(actions: InterestActions?, interest: Interest) {
            actions?.showBottomDialog(interest)
        }

        fun onFollowClick(actions: InterestActions?, interest: Interest) {
            actions?.followInterest(interest)
        }
    }
}
