/*
 * A stateless action that passes the Interest to the listener's openProfile; the fragment's
 * open-feed button runs it.
 */
package com.rennomex.profile.fragment

import com.rennomex.discovery.carousel.listener.InterestActions
import vc.ucic.domain.Interest

/**
 * Opens the [Interest]'s profile.
 */
internal object OpenProfileAction : (InterestActions, Interest) -> Unit {
  override fun invoke(
    listener: InterestActions,
    interest: Interest
  ) {
    listener.openProfile(interest)
  }
}
