/*
 * Renders a home-screen interest carousel with Compose inside a RecyclerView row. Item, menu and
 * follow taps map to openProfile, showBottomDialog and followInterest on the listener.
 */
package com.rennomex.discovery.carousel.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestCarousel

class HomeInterestCarouselViewHolder(
  private val composeView: ComposeView,
  val listener: InterestActions,
  val environment: MultiplatformEnvironment,
) : RecyclerView.ViewHolder(composeView) {

  fun bind(item: InterestCarousel) {
    // setContent replaces the previous composition, so rebinding a recycled holder shows only the
    // new carousel. The follow tap is wired only to followInterest.
    composeView.setContent {
      GroundKmpAppTheme {
        InterestsCarouselItem(
          title = item.title,
          interests = item.interests,
          onItemClick = { interest -> listener.openProfile(interest) },
          onMenuClick = { interest -> listener.showBottomDialog(interest) },
          onFollowClick = { interest -> listener.followInterest(interest) },
          environment = environment,
        )
      }
    }
  }
}
