/*
 * A stateless action that passes the Interest to the listener's unfollowInterest; the fragment's
 * unfollow button runs it before dismissing.
 */
package com.rennomex.profile.fragment

import com.rennomex.discovery.carousel.listener.InterestActions
import vc.ucic.domain.Interest

/**
 * Unfollows the [Interest].
 */
internal object UnfollowAction : (InterestActions, Interest) -> Unit {
  override fun invoke(
    listener: InterestActions,
    interest: Interest
  ) {
    listener.unfollowInterest(interest)
  }
}
