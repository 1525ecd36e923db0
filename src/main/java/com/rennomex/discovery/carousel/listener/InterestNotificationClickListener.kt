/*
 * Toggles push notifications for one interest on click.
 */
package com.rennomex.discovery.carousel.listener

import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

class InterestNotificationClickListener(
  val interestActions: InterestActions,
  val interest: Interest,
  private val pushEnabled: Boolean
) {
  fun onClick() {
    // Push counts as on only when both flags are true, so with pushEnabled false a click always
    // enables, even if interest.push is already true.
    if (interest.push && pushEnabled) {
      interestActions.disablePushInterest(interest)
    } else {
      interestActions.enablePushInterest(interest)
    }
  }
}
