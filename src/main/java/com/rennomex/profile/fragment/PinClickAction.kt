/*
 * Toggles an Interest's pin through the listener, then records the click as an analytics event
 * through the fragment's injected logger.
 */
package com.rennomex.profile.fragment

import com.rennomex.discovery.carousel.listener.InterestActions
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.domain.Interest

/**
 * Runs the pin action for the [Interest] and logs the event.
 */
internal class PinClickAction(
  private val fragment: FollowingBottomSheetFragment
) : (InterestActions, Interest) -> Unit {
  override fun invoke(
    listener: InterestActions,
    interest: Interest
  ) {
    // Chooses by the current state: pin true calls unpinInterest, and pin false calls pinInterest.
    if (interest.pin) listener.unpinInterest(interest) else listener.pinInterest(interest)
    fragment.environment.logger.logAmplitudeEvent(
      "Interest-Favorite",
      persistentMapOf(
        "Name" to interest.name,
        "View" to "Following"
      )
    )
  }
}
