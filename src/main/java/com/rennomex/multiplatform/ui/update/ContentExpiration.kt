package com.rennomex.multiplatform.ui.update

/**
 * Receives timer expiry and controls the visibility of the expired-content notice.
 */
interface ContentExpiration {

  /* Called by the timer when the content of the given type and feed may have expired. */
  fun contentMaybeExpired(type: String, feedId: String)

  fun hideExpired()

  fun showExpired()
}
