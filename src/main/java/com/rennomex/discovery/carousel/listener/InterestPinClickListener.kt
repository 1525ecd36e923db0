/*
 * Toggles pinning for one interest on click: a false pin flag pins it, and any other value unpins
 * it.
 */
package com.rennomex.discovery.carousel.listener

import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

class InterestPinClickListener(
  val interestActions: InterestActions,
  val interest: Interest
) {
  fun onClick() {
    when (interest.pin) {
      false -> interestActions.pinInterest(interest)
      else -> interestActions.unpinInterest(interest)
    }
  }
}
