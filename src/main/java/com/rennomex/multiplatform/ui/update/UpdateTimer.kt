/*
 * Runs a short countdown that shows the expired notice once near the end and hides it when the
 * countdown finishes or is dropped. Each tick goes through onTick to the overridden show.
 */
package com.rennomex.multiplatform.ui.update

internal class UpdateTimer(
  private val expiration: ContentExpiration,
  millisInFuture: Long,
  countDownInterval: Long,
) :
    CountDownTimer(
      millisInFuture,
      countDownInterval,
      tick = { millisUntilFinished, timer -> onTick(millisUntilFinished, timer) },
      done = { hideExpiredNotice(expiration) },
    ) {
  // This is never reset, so each instance calls showExpired at most once.
  private var shownOnce = false

  // Hiding first clears any notice already shown before cancelling.
  fun dropTimer() {
    expiration.hideExpired()
    cancel()
  }

  // With createNowTimer, a tick reporting 6000 ms does nothing, and the first one at 5000 ms or
  // less shows the notice.
  override fun show(millisUntilFinished: Long) {
    if (millisUntilFinished <= FIVE_SECONDS && !shownOnce) {
      expiration.showExpired()
      shownOnce = true
    }
  }

  companion object {

    fun hideExpiredNotice(expiration: ContentExpiration) {
      expiration.hideExpired()
    }

    fun onTick(millisUntilFinished: Long, timer: CountDownTimer) {
      timer.show(millisUntilFinished)
    }

    /**
     * 5,000 + 1,000 gives a 6,000 ms run with 1,000 ms ticks.
     */
    fun createNowTimer(expiration: ContentExpiration): UpdateTimer =
        UpdateTimer(
            expiration,
            FIVE_SECONDS + 1L * 1000L,
            1L * 1000L,
        )

    const val FIVE_SECONDS = 5L * 1000L
  }
}
