/*
 * Toggles following for one interest on click: a false follow flag sends a follow request, and any
 * other value sends an unfollow.
 */
package com.rennomex.discovery.carousel.listener

import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

class InterestFollowClickListener(
  val interestActions: InterestActions,
  val interest: Interest
) {
  fun onClick() {
    when (interest.follow) {
      false -> interestActions.followInterest(interest)
      else -> interestActions.unfollowInterest(interest)
    }
  }
}
